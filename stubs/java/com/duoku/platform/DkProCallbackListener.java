/*
 * Stand-in for the DK channel SDK's callback interfaces.
 */
package com.duoku.platform;

public class DkProCallbackListener
{
	public interface OnUserLogoutLister
	{
		void onUserLogout();
	}
	
	public interface OnLoginProcessListener
	{
		void onLoginProcess(int errorCode);
	}
	
	public interface OnExitChargeCenterListener
	{
		void doOrderCheck(boolean needcheck, String orderid);
	}
}
