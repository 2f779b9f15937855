/*
 * Robolectric checks of the game's two activities. They cover the splash screen's image and its
 * hand-off to MsfsActivity after two seconds, and MsfsActivity's startup and teardown calls.
 * Results are read from the log tags where the native layer and the stub SDKs record each call.
 */
package com.elvevel.msfs.DK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elvevel.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MsfsActivityTest
{
	@Test
	public void splashShowsItsImageThenStartsTheGameAfterTwoSeconds()
	{
		// The time is taken before setup because the delay is counted from onCreate.
		long created = SystemClock.uptimeMillis();
		MsfsSplashActivity splash = Robolectric.setupActivity(MsfsSplashActivity.class);
		// The view id comes from the mobilegame package's R, because the layout belongs to
		// SplashScreenActivity.
		ImageView image = splash.findViewById(com.elvevel.mobilegame.R.id.splashScreenImage);
		assertEquals(R.drawable.splashscreen, shadowOf(image.getDrawable()).getCreatedFromResId());
		
		// Idling to 1 ms short of the 2000 ms deadline must leave the delayed runnable unrun.
		ShadowLooper.idleMainLooper(created + 1999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());
		
		// One more millisecond reaches 2000, so the runnable starts MsfsActivity and finishes the
		// splash.
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MsfsActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
	
	@Test
	public void gameActivityStartsNativeCodeSdkAndAnalytics()
	{
		ActivityController<MsfsActivity> controller = Robolectric.buildActivity(MsfsActivity.class).setup();
		assertTrue(Logs.of("game").contains("nativeSetAppId(DK)"));
		assertTrue(Logs.of("game").contains("nativeOnStart(YOUR_DATAEYE_APP_ID, DK)"));
		assertTrue(Logs.of("DkPlatform").contains("init appId:0 appKey:YOUR_DK_APP_KEY category:ONLINE_Game"));
		// 1 is SCREEN_ORIENTATION_PORTRAIT in DkPlatformSettings.
		assertTrue(Logs.of("DkPlatform").contains("dkSetScreenOrientation 1"));
		assertTrue(Logs.of("TalkingDataGA").contains("init appId:YOUR_TALKINGDATA_APP_ID channel:fsyxb_DK_android"));
		assertTrue(Logs.of("TalkingDataGA").contains("onResume MsfsActivity"));
		int flags = controller.get().getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		
		// Teardown is expected to pause analytics and release the DK SDK's resources.
		controller.pause().stop().destroy();
		assertTrue(Logs.of("TalkingDataGA").contains("onPause MsfsActivity"));
		assertTrue(Logs.of("DkPlatform").contains("dkReleaseResource"));
	}
}
