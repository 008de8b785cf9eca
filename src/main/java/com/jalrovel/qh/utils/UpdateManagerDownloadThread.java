/*
 * Runs the update download off the UI thread. When external storage is mounted, it fetches the URL
 * from updateManager.handler and saves the body under a download folder with the handler's file
 * name. It reports through updateManager.mHandler, setting progress and sending message 1 after
 * every read, and sending message 2 at end of stream. The loop also stops when another thread sets
 * updateManager.cancelUpdate. The download dialog is dismissed whichever way run ends, including
 * after a caught exception.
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

final class UpdateManagerDownloadThread extends Thread {

    final UpdateManager updateManager;

    UpdateManagerDownloadThread(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public final void run() {

        try {

            // 判断SD卡是否存在
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String sdpath = Environment.getExternalStorageDirectory() + "/";
                // Stored on updateManager so code outside this thread can find where the file
                // went.
                updateManager.mSavePath = sdpath + "download";
                URL url = new URL(updateManager.handler.getUrl());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.connect();

                // 获取文件大小
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();

                File file = new File(updateManager.mSavePath);
                if (!file.exists()) {
                    // mkdir creates only this last folder, so its parent must already exist.
                    file.mkdir();
                }

                File saveDir = file;
                file = new File(updateManager.mSavePath, updateManager.handler.getName());
                // Both paths are made canonical before comparing, so a name whose .. or separators
                // lead outside the download folder is refused. The stream is closed and the
                // IOException lands in the catch below.
                if (!file.getCanonicalPath().startsWith(saveDir.getCanonicalPath() + File.separator)) {
                    is.close();
                    throw new IOException("Invalid file name: " + updateManager.handler.getName());
                }

                FileOutputStream fos = new FileOutputStream(file);

                int count = 0;
                byte buf[] = new byte[1024];

                do {
                    int numread = is.read(buf);
                    // count is the running byte total. With 512 of 2048 bytes read, progress
                    // becomes 25.
                    count += numread;
                    // 计算进度条位置
                    updateManager.progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    updateManager.mHandler.sendEmptyMessage(1);
                    // A read of -1 marks end of stream. Message 1 has already gone out for that
                    // pass, then message 2 follows and nothing is written.
                    if (numread <= 0) {
                        // 下载完成
                        updateManager.mHandler.sendEmptyMessage(2);
                        break;
                    }
                    // 写入文件
                    fos.write(buf, 0, numread);
                } while (!updateManager.cancelUpdate);// 点击取消就停止下载.
                // Reached after end of stream or after a cancel. A cancel sends no message 2 and
                // leaves the partial file on disk.
                fos.close();
                is.close();

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 取消下载对话框显示
        updateManager.mDownloadDialog.dismiss();
    }
}
