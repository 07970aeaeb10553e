// Stand-in for TalkingData's virtual currency (see TalkingDataGA).
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Only logs charge requests and rewards; nothing reaches TalkingData.
 */
public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String item, double amount, String currency,
            double virtualAmount, String paymentType) {
        Log.i(TalkingDataGA.TAG, "chargeRequest " + orderId + " " + item + " " + amount + " "
                + currency + " " + virtualAmount + " " + paymentType);
    }

    public static void onReward(double amount, String reason) {
        Log.i(TalkingDataGA.TAG, "reward " + amount + " " + reason);
    }
}
