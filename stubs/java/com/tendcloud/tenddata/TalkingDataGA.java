/*
 * Stand-in for the TalkingData game analytics SDK: it sends nothing and logs each call.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA
{
	private static final String TAG = "TalkingDataGA";
	
	public static void init(Context context, String appId, String channelId)
	{
		Log.d(TAG, "init appId:" + appId + " channel:" + channelId);
	}
	
	public static void onResume(Activity activity)
	{
		Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
	}
	
	public static void onPause(Activity activity)
	{
		Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
	}
}
