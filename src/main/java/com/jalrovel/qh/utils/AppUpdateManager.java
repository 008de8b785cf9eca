/*
 * Runs the in-app update flow. checkUpdate stores a CheckUpdateHandler, and isUpdate compares its
 * numeric version with the installed versionCode; the result leads either to an up-to-date dialog
 * or to a prompt whose update button is bound to a DownloadConfirmListener. showDownloadDialog
 * builds a progress dialog and then starts a DownloadThread, and installApk opens the saved file
 * under mSavePath with the package installer. The handler, progress bar, dialog, save path,
 * progress and cancel flag are package-private fields, and the helper listeners, thread and
 * handler are each given this instance.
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
import android.widget.Toast;

import com.jalrovel.qh.R;

import handler.CheckUpdateHandler;

import java.io.File;

/**
 * 
 * app 更新管理类
 */
public class AppUpdateManager {

	/* 下载中 */
	private static final int DOWNLOAD = 1;
	/* 下载结束 */
	private static final int DOWNLOAD_FINISH = 2;
	/* 下载进度条 */
	ProgressBar mProgress;

	/* 下载文件的保存目录 */
	String mSavePath;
	/**
	 * Used for dialogs, toasts, package lookups and starting the installer.
	 */
	private Context mContext;
	/* 下载更新文件的保存进度 */
	int progress;
	/* 是否取消更新 */
	boolean cancelUpdate = false;

	/* 进度显示窗口 */
	 Dialog mDownloadDialog;

	/**
	 * Stays null until checkUpdate assigns it; isUpdate treats null as no update, while
	 * showNoticeDialog and installApk use it without a null check.
	 */
	CheckUpdateHandler handler;
	/**
	 * Falls back to "v1.0" when the lookup throws NameNotFoundException; the package name is fixed
	 * here and is not taken from the context.
	 */
	public static String getVersionName(Context context) {
        String versionName = "v1.0";  
        try {      
           PackageManager packageManager = context.getPackageManager();      
           PackageInfo packageInfo = packageManager.getPackageInfo(  
                   "com.jalrovel.qh", 0);      
           versionName = packageInfo.versionName;      
       } catch (PackageManager.NameNotFoundException e) {  
           e.printStackTrace();  
       }  
        return versionName;  
    }
	 
	/* Handler：负责更新内容和进度条。 */
	Handler mHandler = new AppUpdateHandler(this);

