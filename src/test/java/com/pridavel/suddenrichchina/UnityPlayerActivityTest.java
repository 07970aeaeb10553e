package com.pridavel.suddenrichchina;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /** Starts the app as the launcher does: the launch intent of its package, resolved from the manifest. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).create().start().resume();
    }

    /** All that was logged so far, a line each: the tag, a space, the message. */
    public static String log() {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.append(item.tag).append(' ').append(item.msg).append('\n');
        }
        return lines.toString();
    }

    /** Waits up to five seconds for text to be logged, as by the bridge's timer, then gives the log. */
    public static String awaitLog(String text) throws InterruptedException {
        for (int i = 0; i < 50 && !log().contains(text); i++) {
            Thread.sleep(100);
        }
        return log();
    }

    @Test
    public void launcherShowsUnityPlayerFocused() throws Exception {
        Activity activity = launch().visible().get();
        assertTrue(activity instanceof UnityPlayerActivity);
        UnityPlayer player = ((UnityPlayerActivity) activity).mUnityPlayer;
        assertTrue(player.getParent() == activity.findViewById(android.R.id.content));
        assertTrue(player.isFocused());
    }
}
