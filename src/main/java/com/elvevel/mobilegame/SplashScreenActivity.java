/*
 * Shows an image, then after a delay starts another activity and finishes itself, so Back does not
 * return to the splash. Subclasses must set the three protected fields before this onCreate runs,
 * because it reads them there.
 */
package com.elvevel.mobilegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class SplashScreenActivity extends Activity
{
	protected Class<?> m_startActivityClass;
	protected int m_imageResourceId;
	/**
	 * The delay is in milliseconds, as postDelayed takes it.
	 */
	protected int m_splashTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splashscreen);
		((ImageView)findViewById(R.id.splashScreenImage)).setImageResource(m_imageResourceId);
		
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				startActivity(new Intent(SplashScreenActivity.this, m_startActivityClass));
				finish();
			}
		}, m_splashTime);
	}
}
