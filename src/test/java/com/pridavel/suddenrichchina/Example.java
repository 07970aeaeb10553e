/*
 * Runs the manager's calls once, in the order a game would, and prints the log instead of
 * asserting, so the result is read by eye.
 */
package com.pridavel.suddenrichchina;

import android.app.Activity;
import com.galnoren.payment.util.HuaweiSDKManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example, run by `mvn -q test -Dtest=Example`: Robolectric plays Android's launcher,
 * and this class the game's Unity scripts. The log shows what reached Unity and TalkingData.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Sends every log line to standard output as it is written; without this line the run
        // prints nothing.
        ShadowLog.stream = System.out;
        ActivityController<? extends Activity> app = UnityPlayerActivityTest.launch();
        Activity activity = app.get();
        HuaweiSDKManager sdk = new HuaweiSDKManager(activity, activity, "SDKManager");
        // Waits for the timer's user id first, so its message appears ahead of the lines from the
        // calls below.
        UnityPlayerActivityTest.awaitLog("callbackUserID");
        sdk.setTDAccount("player1");
        sdk.setTDAccountType("qq");
        sdk.setTdUserInfo("level", "3");
        sdk.setMissionStatus("level3", "begin");
        sdk.setTdReward("daily", "50");
        sdk.HuaweiDoBilling("mp", "CNY", "6", "gold", "7");
        sdk.moreGame();
        sdk.moveGame();
        sdk.showToast("Welcome");
        sdk.ExitGame();
        // Ends the lifecycle, so Unity's quit and the SDK's onDestroy show up in the output too.
        app.pause().stop().destroy();
    }
}
