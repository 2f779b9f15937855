/*
 * Sets the splash image, a 2000 ms display time and MsfsActivity as the next screen before calling
 * the base onCreate.
 */
package com.elvevel.msfs.DK;

import android.os.Bundle;

import com.elvevel.mobilegame.SplashScreenActivity;

public class MsfsSplashActivity extends SplashScreenActivity {

	public void onCreate(Bundle savedInstanceState) 
	{
		
		m_startActivityClass = MsfsActivity.class;
		m_imageResourceId = R.drawable.splashscreen;
		m_splashTime = 2000;
		super.onCreate(savedInstanceState);
	}
}
