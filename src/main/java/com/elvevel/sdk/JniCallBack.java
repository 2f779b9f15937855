/*
 * Native entry points through which SDK results for init, login, logout, payment and exit reach
 * native code.
 */
package com.elvevel.sdk;

public class JniCallBack
{	
	public static native void nativeInitResult(int ret);
	
	public static native void nativeLoginResult(int ret);
	
	public static native void nativeLogout();

	public static native void nativePayResult(int ret, String info);
	
	public static native void nativeExitPlatform();
}
