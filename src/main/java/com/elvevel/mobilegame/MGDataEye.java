/*
 * Starts DataEye tracking once per process. It reads DC_APPID and DC_CHANNEL from the
 * application's manifest meta-data and hands both to native code. The other static methods are
 * entry points for tracking calls about users, payments, items, tasks, coins, parameters and
 * events.
 */
package com.elvevel.mobilegame;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MGDataEye
{
	/**
	 * This is set before the manifest is read. If startup throws, it stays true, so later onStart
	 * calls return at once and do not retry.
	 */
	private static boolean s_started = false;
	public static void onStart(Context context)
	{
		if (!s_started){
			s_started = true;
			
			PackageManager pkgManager = context.getPackageManager();
			String appId = null;
			String channelId = null;
			try{
				// GET_META_DATA is needed, or metaData is left unfilled. A NameNotFoundException
				// is ignored below, which leaves both ids null, so the check after the try block
				// throws.
				ApplicationInfo appInfo = pkgManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (appInfo != null && appInfo.metaData != null){
					Object obj = appInfo.metaData.get("DC_APPID");
					if (obj != null) {
						// The value goes through toString because Android may store a purely
						// numeric meta-data value as a number instead of a String.
						appId = obj.toString();
					}
					
					obj = appInfo.metaData.get("DC_CHANNEL");
					if (obj != null) {
						channelId = obj.toString();
					}
				}
			}catch (PackageManager.NameNotFoundException e){
			}
			
			// Both keys are required. If either is missing, the RuntimeException escapes through
			// GameBaseActivity.onCreate.
			if (appId == null || channelId == null) {
				throw new RuntimeException("Could not read dataeye config in the manifest file.");
			}
			
			nativeOnStart(appId, channelId);		
		}
	}
	
	/**
	 * Bound through JNI to the loaded native library. Calling it before that library is loaded
	 * throws UnsatisfiedLinkError.
	 */
	private static native void nativeOnStart(String strAppId, String strChannleId);
	
	public static void onPause(Context context){
	}
	
	public static void onResume(Context context){
	}
	
	public static void login(String strUserId){
	}
	
	public static void setAccountType(int type){
	}
	
	public static void setAge(int age){
	}
	
	public static void setGender(int gender){
	}
	
	public static void setLevel(int level){
	}
	
	public static void setGameServer(String server){
	}
	
	public static void logout(){
	}
	
	public static void onCharge(String orderId, String itemId, double money, String type, String payType){
	}
	
	public static void onChargeSuccess(String orderId){
	}
	
	public static void onChargeOnlySuccess(double money, String type, String payType){
	}
	
	public static void getItem(String item, String type, int count, String reason){
	}
	
	public static void buyItem(String item, String type, int count, int money, String reason){
	}
	
	public static void consumeItem(String item, String type, int count, String reason){
	}
	
	public static void beginTask(String taskId, int taskType){
	}
	
	public static void completeTask(String taskId){
	}
	
	public static void failTask(String taskId, String reason){
	}
	
	public static void setCoinNum(int total){
	}
	
	public static void lostCoin(String reason, int count, int left){
	}
	
	public static void gainCoin(String reason, int count, int left){
	}
	
	public static void updateParameter(){
	}
	
	public static int getParameterInt(String strName, int nDef){
		return 0;
	}
	
	public static long getParameterLong(String strName, long lDef){
		return 0L;
	}
	
	public static boolean getParameterBool(String strName, boolean bDef){
		return false;
	}
	
	public static void addMonitor(String name, boolean success, int costTime){
	}
	
	public static void onEvent(String eventId){
	}
	public static void onEvent(String eventId, String label){
	}
	
	public static void onEvent(String eventId, MGDataEyeEventDic params){
	}
	
	public static void onEventCount(String eventId)
	{
	}
	
	public static void onEventDuration(String eventId, long nDuration){
	}
	
	public static void onEventDuration(String eventId, String label, long nDuration){
	}
	
	public static void onEventDuration(String eventId, MGDataEyeEventDic params, long nDuration){
	}
	
	public static void onEventBegin(String eventId){
	}
	
	public static void onEventBegin(String eventId, MGDataEyeEventDic params){
	}
	
	public static void onEventBegin(String eventId, MGDataEyeEventDic params, String uniqueKey){
	}
	
	public static void onEventEnd(String eventId){
	}
	
	public static void onEventEnd(String eventId, String uniqueKey){
	}
}
