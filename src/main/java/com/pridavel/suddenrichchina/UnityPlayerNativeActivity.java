/*
 * Hosts the UnityPlayer view inside a NativeActivity. It forwards lifecycle, configuration, focus
 * and input events to the player and tells the SF SDK about pause and destroy.
 */
package com.pridavel.suddenrichchina;

import android.app.NativeActivity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends NativeActivity
{  
    protected UnityPlayer mUnityPlayer; 
    
    Handler mHandler;

    @Override   
    protected void onCreate(Bundle savedInstanceState)  
    {  
      // Window features must be requested before any content is added, so this call comes ahead of
      // super.onCreate and setContentView.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);  
      // Removes the surface callback that NativeActivity registers in super.onCreate, so the
      // window surface goes to the UnityPlayer view set below.
      getWindow().takeSurface(null);  
      getWindow().setFormat(PixelFormat.RGBX_8888); 
           mUnityPlayer = new UnityPlayer(this);  
           setContentView(mUnityPlayer);  
           mUnityPlayer.requestFocus();  
    }  

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		// Resume only resumes the player; the SF SDK is notified on pause but not on resume.
		SFCommonSDKInterface.onPause(this);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}


    @Override
     public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// Only ACTION_MULTIPLE key events go straight to Unity. Other key events take the normal
    	// route and reach onKeyDown and onKeyUp.
    	if(event.getAction()==KeyEvent.ACTION_MULTIPLE)
    		return  mUnityPlayer.injectEvent(event) ;
        return super.dispatchKeyEvent(event);
    }
    
    @Override protected void onDestroy ()  
    {
       // The player quits before super.onDestroy runs, and the SF SDK is told last.
       mUnityPlayer.quit();
       super.onDestroy(); 
       SFCommonSDKInterface.onDestroy(this);
    }  
  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Unity's return value decides whether the key counts as handled; the activity's default
    	// key handling is never called.
    	return mUnityPlayer.injectEvent(event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	return mUnityPlayer.injectEvent(event);
    }

    @Override 
    public boolean onTouchEvent(MotionEvent event) {
    	return mUnityPlayer.injectEvent(event);
    }
    
    @Override 
    public boolean onGenericMotionEvent(MotionEvent event) {
    	return mUnityPlayer.injectEvent(event);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
