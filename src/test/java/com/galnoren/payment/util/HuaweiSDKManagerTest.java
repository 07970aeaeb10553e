/*
 * Drives HuaweiSDKManager's calls under Robolectric and checks their effects by reading the shared
 * Android log, where the SDK, TalkingData and Unity classes each record what they receive under
 * their own tag. Each test starts from a freshly launched app and a new manager bound to the game
 * object "GameObject". Assertions test whether the log contains a line rather than equals it, so
 * earlier lines from the launch do not matter. Because the manager sends the user id later, from a
 * timer, every test ends by waiting for it.
 */
package com.galnoren.payment.util;

import static com.pridavel.suddenrichchina.UnityPlayerActivityTest.awaitLog;
import static com.pridavel.suddenrichchina.UnityPlayerActivityTest.launch;
import static com.pridavel.suddenrichchina.UnityPlayerActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.tendcloud.tenddata.TalkingDataGA;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuaweiSDKManagerTest {
    private Activity activity;
    private HuaweiSDKManager sdk;

    @Before
    public void start() throws Exception {
        activity = launch().get();
        // The activity is passed as both of the first two arguments; after this setup the log
        // already holds the anonymous TalkingData account for the device id, but not yet the user
        // id.
        sdk = new HuaweiSDKManager(activity, activity, "GameObject");
    }

    /** Lets the bridge's timer send the user id, so that none is pending in the next test. */
    @After
    public void awaitUserId() throws Exception {
        // awaitLog gives up after five seconds without failing, so a user id that never arrives
        // does not fail the test here.
        awaitLog("callbackUserID");
    }

    /** What the game object receives for a pay result on item "7". */
    private static String payResult(int type, String tip) {
        // UnitySendMessage logs the object, the method and the message after its tag, so this text
        // is matched with contains; for example payResult(2, "x") gives GameObject callBackAndroid
        // {"tip":"x","itemID":"7","type":2}.
        return "GameObject callBackAndroid {\"tip\":\"" + tip + "\",\"itemID\":\"7\",\"type\":" + type + "}";
    }

    @Test
    public void startSendsUserIdAndNamesAnonymousAccount() throws Exception {
        assertTrue(log().contains("TalkingData setAccount " + TalkingDataGA.getDeviceId(activity)
                + "\nTalkingData setAccountType ANONYMOUS"));
        // Right after start the id has not been sent yet; it arrives from the timer, so the next
        // line polls for it instead of reading the log once.
        assertFalse(log().contains("callbackUserID"));
        // getUserId returns the id made at init, so the message must carry that same number.
        String sent = "GameObject callbackUserID {\"UserID\":\"" + SFCommonSDKInterface.getUserId() + "\"}";
        assertTrue(awaitLog("callbackUserID").contains(sent));
    }

    @Test
    public void exitGameFinishesActivity() {
        sdk.ExitGame();
        // onExit answers onGameExit(true) at once, so the activity is already finishing when
        // ExitGame returns.
        assertTrue(log().contains("SFCommonSDK onExit") && activity.isFinishing());
    }

    @Test
    public void billingRecordsChargeAndReportsUnpaidItem() {
        sdk.HuaweiDoBilling("mp", "CNY", "6", "gold", "7");
        // The order id is the item id after a fixed prefix, and the price text is parsed to a
        // double, so 6 becomes 6.0; the virtual amount and payment type that follow are not
        // checked.
        assertTrue(log().contains("TalkingData chargeRequest xiaoxiaofuweng7 gold 6.0 CNY"));
        // SFCommonSDKInterface.pay always calls onFailed, so billing reports type 2 with the
        // failure tip to Unity and shows the same tip as a toast.
        assertTrue(log().contains(payResult(2, "购买道具失败！")));
        assertEquals("购买道具失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billingWithNonNumericPriceThrowsBeforePay() {
        // The price is parsed before pay is called, so a non-numeric price throws out of
        // HuaweiDoBilling and pay is never logged.
        assertThrows(NumberFormatException.class, () -> sdk.HuaweiDoBilling("mp", "CNY", "six", "gold", "7"));
        assertFalse(log().contains("SFCommonSDK pay"));
    }

    @Test
    public void paidAndCancelledReportTypesOneAndThree() {
        // PayListener is an inner class and needs an enclosing manager; calling its callbacks
        // directly covers the success and cancel paths that pay never takes here.
        sdk.new PayListener("7").onSuccess("");
        sdk.new PayListener("7").onCanceled("");
        assertTrue(log().contains(payResult(1, "购买道具成功！"))
                && log().contains(payResult(3, "购买道具取消！")));
    }

    @Test
    public void moreGameOpensMoreGames() {
        sdk.moreGame();
        assertTrue(log().contains("SFCommonSDK viewMoreGames"));
    }

    @Test
    public void missionStatusMapsToTalkingData() {
        sdk.setMissionStatus("m0", "Begin");
        // Status matching is case-sensitive: "Begin" records nothing, while the lower-case
        // "begin", "complete" and "failed" map to TalkingData mission calls.
        assertFalse(log().contains("TalkingData mission"));
        sdk.setMissionStatus("m1", "begin");
        sdk.setMissionStatus("m2", "complete");
        sdk.setMissionStatus("m3", "failed");
        // The failed line also carries a cause after the mission name, which contains ignores.
        assertTrue(log().contains("TalkingData mission begin m1")
                && log().contains("TalkingData mission completed m2")
                && log().contains("TalkingData mission failed m3"));
    }

    @Test
    public void accountGetsNameTypesAndUserInfo() {
        sdk.setTDAccount("player1");
        // The expected text below shows youke giving ANONYMOUS, qq QQ, wx TYPE1 and wb SINA_WEIBO,
        // while "other" logs no type at all.
        for (String type : new String[] {"youke", "qq", "wx", "wb", "other"}) {
            sdk.setTDAccountType(type);
        }
        // Level and age must be integer text; for sexMan and sexWomen the value is empty and the
        // tag alone picks the gender.
        String[][] info = {{"level", "3"}, {"gameSever", "s1"}, {"name", "Li"}, {"age", "20"},
                {"sexMan", ""}, {"sexWomen", ""}};
        for (String[] tagAndValue : info) {
            sdk.setTdUserInfo(tagAndValue[0], tagAndValue[1]);
        }
        // Drops every line not tagged TalkingData and strips that tag from the rest, so
        // "UnityPlayer pause\nTalkingData onResume\n" becomes "onResume\n".
        String recorded = log().replaceAll("(?m)^(?!TalkingData ).*\n|^TalkingData ", "");
        // Cutting at "setAccount player1" drops the device account logged at start; an onResume
        // line is expected right after that account line.
        assertEquals("setAccount player1\nonResume\nsetAccountType ANONYMOUS\nsetAccountType QQ\n"
                + "setAccountType TYPE1\nsetAccountType SINA_WEIBO\nsetLevel 3\nsetGameServer s1\n"
                + "setAccountName Li\nsetAge 20\nsetGender MALE\nsetGender FEMALE\n",
                recorded.substring(recorded.indexOf("setAccount player1")));
    }

    @Test
    public void rewardRecordsAmountAndReason() {
        sdk.setTdReward("daily", "50");
        // The amount text is parsed to a double, so 50 is logged as 50.0, followed by the reason.
        assertTrue(log().contains("TalkingData reward 50.0 daily"));
    }

    @Test
    public void showToastShowsText() {
        sdk.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
