/*
 * Launches the app's launcher activity under Robolectric and checks that lifecycle calls and input
 * reach Unity's player and the payment SDK, judged by the lines they log. Its static helpers
 * launch, log and awaitLog are shared with the other tests. log rebuilds the whole text from
 * Robolectric's log on each call, so tests compare by contains and by adjacent lines.
 */
package com.pridavel.suddenrichchina;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /** Starts the app as the launcher does, from its package's launch intent. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the launcher activity from the manifest, so tests follow whatever activity it
        // names; the intent is null if none is declared.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create and resume and makes the activity visible, so
        // launch returns a running activity.
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
    }

    /** The log so far, a line a message: its tag, a space, the message. */
    public static String log() {
        StringBuilder lines = new StringBuilder();
        // ShadowLog keeps every line of the current test, from every tag, in the order it was
        // logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.append(item.tag).append(' ').append(item.msg).append('\n');
        }
        return lines.toString();
    }

    /** Waits up to five seconds for text to be logged, then gives the log. */
    public static String awaitLog(String text) throws InterruptedException {
        // Fifty checks 100 ms apart give the five seconds; on timeout the log is returned anyway,
        // so callers must check it themselves.
        for (int i = 0; i < 50 && !log().contains(text); i++) {
            Thread.sleep(100);
        }
        return log();
    }

    @Test
    public void launcherShowsUnityPlayerFocused() throws Exception {
        UnityPlayerActivity activity = (UnityPlayerActivity) launch().get();
        // The player must be the content view's direct child and must hold focus, which its
        // focusable-in-touch-mode setting allows.
        assertTrue(activity.mUnityPlayer.getParent() == activity.findViewById(android.R.id.content)
                && activity.mUnityPlayer.isFocused());
    }

    @Test
    public void lifecycleReachesUnityAndSdk() throws Exception {
        ActivityController<? extends Activity> app = launch().pause();
        assertTrue(log().contains("UnityPlayer resume\n")
                && log().contains("UnityPlayer pause\nSFCommonSDK onPause"));
        app.resume().windowFocusChanged(false);
        assertTrue(log().contains("UnityPlayer windowFocusChanged false"));
        Activity activity = app.get();
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app.configurationChange(config);
        // configurationChange recreates the activity unless the manifest declares that it handles
        // the change, so the same instance shows onConfigurationChanged was used.
        assertTrue(app.get() == activity && log().contains("UnityPlayer configurationChanged"));
        app.pause().stop().destroy();
        // On destroy the player quits just before the SDK's onDestroy.
        assertTrue(log().contains("UnityPlayer quit\nSFCommonSDK onDestroy"));
    }

    @Test
    public void inputReachesUnity() throws Exception {
        Activity activity = launch().get();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        // ACTION_MULTIPLE with a repeat count of 3 checks that batched key events are passed on
        // too.
        KeyEvent multiple = new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent motion = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0);
        // The joystick source makes this a generic motion event rather than a touch.
        motion.setSource(InputDevice.SOURCE_JOYSTICK);
        assertTrue(activity.dispatchKeyEvent(down) && activity.dispatchKeyEvent(up)
                && activity.dispatchKeyEvent(multiple) && activity.dispatchTouchEvent(touch)
                && activity.dispatchGenericMotionEvent(motion));
        for (InputEvent event : new InputEvent[] {down, up, multiple, touch, motion}) {
            // Each event's toString must appear as a whole line, so every event reached
            // injectEvent as dispatched.
            assertTrue(log().contains("UnityPlayer injectEvent " + event + "\n"));
        }
    }
}
