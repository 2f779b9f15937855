/*
 * Static helpers for app, device and network info, APK self-update and scheduled local
 * notifications. They all work through one stored Activity, which setAttachActivity must supply
 * first; GameBaseActivity does this in onCreate. Each notification is an AlarmManager broadcast to
 * NotificationAlarmReceiver whose extras Bundle carries the title, text, icon and sound. The
 * notification id serves as both the PendingIntent request code and the NotificationManager id, so
 * AddNotification, DelNotification and CleanNotification all match by that key. Download and
 * notification work is posted to the UI thread with runOnUiThread, so those methods return before
 * the work runs.
 */
package com.elvevel.mobilegame;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;

public class MGSystem 
{
	/**
	 * Null until setAttachActivity runs. Every method here except GetDeviceType dereferences it,
	 * so calling them earlier throws NullPointerException.
	 */
	private static Activity s_attachActivity = null;
	/**
	 * Holds the most recent updater; each DownloadAndInstallApp call replaces it.
	 */
	private static UpdateApkManager s_apkUpdater = null;
	
	public static void setAttachActivity(Activity activity)
	{
		s_attachActivity = activity;
	}
	
    public static String GetAppVersion()
    {
    	PackageManager manager = s_attachActivity.getPackageManager();
        PackageInfo info = null;

        try
        {
		info = manager.getPackageInfo(s_attachActivity.getPackageName(), 0);
        }
        catch(PackageManager.NameNotFoundException e)
        {
        	e.printStackTrace();
        }
        
	// If the package lookup failed, this returns the fixed text "unknown version" instead.
	return (info == null) ? "unknown version" : info.versionName;
    }
	
    public static String GetAppName()
    {
    	PackageManager manager = null;
    	ApplicationInfo info = null;
    	
        try
        {
        	manager = s_attachActivity.getApplicationContext().getPackageManager();
        	info = manager.getApplicationInfo(s_attachActivity.getPackageName(), 0);
        }
        catch(PackageManager.NameNotFoundException e)
        {
        }
        
    	// If either lookup fails, this returns "unknown appname" rather than the label.
    	return (manager == null || info == null) ? "unknown appname" : (String)manager.getApplicationLabel(info);
    }
    
    public static String GetAppIdentify()
    {
    	return s_attachActivity.getPackageName();
    }
	
    /**
     * Only Wi-Fi counts as fast, and only while isConnected is true. Mobile, Ethernet, other types
     * and no active network all return false.
     */
    public static boolean IsFastNetConnection()
    {
        boolean ret = false;
        
    	ConnectivityManager connectivity = (ConnectivityManager) s_attachActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = connectivity.getActiveNetworkInfo();
    	
    	if (info != null)
    	{
			int netType = info.getType();
			
			if (netType == ConnectivityManager.TYPE_WIFI) 
			{
				ret = info.isConnected();
			}
		}
    	
    	return ret;
    }
    
    public static String GetNetType()
	{
    	String netType;
    	
		ConnectivityManager connectivity = (ConnectivityManager) s_attachActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// No active network maps to "none", and so does any type other than the four checked
		// below.
		if (info == null)
		{
			netType = "none";
		}
		else
		{
			int nType = info.getType();
			if (nType == ConnectivityManager.TYPE_WIFI)
			{
				netType = "wifi";
			}
			else if (nType == ConnectivityManager.TYPE_MOBILE)
			{
				netType = "mobile";
			}
			else if (nType == ConnectivityManager.TYPE_ETHERNET)
			{
				netType = "enet";
			}
			else if (nType == ConnectivityManager.TYPE_BLUETOOTH)
			{
				netType = "bluetooth";
			}
			else
			{
				netType = "none";
			}
		}
		
		return netType;
	}
    
    public static String GetMacAddress()
    {
    	WifiManager wifi = (WifiManager) s_attachActivity.getSystemService(Context.WIFI_SERVICE);
    	WifiInfo info = wifi.getConnectionInfo();
    	return info.getMacAddress();
    }
    
    public static String GetDeviceType()
    {
    	return android.os.Build.MODEL;
    }
	
