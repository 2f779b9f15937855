package com.elvevel.msfs.DK;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the game as Android would: the launcher activity, then the activity it asks for, through
 * resume, pause and destroy. Run with mvn -q test -Dtest=LaunchMsfs -Drobolectric.logging=stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMsfs
{
	@Test
	public void launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = start(launcher).get();
		
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		start(shadowOf(splash).getNextStartedActivity()).pause().stop().destroy();
	}
	
	@SuppressWarnings("unchecked")
	static ActivityController<? extends Activity> start(Intent intent) throws Exception
	{
		Class<? extends Activity> cls = (Class<? extends Activity>)Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}
}
