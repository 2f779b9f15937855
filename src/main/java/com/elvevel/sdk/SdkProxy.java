/*
 * Static bridge between the native game and the DkPlatform SDK. setAttachActivity and setGLView
 * have to be called first, because the other calls dereference the stored activity and view. Calls
 * that open SDK screens or register listeners are posted to the UI thread with runOnUiThread. SDK
 * callbacks are forwarded through GLSurfaceView.queueEvent, so the JniCallBack natives run on the
 * GL thread. Session queries return SDK values directly on the caller's thread.
 */
package com.elvevel.sdk;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkProCallbackListener;

public class SdkProxy
{
	/**
	 * Host activity, used for the application context, for UI-thread posting and as the activity
	 * passed to the SDK.
	 */
	private static Activity s_attachActivity;
	/**
	 * GL view whose render thread receives callback results through queueEvent.
	 */
	private static GLSurfaceView s_glView;
	
	public static void setAttachActivity(Activity activity)
	{
		s_attachActivity = activity;
	}
	
	public static void setGLView(GLSurfaceView glView)
	{
		s_glView = glView;
	}
	
	public static void InitSdk(int appId, String appKey)
	{
		DkPlatformSettings appInfo = new DkPlatformSettings();
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		// The numeric id is passed as its decimal string, so 0 becomes "0".
		appInfo.setmAppid(String.valueOf(appId));
		appInfo.setmAppkey(appKey);
		DkPlatform.getInstance().init(s_attachActivity.getApplicationContext(), appInfo);
	}
	public static void FreeSdk(){
		DkPlatform.getInstance().dkReleaseResource(s_attachActivity);
	}

	public static void SetScreenOrientation(final int orientation)
	{
		// The orientation parameter is final so the posted Runnable can capture it.
		s_attachActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() 
			{
				DkPlatform.getInstance().dkSetScreenOrientation(orientation);
			}});
	}

	public static void SetDebugMode(int mode)
	{
		
	}
	
	public static void SetExitPlatformListener()
	{
		
	}
	
	public static void SetLogoutListener()
	{
		s_attachActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() 
			{
				DkPlatform.getInstance().dkSetOnUserLogoutListener(new DkProCallbackListener.OnUserLogoutLister() {
					@Override
					public void onUserLogout() 
					{
						// Moves from the SDK callback thread to the GL thread before calling into
						// native code.
						s_glView.queueEvent(new Runnable() {
							@Override
							public void run() 
							{
								JniCallBack.nativeLogout();
							}});
					}
				});				
			}});
	}

	public static void Login()
	{
		s_attachActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				DkPlatform.getInstance().dkLogin(s_attachActivity,new DkProCallbackListener.OnLoginProcessListener() {
					
					@Override
					public void onLoginProcess(final int errorCode) {						
								s_glView.queueEvent(new Runnable() {
									public void run() 
									{
										// errorCode is passed through unchanged for native code to
										// interpret.
										JniCallBack.nativeLoginResult(errorCode);
									}});
					}
				});
	
			}});
		
	}

	public static boolean IsLogined()
	{
		return DkPlatform.getInstance().dkIsLogined();
	}

	public static void Logout(int flag)
	{
		s_attachActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() 
			{
				DkPlatform.getInstance().dkLogout(s_attachActivity);
			}});
	}
	
	public static void SwitchAccount()
	{
		s_attachActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() 
			{				
				DkPlatform.getInstance().dkAccountManager(s_attachActivity);
			}});
	}
	
	public static String getSid()
	{
		return DkPlatform.getInstance().dkGetSessionId();
	}
	
	public static String getUid()
	{
		return DkPlatform.getInstance().dkGetLoginUid();
	}
	
	public static String getNickName()
	{
		return DkPlatform.getInstance().dkGetLoginUserName();
	}
	
	/**
	 * The SDK call takes exchangeRatio first, then productName and orderId, so the arguments are
	 * reordered here.
	 */
	public static int Pay(final String orderId, final String productName, final int exchangeRatio, final int amount, final String payDescription)
	{		
		// Returns the SDK call's int result right away, while the purchase outcome arrives later
		// through doOrderCheck.
		return DkPlatform.getInstance().dkUniPayForCoin(s_attachActivity,
				exchangeRatio, productName, orderId, amount, payDescription,
				new DkProCallbackListener.OnExitChargeCenterListener() {									
					@Override
					public void doOrderCheck(final boolean needcheck, final String orderid) {						
						s_glView.queueEvent(new Runnable() {
							public void run() 
							{
								// needcheck is sent as an int, true as 1 and false as 0, together
								// with the order id the SDK reports.
								JniCallBack.nativePayResult(needcheck?1:0, orderid);
							}});
					}
				});
	}
	
	public static void EnterUserCenter()
	{
		
	}
	
	void ShowToolBar(int showPos)
	{
		
	}
	
	void HideToolBar()
	{
		
	}
}