	public static String GetDeviceID()
	{
		TelephonyManager tm = (TelephonyManager) s_attachActivity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	public static String GetDeviceSoftwareVersion()
	{
		TelephonyManager tm = (TelephonyManager) s_attachActivity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceSoftwareVersion();
	}
	
	public static void DownloadAndInstallApp(final String appUrl, final String appLocalPath)
	{
		// The storage choice and the updater start run later on the UI thread, not in the caller's
		// thread.
		s_attachActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				File dir = null;
				// The public Downloads directory is used when external storage is mounted,
				// otherwise the app's cache directory. appLocalPath is resolved inside it, e.g.
				// "game.apk" becomes <Downloads>/game.apk.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
					dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				}
				else
				{
					dir = s_attachActivity.getCacheDir();
				}
				
				File savefile = new File(dir, appLocalPath);
				
				s_apkUpdater = new UpdateApkManager(s_attachActivity);
				Log.d("MGSystem", "更新apk,url:" + appUrl + " file:" + savefile.getAbsolutePath());
				s_apkUpdater.updateApk(appUrl, savefile.getAbsolutePath());
			}
		});
	}
	
	public static void AddNotification(final int nid, final String title, final String text, final String ticker,
			final int timeInterval, final String repeatType, 
			final boolean autoCancel,
			final String icon, final String sound)
	{
		s_attachActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				NotificationManager nm = (NotificationManager)s_attachActivity.getSystemService(Context.NOTIFICATION_SERVICE);
				// Removes any notification already shown under this id before the new alarm is
				// set.
				nm.cancel(nid);
				
				// This Bundle reaches NotificationAlarmReceiver as intent extras when the alarm
				// fires.
				Bundle b = new Bundle();
				b.putString("ActivityClassName", s_attachActivity.getClass().getName());
				b.putString("Ticker", ticker);
				b.putString("Title", title);
				b.putString("Text", text);
				b.putBoolean("AutoCancel", autoCancel);
				b.putInt("NotifyId", nid);
				
				// icon is a file name: the text before the first dot is looked up as a drawable,
				// e.g. "gift.png" becomes drawable "gift". A lookup result of 0 means not found,
				// and then no Icon key is set. An empty icon uses the application's own icon.
				if (!icon.isEmpty())
				{
					int ico = s_attachActivity.getResources().getIdentifier(icon.split("\\.")[0], "drawable", s_attachActivity.getPackageName());
					if (ico > 0)
						b.putInt("Icon", ico);
				}
				else
				{
					b.putInt("Icon", s_attachActivity.getApplicationInfo().icon);
				}
				
				if (!sound.isEmpty())
				{
					// Unlike icon, sound is used whole as the raw resource name in the
					// android.resource URI.
					b.putString("Sound", "android.resource://" + s_attachActivity.getPackageName() + "/raw/" + sound);
				}
		        			
				Intent intent = new Intent(s_attachActivity, NotificationAlarmReceiver.class);
				intent.putExtras(b);
				// Using nid as the request code gives each id its own PendingIntent. With
				// FLAG_UPDATE_CURRENT, calling again with the same nid replaces the extras, and
				// the alarm set below replaces the earlier one.
				PendingIntent pd = PendingIntent.getBroadcast(s_attachActivity, nid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				
				
				// Any repeatType other than "hour", "day" or "week" leaves this at 0 and gives a
				// one-shot alarm.
				long repeatMillsecond = 0;//repeat none
				Log.d("AlarmNotification", "nid:" + nid + ",start:" + timeInterval + ",repeat:" + repeatType);
				if (repeatType.equals("hour"))
					repeatMillsecond = AlarmManager.INTERVAL_HOUR;
				else if (repeatType.equals("day"))
					repeatMillsecond = AlarmManager.INTERVAL_DAY;
				else if (repeatType.equals("week"))
					repeatMillsecond = 7*AlarmManager.INTERVAL_DAY;
				
				AlarmManager am = (AlarmManager)s_attachActivity.getSystemService(Context.ALARM_SERVICE);
				
				// timeInterval is in seconds from now. For example, 3600 with "day" fires first
				// one hour from now and then every 24 hours. The 1000L keeps the multiplication in
				// long arithmetic, and RTC_WAKEUP wakes the device.
				if (repeatMillsecond > 0)
		        	am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeInterval*1000L, repeatMillsecond, pd);
		        else
		        	am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeInterval*1000L, pd);

			}
		});		
	}
	
	public static void AddNotification(final int nid,
			final String ticker,
			final int timeInterval, final String repeatType, 
			final boolean autoCancel,
			final String icon, final String sound)
	{
		// In this short form the app label becomes the title, and ticker is used as both the
		// ticker and the body text.
		AddNotification(nid, GetAppName(), ticker, ticker, timeInterval, repeatType, autoCancel, icon, sound);
	}
	
	public static void DelNotification(final int nid)
	{
		s_attachActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				Intent intent = new Intent(s_attachActivity, NotificationAlarmReceiver.class);
				// A null result means no alarm was set for nid. The shown notification is
				// cancelled either way.
				PendingIntent pd = PendingIntent.getBroadcast(s_attachActivity, nid, intent, PendingIntent.FLAG_NO_CREATE);//判断PendingIntent是否存在
	            if (pd != null)
	            {
	            	AlarmManager am = (AlarmManager) s_attachActivity.getSystemService(Context.ALARM_SERVICE);  
	            	am.cancel(pd);
	            }
	            
	            NotificationManager nm = (NotificationManager)s_attachActivity.getSystemService(Context.NOTIFICATION_SERVICE);
	            nm.cancel(nid);
			}
		});
	}
	
	public static void CleanNotification()
	{
		s_attachActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				Intent intent = new Intent(s_attachActivity, NotificationAlarmReceiver.class);
				
				AlarmManager am = (AlarmManager) s_attachActivity.getSystemService(Context.ALARM_SERVICE);  
				// Only request codes 0 to 99 are probed, so alarms added with a nid outside that
				// range stay scheduled. Notifications already shown are all cleared by cancelAll.
				for(int i=0; i<100; i++)
				{
					PendingIntent pd = PendingIntent.getBroadcast(s_attachActivity, i, intent, PendingIntent.FLAG_NO_CREATE);
					if(pd != null)
		            {
		            	am.cancel(pd);
		            }						
				}
	            
	            NotificationManager nm = (NotificationManager)s_attachActivity.getSystemService(Context.NOTIFICATION_SERVICE);
	            nm.cancelAll();
	        }
		});
	}
}
