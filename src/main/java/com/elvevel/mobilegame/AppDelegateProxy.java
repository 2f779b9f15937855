/*
 * Passes an app id from Java to the native nativeSetAppId method.
 */
package com.elvevel.mobilegame;

public class AppDelegateProxy
{
	public static native void nativeSetAppId(String appId);
	
	public static void SetAppId(String appId)
	{
		nativeSetAppId(appId);
	}
		
}
