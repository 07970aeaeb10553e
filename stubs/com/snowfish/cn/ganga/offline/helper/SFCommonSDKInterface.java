// Stand-in for the payment SDK, a billing service that is not rebuilt here: init succeeds, pay
// answers unpaid, exit is confirmed. It logs each call under the tag "SFCommonSDK".
package com.snowfish.cn.ganga.offline.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.Random;

public class SFCommonSDKInterface {
    private static final String TAG = "SFCommonSDK";
    private static long userId;

    /** Answers "success"; the user id is made at random on first init and kept. */
    public static void onInit(Activity activity, SFOfflineInitListener listener) {
        Log.i(TAG, "onInit");
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        userId = prefs.getLong("userId", 0);
        if (userId == 0) {
            userId = new Random().nextInt(Integer.MAX_VALUE) + 1L;
            prefs.edit().putLong("userId", userId).apply();
        }
        listener.onResponse("success", "");
    }

    public static long getUserId() {
        Log.i(TAG, "getUserId " + userId);
        return userId;
    }

    public static boolean isMusicEnabled(Activity activity) {
        Log.i(TAG, "isMusicEnabled");
        return true;
    }

    public static void pay(Activity activity, String itemId, SFIPayResultListener listener) {
        Log.i(TAG, "pay " + itemId);
        listener.onFailed("unpaid");
    }

    public static void onExit(Activity activity, SFGameExitListener listener) {
        Log.i(TAG, "onExit");
        listener.onGameExit(true);
    }

    public static void viewMoreGames(Activity activity) {
        Log.i(TAG, "viewMoreGames");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
