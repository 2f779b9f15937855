/*
 * Robolectric tests that call MGSystem's static methods the way the native game does, then check
 * the results through shadows of the Android services. Before each test, startGame sets up a fresh
 * MsfsActivity and fetches the alarm and notification services whose shadows the tests inspect.
 * The download helper serves a body from a local HTTP server and polls until the progress dialog
 * closes, and stopServer shuts the server down after each test. The fire helper fires a scheduled
 * alarm and idles the main looper so the receiver posts its notification before the test reads it.
 */
package com.elvevel.mobilegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ProgressBar;

import com.elvevel.msfs.DK.MsfsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Calls MGSystem as the native game does, once MsfsActivity has attached itself. */
@RunWith(RobolectricTestRunner.class)
public class MGSystemTest
{
	private Activity m_activity;
	private AlarmManager m_alarms;
	private NotificationManager m_notifications;
	/**
	 * This stays null unless a test called download, which is why stopServer checks it.
	 */
	private HttpServer m_server;
	
	@Before
	public void startGame()
	{
		m_activity = Robolectric.setupActivity(MsfsActivity.class);
		m_alarms = (AlarmManager)m_activity.getSystemService(Context.ALARM_SERVICE);
		m_notifications = (NotificationManager)m_activity.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	@After
	public void stopServer()
	{
		if (m_server != null)
			m_server.stop(0);
	}
	
	@Test
	public void appAndDeviceInfoComeFromThePackageAndTheDevice()
	{
		TelephonyManager tm = (TelephonyManager)m_activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow values are set before the getters run, so the asserted strings come from
		// these setters.
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setDeviceSoftwareVersion("07");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager)m_activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		
		assertEquals("1.0", MGSystem.GetAppVersion());
		assertEquals("Msfs", MGSystem.GetAppName());
		assertEquals("com.elvevel.msfs.DK", MGSystem.GetAppIdentify());
		assertEquals(Build.MODEL, MGSystem.GetDeviceType());
		assertEquals("860000000000001", MGSystem.GetDeviceID());
		assertEquals("07", MGSystem.GetDeviceSoftwareVersion());
		assertEquals("0a:1b:2c:3d:4e:5f", MGSystem.GetMacAddress());
	}
	
	@Test
	public void netTypeFollowsTheActiveNetworkAndOnlyConnectedWifiIsFast()
	{
		ConnectivityManager cm = (ConnectivityManager)m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		int[] types = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET,
				ConnectivityManager.TYPE_BLUETOOTH, ConnectivityManager.TYPE_VPN };
		// These are paired by index with types. The test expects VPN to be reported as none.
		String[] names = { "wifi", "mobile", "enet", "bluetooth", "none" };
		for (int i = 0; i < types.length; i++)
		{
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
			assertEquals(names[i], MGSystem.GetNetType());
			// Only index 0, a connected wifi network, is expected to count as fast.
			assertEquals(i == 0, MGSystem.IsFastNetConnection());
		}
		
