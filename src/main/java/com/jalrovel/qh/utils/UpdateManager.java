/*
 * Drives the in-app update flow. checkUpdate stores the server's update description, compares its
 * version with the installed version code, and shows a notice dialog if the server's is newer.
 * Confirming opens a progress dialog and starts a download thread. Messages posted to mHandler
 * then refresh the bar (message 1) or call installApk (message 2). The fields are package-private
 * because the helper classes read and write them directly, and handler must be set by checkUpdate
 * before any later step uses it.
 */
package com.jalrovel.qh.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.jalrovel.qh.R;

import handler.CheckUpdateHandler;

import java.io.File;
import java.io.IOException;

public class UpdateManager {
	
	Dialog mDownloadDialog;
	Handler mHandler = new UpdateManagerHandler(this);
	ProgressBar mProgress;
	
	String mSavePath;
	int progress;
	boolean cancelUpdate = false;
	private Context mContext;   
	CheckUpdateHandler handler;	

	public UpdateManager(Context context) {
		this.mContext = context;
	}
	
	/**
	 * Must run on the UI thread because it builds and shows a dialog. mProgress is assigned before
	 * the download starts, so progress messages have a bar to update.
	 */
	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_updating);
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel, new UpdateCancelClickListener(this));
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		downloadApk();
	}

	private void downloadApk() {
		new UpdateManagerDownloadThread(this).start();
	}
	
	final void installApk() {  
        // Returns silently if the file is missing, if its canonical path lies outside mSavePath,
        // or if the paths cannot be resolved.
        File apkfile = new File(mSavePath, handler.getName());   
        if (!apkfile.exists()) {   
            return;   
        }	   
        try {
            String base = new File(mSavePath).getCanonicalPath();
            // The trailing separator stops a sibling folder whose name begins with the same text
            // from matching.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            if (!apkfile.getCanonicalPath().startsWith(base)) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);   
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),   
                "application/vnd.android.package-archive");   
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
        mContext.startActivity(i);   
    } 

	
	public boolean isUpdate() {
		int versionCode = getVersionCode(mContext);
		if(handler!=null){
			// The server version must be an integer string; Integer.valueOf throws
			// NumberFormatException otherwise. For example, "12" is compared as 12 against the
			// installed code.
			int updatecode = Integer.valueOf(handler.getVersion());
			Log.d("version",updatecode+"\t"+versionCode);
			// Only a strictly greater code counts, so equal versions give no prompt. Without a
			// handler the answer is false.
			if(updatecode > versionCode) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Falls back to 0 when the literal package is not installed, so any positive server version
	 * then counts as newer.
	 */
	private int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			//获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo("com.djrj.trade", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * Returns "v1.0" when the literal package is not found.
	 */
	public static String getVersionName(Context context) {     
	    String version = "v1.0";     
	    try {
	        PackageManager packageManager = context.getPackageManager();     
	        PackageInfo packInfo = packageManager.getPackageInfo("com.djrj.trade", 0);
	        version = packInfo.versionName;     
	    } catch (PackageManager.NameNotFoundException e) {     
	       e.printStackTrace();     
	    }     
	    return version;   
	}   
	
	public void checkUpdate(CheckUpdateHandler handler) {
		this.handler = handler;
		if (isUpdate()) {
			showNoticeDialog();
		}
	}
	
	private void showNoticeDialog()
	{     
	   AlertDialog.Builder builder = new AlertDialog.Builder(mContext);     
	   builder.setTitle(R.string.soft_update_title);
	   // Lines are joined with \r\n. When the content contains ";;", each part goes on its own
	   // line, so "a;;b" yields a, then b on the next line. Content without ";;" is not appended
	   // after the hint label.
	   String update = "检测到新版本，是否立即更新?\r\n当前版本:" + getVersionName(mContext) + "\r\n最新版本:"+handler.getName()+"\r\n"+"更新提示:";
	   if(handler.getContent().indexOf(";;")!=-1){
		   String content[] = handler.getContent().split(";;");
		   update+=content[0];
		   for(int i=1;i<content.length;i++){
			   update+="\r\n"+content[i];
		   }
	   }
	   builder.setMessage(update);     
	   builder.setPositiveButton(R.string.soft_update_updatebtn,new UpdateDownloadClickListener(this));        
	   builder.setNegativeButton(R.string.soft_update_later,new UpdateDismissClickListener(this));
	   builder.create().show();     
	}
	
	private static final int DOWNLOAD = 1;   
    private static final int DOWNLOAD_FINISH = 2;   
}
