/*
 * Stand-in for the DK channel's sign-in and billing SDK; the service is not rebuilt. Login signs
 * in a local guest account at once, and payment answers unpaid unless a test has called
 * setAnswerPaid(true). Each call is logged.
 */
package com.duoku.platform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class DkPlatform
{
	private static final String TAG = "DkPlatform";
	private static DkPlatform s_instance = new DkPlatform();
	
	private DkProCallbackListener.OnUserLogoutLister m_logoutListener;
	private int m_loginCount = 0;
	private String m_uid;
	private String m_userName;
	private String m_sessionId;
	private boolean m_answerPaid = false;
	
	public static DkPlatform getInstance()
	{
		return s_instance;
	}
	
	/** For tests only: makes dkUniPayForCoin answer paid. */
	public void setAnswerPaid(boolean paid)
	{
		m_answerPaid = paid;
	}
	
	public void init(Context context, DkPlatformSettings settings)
	{
		Log.d(TAG, "init appId:" + settings.m_appId + " appKey:" + settings.m_appKey + " category:" + settings.m_gameCategory);
	}
	
	public void dkSetScreenOrientation(int orientation)
	{
		Log.d(TAG, "dkSetScreenOrientation " + orientation);
	}
	
	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener)
	{
		m_logoutListener = listener;
		Log.d(TAG, "dkSetOnUserLogoutListener");
	}
	
	public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener)
	{
		m_loginCount++;
		m_uid = String.valueOf(m_loginCount);
		m_userName = "guest" + m_loginCount;
		m_sessionId = UUID.randomUUID().toString();
		Log.d(TAG, "dkLogin uid:" + m_uid);
		listener.onLoginProcess(0);
	}
	
	public boolean dkIsLogined()
	{
		return m_uid != null;
	}
	
	public String dkGetLoginUid()
	{
		return m_uid;
	}
	
	public String dkGetLoginUserName()
	{
		return m_userName;
	}
	
	public String dkGetSessionId()
	{
		return m_sessionId;
	}
	
	public void dkLogout(Activity activity)
	{
		Log.d(TAG, "dkLogout uid:" + m_uid);
		signOut();
	}
	
	public void dkAccountManager(Activity activity)
	{
		Log.d(TAG, "dkAccountManager uid:" + m_uid);
		signOut();
	}
	
	private void signOut()
	{
		m_uid = null;
		m_userName = null;
		m_sessionId = null;
		if (m_logoutListener != null)
			m_logoutListener.onUserLogout();
	}
	
	public int dkUniPayForCoin(Activity activity, int exchangeRatio, String productName, String orderId, int amount,
			String description, DkProCallbackListener.OnExitChargeCenterListener listener)
	{
		Log.d(TAG, "dkUniPayForCoin order:" + orderId + " product:" + productName + " amount:" + amount + " paid:" + m_answerPaid);
		listener.doOrderCheck(m_answerPaid, orderId);
		return 0;
	}
	
	public void dkReleaseResource(Activity activity)
	{
		m_logoutListener = null;
		Log.d(TAG, "dkReleaseResource");
	}
}
