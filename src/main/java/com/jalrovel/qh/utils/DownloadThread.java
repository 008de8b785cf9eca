/*
 * Streams an update package over HTTP into a download folder on external storage, reporting to the
 * manager as it goes. After each chunk it writes the manager's progress field and posts message 1
 * to its handler. End of stream posts message 2, which triggers the install. The manager's
 * cancelUpdate flag is checked once per chunk so the loop can stop early. In every case the
 * download dialog is dismissed when run ends, even after an exception or when storage is absent.
 */
package com.jalrovel.qh.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadThread extends Thread {
	final AppUpdateManager updateManager;

	DownloadThread(AppUpdateManager manager) {
		updateManager = manager;
	}

	public final void run() {
		try {
			// When external storage is not mounted, nothing is downloaded, but the dialog is still
			// dismissed below.
			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {

				String sdpath = Environment.getExternalStorageDirectory() + "/";
				updateManager.mSavePath = sdpath + "download";
				URL url = new URL(updateManager.handler.getUrl());
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				conn.connect();
				int length = conn.getContentLength();
				InputStream ins = conn.getInputStream();

				File file = new File(updateManager.mSavePath);
				if (!file.exists()) {
					file.mkdir();
				}
				File apkFile = new File(updateManager.mSavePath,
						updateManager.handler.getName());
				// Canonical paths resolve any ".." in the server-supplied name. A name that
				// resolves outside the download folder is rejected before any file is created.
				if (!isInside(file, apkFile)) {
					ins.close();
					throw new IOException("invalid file name");
				}
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				byte buf[] = new byte[1024];

				do {
					int numread = ins.read(buf);
					count += Math.max(numread, 0);
					// Percent of total bytes read. For example, 512 of 2048 bytes gives (512 /
					// 2048) * 100 = 25.
					updateManager.progress = (int) (((float) count / length) * 100);
					// 更新进度
					updateManager.mHandler.sendEmptyMessage(1);
					// A read returning -1 or 0 ends the loop and requests installation. The
					// progress message for that final pass is sent before it.
					if (numread <= 0) {
						updateManager.mHandler.sendEmptyMessage(2);
						break;
					}
					fos.write(buf, 0, numread);
				} while (!updateManager.cancelUpdate);// 点击取消就停止下载.
				fos.close();
				ins.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		updateManager.mDownloadDialog.dismiss();

	}

	/**
	 * Appending the separator keeps a sibling such as "download2" from counting as inside
	 * "download".
	 */
	private static boolean isInside(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}
}
