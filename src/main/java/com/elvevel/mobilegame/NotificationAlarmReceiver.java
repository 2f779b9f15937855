/*
 * Posts a notification when an alarm broadcast arrives, and takes every setting from the intent's
 * extras. The notify id is also used as the PendingIntent request code. So each id has its own tap
 * intent, and posting the same id again replaces the earlier notification.
 */
package com.elvevel.mobilegame;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class NotificationAlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Bundle b = intent.getExtras();
		// Bundle.getInt gives 0 when the key is absent.
		int nid = b.getInt("NotifyId");
		
		Intent open = new Intent();
		open.setClassName(context, b.getString("ActivityClassName"));
		
		Notification.Builder builder = new Notification.Builder(context)
			.setSmallIcon(b.getInt("Icon"))
			.setTicker(b.getString("Ticker"))
			.setContentTitle(b.getString("Title"))
			.setContentText(b.getString("Text"))
			.setAutoCancel(b.getBoolean("AutoCancel"))
			.setContentIntent(PendingIntent.getActivity(context, nid, open, PendingIntent.FLAG_UPDATE_CURRENT));
		
		// Sound is optional. Without the key, the builder sets no sound.
		if (b.containsKey("Sound"))
			builder.setSound(Uri.parse(b.getString("Sound")));
		
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(nid, builder.build());
	}
}