		// A disconnected wifi network is expected not to be fast, so connection state matters as
		// well as type.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(MGSystem.IsFastNetConnection());
		// With no active network, the test expects none and not fast.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("none", MGSystem.GetNetType());
		assertFalse(MGSystem.IsFastNetConnection());
	}
	
	@Test
	public void downloadSavesTheApkShowsProgressAndStartsTheInstaller() throws Exception
	{
		// The last byte is nonzero, so a truncated or zero-padded file would fail the byte
		// comparison below.
		byte[] apk = new byte[100000];
		apk[99999] = 42;
		Dialog dialog = download(200, apk);
		
		// Reaching 100 needs a Content-Length, which the server sends for any non-empty body.
		assertEquals(100, ((ProgressBar)dialog.findViewById(R.id.updateapkprogress)).getProgress());
		Intent install = shadowOf(m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		File saved = new File(install.getData().getPath());
		assertEquals("msfs.apk", saved.getName());
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
	}
	
	@Test
	public void failedDownloadStartsNoInstaller() throws Exception
	{
		// A 404 with an empty body makes the download fail, so the dialog closes without the
		// installer starting.
		download(404, new byte[0]);
		assertNull(shadowOf(m_activity).getNextStartedActivity());
	}
	
	@Test
	public void notificationAlarmFiresAtTheIntervalAndShowsTheNotification()
	{
		long before = System.currentTimeMillis();
		// The short overload takes the delay in seconds, here 2,592,000. The check converts it
		// with 30L because 2,592,000,000 ms overflows int.
		MGSystem.AddNotification(8, "Come back", 30 * 24 * 3600, "never", true, "", "");
		assertTrue(shadowOf(m_alarms).peekNextScheduledAlarm().triggerAtTime >= before + 30L * 24 * 3600 * 1000);
		// The full overload also takes text, ticker, an icon file name and a sound name. The test
		// expects this 60-second alarm, the earlier of the two, to be the one peeked.
		MGSystem.AddNotification(7, "Energy", "Your energy is full", "Energy full", 60, "day", true, "splashscreen.png", "bell");
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(m_alarms).peekNextScheduledAlarm();
		// Scheduling happened between before and now, so the trigger must lie 60000 ms after some
		// moment in that window.
		assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);
		// Day repeats every 86,400,000 ms.
		assertEquals(24 * 3600 * 1000, alarm.interval);
		
		Notification n = fire(alarm, 7);
		assertEquals("Energy", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Your energy is full", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Energy full", n.tickerText.toString());
		// The test expects the icon file name splashscreen.png to resolve to the splashscreen
		// drawable, and bell to resolve to a raw resource URI in the package.
		assertEquals(com.elvevel.msfs.DK.R.drawable.splashscreen, n.getSmallIcon().getResId());
		assertEquals(Uri.parse("android.resource://com.elvevel.msfs.DK/raw/bell"), n.sound);
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(MsfsActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
	
	@Test
	public void shortNotificationUsesTheAppNameAndIconAndRepeatsAsAsked()
	{
		String[] repeats = { "hour", "week", "never" };
		// Never gives interval 0. A week is 604,800,000 ms, which still fits in an int.
		long[] intervals = { 3600 * 1000, 7 * 24 * 3600 * 1000, 0 };
		for (int i = 0; i < repeats.length; i++)
		{
			// With the short overload and an empty icon, the test expects the app name as title
			// and the icon drawable.
			MGSystem.AddNotification(i, "Come back", 0, repeats[i], false, "", "");
			ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(m_alarms).peekNextScheduledAlarm();
			assertEquals(intervals[i], alarm.interval);
			
			Notification n = fire(alarm, i);
			assertEquals("Msfs", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals(com.elvevel.msfs.DK.R.drawable.icon, n.getSmallIcon().getResId());
		}
	}
	
	@Test
	public void delNotificationCancelsOneAndCleanNotificationCancelsAll()
	{
		// Each of ids 1 to 3 is fired, so each has both a scheduled alarm and a posted
		// notification before cancelling.
		for (int i = 1; i <= 3; i++)
		{
			MGSystem.AddNotification(i, "Come back", 60, "day", true, "", "");
			fire(shadowOf(m_alarms).peekNextScheduledAlarm(), i);
		}
		
		// Deleting id 2 is expected to remove both its alarm and its posted notification, leaving
		// the other two.
		MGSystem.DelNotification(2);
		assertEquals(2, shadowOf(m_alarms).getScheduledAlarms().size());
		assertEquals(2, shadowOf(m_notifications).size());
		assertNull(shadowOf(m_notifications).getNotification(2));
		
		MGSystem.CleanNotification();
		assertEquals(0, shadowOf(m_alarms).getScheduledAlarms().size());
		assertEquals(0, shadowOf(m_notifications).size());
	}
	
	private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm, int nid)
	{
		shadowOf(m_alarms).fireAlarm(alarm);
		// fireAlarm sends the broadcast, but the receiver only runs once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(m_notifications).getNotification(nid);
	}
	
	/** Serves body with the status, downloads it through MGSystem and waits for the dialog to close. */
	private Dialog download(int status, final byte[] body) throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back when building the URL.
		m_server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		m_server.createContext("/", exchange ->
		{
			// A length of -1 tells HttpServer there is no body, which is how the empty 404
			// response is sent.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		m_server.start();
		
		MGSystem.DownloadAndInstallApp("http://localhost:" + m_server.getAddress().getPort() + "/msfs.apk", "msfs.apk");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The loop polls for up to about 10 seconds. Idling the main looper runs the UI-thread
		// callback that dismisses the dialog and may start the installer.
		for (int i = 0; i < 1000 && dialog.isShowing(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
		return dialog;
	}
}
