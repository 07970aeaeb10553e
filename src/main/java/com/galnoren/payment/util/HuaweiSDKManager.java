/*
 * Connects a Unity game to the SF offline SDK and the TalkingData analytics SDK. The constructor
 * stores the activity and the Unity object name in static fields. It starts SDK init on the UI
 * thread and registers the device ID as an anonymous TalkingData account. After a successful init,
 * the user ID is read once, a second later, and sent to Unity. HuaweiDoBilling starts a purchase,
 * and its PayListener reports the outcome to Unity as JSON. The setTd* account methods use
 * _account, which only setTDAccount assigns, so it must run first.
 */
package com.galnoren.payment.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFGameExitListener;
import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;
import com.snowfish.cn.ganga.offline.helper.SFOfflineInitListener;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiSDKManager {
	private static final String TAG = "HuaweiSDKManager";
	/**
	 * Static, so the most recently constructed instance decides which Unity GameObject receives
	 * every callback, including callbacks started by earlier instances.
	 */
	private static String m_objectName;
	private static Activity m_activity;
	/**
	 * doInit, ExitGame, HuaweiDoBilling and showToast all cast this to Activity, so the context
	 * passed in must be an Activity.
	 */
	private Context m_context = null;
	/**
	 * Null until setTDAccount runs; the account the constructor registers is not stored here, so
	 * setTDAccountType and setTdUserInfo throw NullPointerException if called earlier.
	 */
	public TDGAAccount _account;
	private static String tradeNo="";
	private String cacheTradeNo = "";
	
	public HuaweiSDKManager(Activity activity, Context context, String obj) {
		m_context = context;
		m_activity = activity;
		m_objectName = obj;
		Log.v("Unity", "begin!!!!initEgameSDK"+obj);
		// Init is only posted to the UI thread here, so it may complete after the constructor has
		// returned.
		doInit();
        TDGAAccount.setAccount(TalkingDataGA.getDeviceId(m_context)).setAccountType(TDGAAccount.AccountType.ANONYMOUS);//唯一标识设备，初始化
        TalkingDataGA.onResume(m_activity);
        Log.v("Unity", "initEgameSDK success="+obj);
	}
	
	private void doInit() {
		((Activity) m_context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SFCommonSDKInterface.onInit(m_activity, new SFOfflineInitListener() {
							@Override
							public void onResponse(String result, String msg) {
								// The result is compared ignoring case; "fail" or any other value
								// leaves the user ID unreported.
								if(result.equalsIgnoreCase("success")){
									 getUserID();
								}else if(result.equalsIgnoreCase("fail")){/**初始化失败**/}
							}
						});
				SFCommonSDKInterface.isMusicEnabled(m_activity);
			}
		});
	}

	private void getUserID(){
		  // A one-shot Timer delays the read by 1000 ms, and the task runs on the timer's own
		  // thread rather than the UI thread.
		  Timer timer = new Timer();
		  timer.schedule(new TimerTask() {
		   @Override
		   public void run() {
		    long UserId=  SFCommonSDKInterface.getUserId();
		    Log.v("Unity", "用户ID=======1======== "+UserId );
		    String userID= String.valueOf(UserId);
		    	Log.v("Unity", "用户ID=============== "+userID );
				JSONObject obj = new JSONObject();
				try {
					// The ID is sent as a string, so a user ID of 42 becomes {"UserID":"42"}.
					obj.put("UserID",userID);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		        UnityPlayer.UnitySendMessage(m_objectName, "callbackUserID", obj.toString());
		        // Cancelling ends the Timer's background thread once its single task has run.
		        timer.cancel();
		   }
		  }, 1000);
	}
	
	public void ExitGame() {
		((Activity) m_context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SFCommonSDKInterface.onExit(m_activity, new SFGameExitListener() {
							@Override
							public void onGameExit(boolean isExit) {
								/**退出界面**/
								if(isExit){
									m_activity.finish();
								}
							}
						});
			}
		});
	}
	
	public void HuaweiDoBilling(String mp,String cover, String price, String pdname, final String itemID) {
		Log.v("Unity", "够买-------");
		// The trade number depends only on itemID, so repeated purchases of the same item produce
		// the same number.
		tradeNo ="xiaoxiaofuweng"+itemID;
		// price must parse as a double, otherwise NumberFormatException is thrown before any
		// payment is started.
		TDGAVirtualCurrency.onChargeRequest(tradeNo, pdname, Double.parseDouble(price), cover, 100.0, "阿里UC");
		((Activity) m_context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each purchase gets its own listener holding its itemID, so the result reaches
				// Unity with the right item even if tradeNo has been overwritten since.
				SFCommonSDKInterface.pay(m_activity, itemID, new PayListener(itemID));
			}
		});
	}
	/**
	 * Reports to callBackAndroid with type 1 for success, 2 for failed and 3 for canceled, and the
	 * itemID that HuaweiDoBilling was given.
	 */
	class PayListener extends SFIPayResultListener{
		private final String itemID;

		PayListener(String itemID) {
			this.itemID = itemID;
		}

		@Override
		public void onCanceled(String arg0) {
			android.util.Log.v("Unity", "购买道具取消！");
			JSONObject obj = new JSONObject();
			try {
				obj.put("tip","购买道具取消！"); 
				obj.put("itemID", itemID);
				obj.put("type", 3);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// showToast posts to the UI thread, so this works whichever thread the SDK calls the
			// listener on.
			showToast("购买道具取消！");
	        UnityPlayer.UnitySendMessage(m_objectName, "callBackAndroid", obj.toString());
		}

		@Override
		public void onFailed(String arg0) {
			android.util.Log.v("Unity", "购买道具失败！");
			JSONObject obj = new JSONObject();
			try {
				obj.put("tip", "购买道具失败！");
				obj.put("itemID", itemID);
				obj.put("type", 2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showToast("购买道具失败！");
	        UnityPlayer.UnitySendMessage(m_objectName, "callBackAndroid", obj.toString());
		}

		@Override
		public void onSuccess(String arg0) {
			android.util.Log.v("Unity", "购买道具成功！");
			JSONObject obj = new JSONObject();
			try {
				obj.put("tip", "购买道具成功！");
				obj.put("itemID", itemID);
				obj.put("type", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showToast("购买道具成功！");
	        UnityPlayer.UnitySendMessage(m_objectName, "callBackAndroid", obj.toString());
		}
		
	}
	public void moreGame() {
		SFCommonSDKInterface.viewMoreGames(m_activity);
		SFCommonSDKInterface.isMusicEnabled(m_activity);
	}
	
	public void moveGame(){

	}
	/**
	 * Each value is checked on its own; anything other than begin, complete or failed only reaches
	 * the final log line.
	 */
	public void setMissionStatus(String mis,String va) {
		if (va.equals("begin")) {
			android.util.Log.v("Unity", "setMissionStatus==========begin");
			TDGAMission.onBegin(mis);
		}
		
		if (va.equals("complete") ) {
			android.util.Log.v("Unity", "setMissionStatus==========complete");
			TDGAMission.onCompleted(mis);
		}
		if (va.equals("failed")) {
			android.util.Log.v("Unity", "setMissionStatus==========failed");
			TDGAMission.onFailed(mis, "失败原因");
		}
		android.util.Log.v("Unity", "setMissionStatus=========="+mis+ "value:"+va);
	}
	public void setTDAccount(String acc) {
			_account = TDGAAccount.setAccount(acc);
	        TalkingDataGA.onResume(m_activity);
			android.util.Log.v("Unity", "setTDAccount=========="+acc);
	}
	/**
	 * Any type not listed leaves the account type unchanged.
	 */
	public void setTDAccountType(String accType) {
		
		if (accType.equals("youke")) {
			_account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		}
		if (accType.equals("qq")) {
			_account.setAccountType(TDGAAccount.AccountType.QQ);
		}
		if (accType.equals("wx")) {
			_account.setAccountType(TDGAAccount.AccountType.TYPE1);
		}
		if (accType.equals("wb")) {
			_account.setAccountType(TDGAAccount.AccountType.SINA_WEIBO);
		}
		android.util.Log.v("Unity", "TD账号类型=========="+accType);
	}

	
	/**
	 * level and age go through Integer.parseInt, so a non-numeric va throws NumberFormatException;
	 * the sexMan and sexWomen tags ignore va.
	 */
	public void setTdUserInfo(String tag,String va) {//写入用户当前信息
		if (tag.equals("level") ) {
			android.util.Log.v("Unity", "setTdUserInfo==========level");
			_account.setLevel(Integer.parseInt(va));
		}
		if (tag.equals("gameSever")) {
			_account.setGameServer(va);
		}
		if (tag.equals("name")) {
			_account.setAccountName(va);
		}
		if (tag.equals("age")) {
			_account.setAge(Integer.parseInt(va));
		}
		if (tag.equals("sexMan")) {
			_account.setGender(TDGAAccount.Gender.MALE);
		}
		if (tag.equals("sexWomen")) {
			_account.setGender(TDGAAccount.Gender.FEMALE);
		}
		android.util.Log.v("Unity", "setTdUserInfo=========="+tag + "value:"+va);
	}
	
	/**
	 * va is parsed as the double reward amount and order is passed with it; a non-numeric va
	 * throws NumberFormatException.
	 */
	public void setTdReward(String order,String va) {
		TDGAVirtualCurrency.onReward(Double.parseDouble(va), order);
		android.util.Log.v("Unity", "setTdUserInfo=========="+order + "value:"+va);
	}

	/**
	 * The toast is posted to the UI thread with LENGTH_LONG, so callers on any thread can use it.
	 */
	public void showToast(final String toastMsg) {
		((Activity) m_context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(m_activity, toastMsg, Toast.LENGTH_LONG).show();
			}
		});
	}
}
