/*
 * Installs an update after the system reports a finished download. It checks that the download
 * succeeded, opens the package installer on an APK path built from MyActivity.updateVersion and
 * updateTime, then kills its own process.
 */
package com.galnelio.eap.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.galnelio.eap.base.MyActivity;

import java.io.File;

public class DownLoadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE) && isDownloaded(context, intent)) {
			Intent apkInent = new Intent();
			apkInent.setAction(Intent.ACTION_VIEW);
			// This flag is required because a receiver's context is not an activity, so the
			// started activity needs its own task.
			apkInent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Log.d("!!!!!", Environment.getExternalStorageDirectory() + "");
			Log.d("!!!!!",
				Uri.fromFile(
							new File(Environment.getExternalStorageDirectory()
									+ "/eap/eap_" + MyActivity.updateVersion
									+ "_" + MyActivity.updateTime + ".apk"))
							+ "");
			// This path must match the one the download was saved to; the log line above builds
			// the same string.
			apkInent.setDataAndType(
					Uri.fromFile(new File(
							Environment.getExternalStorageDirectory()
									+ "/eap/eap_" + MyActivity.updateVersion
									+ "_" + MyActivity.updateTime + ".apk")),
					"application/vnd.android.package-archive");
			context.startActivity(apkInent);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/** Whether the download the broadcast names finished with its file saved. */
	private boolean isDownloaded(Context context, Intent intent) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// A missing id yields -1, which matches no row, so moveToFirst fails and the broadcast is
		// ignored.
		Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(
				intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)));
		boolean done = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(
				DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
		cursor.close();
		return done;
	}
}
