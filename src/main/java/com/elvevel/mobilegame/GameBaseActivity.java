/*
 * Hosts the Cocos2d-x game and wires it to the helper classes. The static block loads the native
 * "game" library when the class is first loaded. onCreate registers this activity with MGSystem,
 * starts MGDataEye, and keeps the screen awake. onResume and onPause forward the lifecycle to
 * MGDataEye and TalkingDataGA.
 */
package com.elvevel.mobilegame;

import android.os.Bundle;
import android.view.WindowManager;

import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameBaseActivity extends Cocos2dxActivity
{
	public static String TALKINGDATA_APPID = "YOUR_TALKINGDATA_APP_ID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// This must run before any MGSystem method that reads the stored activity.
		MGSystem.setAttachActivity(this);
		MGDataEye.onStart(getContext());
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		MGDataEye.onResume(this.getContext());
		TalkingDataGA.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		MGDataEye.onPause(this.getContext());
		TalkingDataGA.onPause(this);
	}
	
	static
	{
		System.loadLibrary("game");
	}
}
