/*
 * Downloads an APK over HTTP on a worker thread while a non-cancelable progress dialog is shown.
 * Then, on the UI thread, it dismisses the dialog and, only if the download succeeded, opens the
 * package installer on the saved file. updateApk sets the dialog and progress bar fields that the
 * worker and the UI callback read later, so these fields belong to the latest call.
 */
package com.elvevel.mobilegame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateApkManager
{
	private Activity m_activity;
	private Dialog m_dialog;
	private ProgressBar m_progressBar;
	
	public UpdateApkManager(Activity activity)
	{
		m_activity = activity;
	}
	
	public void updateApk(final String url, final String savePath)
	{
		m_dialog = new Dialog(m_activity);
		m_dialog.setContentView(R.layout.updateapkprogress);
		m_dialog.setCancelable(false);
		m_progressBar = m_dialog.findViewById(R.id.updateapkprogress);
		m_dialog.show();
		
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final boolean ok = download(url, savePath);
				m_activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// The dialog is dismissed whether or not the download worked, so a failure
						// leaves no dialog on screen and starts no installer.
						m_dialog.dismiss();
						if (ok)
							install(savePath);
					}
				});
			}
		}).start();
	}
	
	/**
	 * Any exception, including a status other than 200, is logged and turned into false. The
	 * caller only sees success or failure.
	 */
	private boolean download(String url, String savePath)
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			
			// getContentLength gives -1 when the server sends no length, and the total > 0 check
			// below then skips progress updates.
			long total = conn.getContentLength();
			long done = 0;
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(savePath))
			{
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
				{
					out.write(buffer, 0, n);
					done += n;
					// The long arithmetic keeps done * 100 from overflowing int. For example,
					// 50000 of 100000 bytes gives 50, and the last chunk gives 100.
					if (total > 0)
						m_progressBar.setProgress((int)(done * 100 / total));
				}
			}
			return true;
		}
		catch (Exception e)
		{
			Log.e("UpdateApkManager", "download " + url + " failed", e);
			return false;
		}
	}
	
	private void install(String savePath)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		m_activity.startActivity(intent);
	}
}