	public AppUpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 检测是否有更新
	 */
	public void checkUpdate(CheckUpdateHandler checkHandler) {
		// This must be set before isUpdate runs, because isUpdate reads this field and not the
		// argument.
		handler = checkHandler;
		if (isUpdate()) {
			// 对话框通知用户升级程序
			showNoticeDialog();
		} else {
			try {
				// When no update is found, both the toast and the dialog appear; any exception
				// while building them is logged and swallowed.
				Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG).show();
		 		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		 		builder.setIcon(android.R.drawable.ic_dialog_info);
		 		builder.setTitle(R.string.dialog_net_error_title);
		 		builder.setMessage("已经是最新版本，不需要更新,当前版本号:" + checkHandler.getVersion());
		 		// This replaces the title set two lines above, so the dialog shows this text.
		 		builder.setTitle("更新提示");
		 		builder.setPositiveButton(R.string.dialog_button_ok, new DialogCancelListener(this));
		 		AlertDialog closeDialog = builder.create();
		 		closeDialog.setCanceledOnTouchOutside(false);
		 		closeDialog.show();
			 	} catch (Exception e) {
			 		Log.i("tag", e.toString());
			 	}


		}
	}

	/**
	 * 检查软件是否有更新版本
	 */
	 public boolean isUpdate() {
	 	// 获取当前软件版本
	 	int versionCode = getVersionCode(mContext);
	
	 	if (handler != null) {
		 	// A version that is not numeric makes Integer.valueOf throw NumberFormatException out
		 	// of this method; a server version of "12" against an installed 11 returns true, and
		 	// equal values return false.
		 	int serviceCode = Integer.valueOf( handler.getVersion());
		 	Log.d("version", serviceCode+"\t"+versionCode);
		 	// 版本判断
		 	if (serviceCode > versionCode) {
		 		return true;
		 	}
	 	}
	 	return false;
	 }


	 /**
	 * 获取软件版本号
	 */
	
	 private int getVersionCode(Context context) {
	 	// Stays 0 if the lookup fails, so any server version above 0 then counts as newer.
	 	int versionCode = 0;
	 	try {
		 	// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
		 	versionCode = context.getPackageManager().getPackageInfo(
			 	"com.jalrovel.qh", 0).versionCode;
	 	} catch (PackageManager.NameNotFoundException e) {
		 	e.printStackTrace();
	 	}
	 	return versionCode;
	 }

	/**
	 * 显示软件更新对话框
	 */
	 private void showNoticeDialog() {
	 	try {

	 		// 构造对话框
		 	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		 	builder.setTitle(R.string.soft_update_title);
		 	String message = "检测到新版本，是否立即更新?\r\n当前版本:"+getVersionName(mContext)+
		 	"\r\n最新版本:"+handler.getName()+"\r\n更新提示:";
		 	// Content is added only when it contains ";;", and each piece goes on its own line, so
		 	// "a;;b" adds "a" and then a new line "b"; content without the separator is left out,
		 	// and any exception, such as from a null handler or null content, is logged and no
		 	// dialog appears.
		 	if(handler.getContent().indexOf(";;")!=-1){
		 		String[] contexts=handler.getContent().split(";;");
		 		message+=contexts[0];
		 		for(int i=1;i<contexts.length;i++){
		 			message+="\r\n"+contexts[i];
		 		} 
		 	}
		 	
		 	builder.setMessage(message);
		 	// 更新
		 	builder.setPositiveButton(R.string.soft_update_updatebtn, new DownloadConfirmListener(this));
		 	// 稍后更新
		 	builder.setNegativeButton(R.string.soft_update_later, new DialogDismissListener(this));

	 		AlertDialog dialog = builder.create();
		 	dialog.show();
	 	} catch (Exception e) {
		 	Log.d("version",e.toString());
	 	}
	 }

	/**
	 * 显示软件下载对话框
	 */
	 final void showDownloadDialog() {
	 	// 构造软件下载对话框
	 	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	 	builder.setTitle(R.string.soft_updating);
	 	// 给下载对话框增加进度条
	 	final LayoutInflater inflater = LayoutInflater.from(mContext);
	 	// mProgress is set before downloadApk runs, so the bar exists before the download thread
	 	// starts.
	 	View v = inflater.inflate(R.layout.softupdate_progress, null);
	 	mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
	 	builder.setView(v);
	 	// 取消更新
	 	builder.setNegativeButton(R.string.soft_update_cancel, new CancelUpdateListener(this));
	 	mDownloadDialog = builder.create();
	 	mDownloadDialog.show();
	 	// 下载文件
	 	downloadApk();
	 }

	/**
	 * 下载apk文件
	 */
	 private void downloadApk() {
		 // 启动新线程下载软件
		 new DownloadThread(this).start();
	 }
	 
	 
	 
	 /**
	 * 安装apk文件
	 */
	 final void installApk() {
	 	// 已下载的apk文件
	 	File apkfile = new File(mSavePath, handler.getName());
	 	// Returns without any message when no file named handler.getName() exists under mSavePath.
	 	if (!apkfile.exists()) {
		 	return;
	 	}
	 	// 通过Intent安装APK文件
	 	Intent i = new Intent(Intent.ACTION_VIEW);
	 	i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
		 	"application/vnd.android.package-archive");
	 	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 	mContext.startActivity(i);
	 }

}
