// Stand-in for the TalkingData analytics SDK, which no registry serves: every TalkingData class in
// this folder records what it is given by logging it under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.UUID;

public class TalkingDataGA {
    static final String TAG = "TalkingData";

    /** A UUID made once and kept in the app's SharedPreferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }
}
