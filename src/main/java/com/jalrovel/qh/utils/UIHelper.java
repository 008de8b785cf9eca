/*
 * Static UI helpers shared across the app: one shared loading dialog, custom and plain toasts,
 * lookups of the package version, bitmap decoding, and formatting of large numbers with 万 (ten
 * thousand) or 亿 (hundred million) units. The loading dialog lives in a single static field. Every
 * showDialog dismisses the current dialog before creating a new one, and all dialog methods are
 * synchronized on the class, so a show and a dismiss cannot interleave. The public activities list
 * is a registry that exitApp walks to finish every entry.
 */
package com.jalrovel.qh.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.R;
import com.jalrovel.qh.views.LoadingDialog;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序UI工具包：封装UI相关的一些操作
 * 
 */
public class UIHelper {

	/**
	 * Callers add entries. exitApp finishes the entries but does not remove them, so the list
	 * still holds them afterwards.
	 */
	public static List<Activity> activities = new ArrayList<Activity>();

	public synchronized static void dismissDialog() {
		// Does nothing if no dialog was ever shown or if it is already hidden. An
		// IllegalArgumentException from dismiss, which Android throws when the dialog's window is
		// no longer attached, is printed and ignored.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			try {
				mProgressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 结束Activity列表中的所有Activity
	 */
	public static void exitApp() {
		try {
			// Null entries are skipped. An IllegalArgumentException ends the loop silently,
			// leaving the later activities unfinished.
			for (int i = 0; i < activities.size(); i++) {
				Activity activity = activities.get(i);
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (IllegalArgumentException e) {

		}
	}

	/**
	 * Values up to 100000 are returned as plain float text, e.g. 1234.5f gives "1234.5". Above
	 * that they are scaled to 万 with two decimals, e.g. 123456 gives "12.35万". Above 100000000
	 * they are scaled to 亿, e.g. 250000000 gives "2.50亿" and 20000000000 gives "200亿".
	 */
	public static String formatPrice(float deal) {
		DecimalFormat df = new DecimalFormat("#0.00");
		DecimalFormat df1 = new DecimalFormat("#");
		String result = deal + "";
		if (deal > 100000000) {
			// 10000 / 100 is the integer 100, so whole-number 亿 output only starts above 100亿,
			// i.e. above 10000000000.
			if (deal / 100000000 > 10000 / 100) {
				result = df1.format((double) deal / 100000000) + "亿";
			} else {
				result = df.format((double) deal / 100000000) + "亿";
			}
		} else if (deal > 100000) {
			result = df.format((double) deal / (double) 10000) + "万";
		}
		return result;
	}

	/**
	 * Same thresholds as the float version. The fallback is the integer text, e.g. 99999 gives
	 * "99999".
	 */
	public static String formatPrice(long deal) {
		DecimalFormat df = new DecimalFormat("#0.00");
		DecimalFormat df1 = new DecimalFormat("#");
		String result = deal + "";
		if (deal > 100000000) {
			// Integer division here means 10050000000 / 100000000 is 100, which is not above 100,
			// so the result is "100.50亿".
			if (deal / 100000000 > 10000 / 100) {
				result = df1.format((double) deal / 100000000) + "亿";
			} else {
				result = df.format((double) deal / 100000000) + "亿";
			}
		} else if (deal > 100000) {
			result = df.format((double) deal / (double) 10000) + "万";
		}
		return result;
	}

	/**
	 * Like formatPrice, except that small values also get two decimals (5f gives "5.00") and
	 * values above 100亿 are shown as whole 十亿 units (20000000000 gives "20十亿").
	 */
	public static String formatPriceN(float deal) {
		DecimalFormat df = new DecimalFormat("#0.00");
		DecimalFormat df1 = new DecimalFormat("#");
		String result = "" + deal;
		if (deal > 100000000) {
			if (deal / 100000000 > 10000 / 100) {
				result = df1.format((double) deal / 1000000000) + "十亿";
			} else {
				result = df.format((double) deal / 100000000) + "亿";
			}
		} else if (deal > 100000) {
			result = df.format((double) deal / (double) 10000) + "万";
		} else {
			result = df.format(deal);
		}
		return result;
	}

	/**
	 * Same scaling as the float version, but values up to 100000 keep their plain integer text
	 * instead of two decimals.
	 */
	public static String formatPriceN(long deal) {
		DecimalFormat df = new DecimalFormat("#0.00");
		DecimalFormat df1 = new DecimalFormat("#");
		String result = deal + "";
		if (deal > 100000000) {
			if (deal / 100000000 > 10000 / 100) {
				result = df1.format((double) deal / 1000000000) + "十亿";
			} else {
				result = df.format((double) deal / 100000000) + "亿";
			}
		} else if (deal > 100000) {
			result = df.format((double) deal / (double) 10000) + "万";
		}
		return result;
	}

	/**
	 * Volume text. 万 values are rounded to whole numbers (123456 gives "12万"), and small values
	 * are rounded too (999.6 gives "1000"). The 亿 branches match formatPrice.
	 */
	public static String formatTradeVolumn(double deal) {
		DecimalFormat df = new DecimalFormat("#0.00");
		DecimalFormat df1 = new DecimalFormat("#");
		String result = deal + "";
		if (deal > 100000000) {
			if (deal / 100000000 > 10000 / 100) {
				result = df1.format(deal / 100000000) + "亿";
			} else {
				result = df.format(deal / 100000000) + "亿";
			}
		} else if (deal > 100000) {
			result = df1.format(deal / (double) 10000) + "万";
		} else {
			result = df1.format(deal);
		}
		return result;
	}

	/**
	 * Like formatTradeVolumn, but 万 values keep two decimals, e.g. 123456 gives "12.35万".
	 */
	public static String formatVolumn(double deal) {
		DecimalFormat df = new DecimalFormat("#0.00");
		DecimalFormat df1 = new DecimalFormat("#");
		String result = deal + "";
		if (deal > 100000000) {
			if (deal / 100000000 > 10000 / 100) {
				result = df1.format(deal / 100000000) + "亿";
			} else {
				result = df.format(deal / 100000000) + "亿";
			}
		} else if (deal > 100000) {
			result = df.format(deal / 10000) + "万";
		} else {
			result = df1.format(deal);
		}
		return result;
	}

	/**
	 * Long form of formatVolumn. The 亿 test uses integer division, as in formatPrice(long).
	 */
	public static String formatVolumn(long deal) {
		DecimalFormat df = new DecimalFormat("#0.00");
		DecimalFormat df1 = new DecimalFormat("#");
		String result = deal + "";
		if (deal > 100000000) {
			if (deal / 100000000 > 10000 / 100) {
				result = df1.format((double) deal / 100000000) + "亿";
			} else {
				result = df.format((double) deal / 100000000) + "亿";
			}
		} else if (deal > 100000) {
			result = df.format((double) deal / 10000) + "万";
		} else {
			result = df1.format(deal);
		}
		return result;
	}

	/**
	 * 返回移动端版本versioncode
	 * 
	 * @return
	 */
	public static String getVersionCode(Context context) {
		// Looks up this app's own package. If it cannot be found, the result is an empty string.
		String versionCode = "";
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
		}

		return versionCode;
	}

	/**
	 * 返回移动端版本名称
	 * 
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Same lookup as getVersionCode, returning versionName, or an empty string when the
		// package is not found.
		String versionName = "";
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return versionName;
	}

    /**
     * RGB_565 stores two bytes per pixel and drops alpha. The purgeable and input-shareable flags
     * let Android versions that honour them reclaim the pixel memory under pressure.
     */
    public static Bitmap readBitMap(Context context, int resId){  
        BitmapFactory.Options opt = new BitmapFactory.Options();  
        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
        opt.inPurgeable = true;  
        opt.inInputShareable = true;  
        //获取资源图片  
        InputStream is = context.getResources().openRawResource(resId);  
        // decodeStream returns null when the resource is not a decodable image.
        Bitmap bmp = BitmapFactory.decodeStream(is,null,opt);
        return bmp;  
     }  
	/***
	 * 显示自定义toast
	 * 
	 * @param id
	 *            要显示的文字的资源id
	 */
	public static void showCustomToast(Context mContext, int id) {

		// Uses the default tips icon.
		showCustomToast(mContext, id, R.drawable.icon_tips);
	}

	/**
	 * 显示自定义toast
	 * 
	 * @param context
	 * @param id
	 *            要显示的文字的资源id
	 * @param icon
	 *            icon的id
	 */
	public static void showCustomToast(Context context, int id, int icon) {
		// Builds the toast around the toast_frame layout instead of the default look. Any failure,
		// such as an unknown resource id or a call from a thread without a Looper, is logged and
		// no toast appears.
		try {
			// 初始化需要显示的文字
			String text = context.getString(id);
			// 自定义Toast布局文件
			View view = LayoutInflater.from(context).inflate(
					R.layout.toast_frame, null);
			// 获取自定义的布局文件的图片
			ImageView image = (ImageView) view.findViewById(R.id.icon);
			// 获取自定义布局文件的文字,并赋值
			TextView textview = (TextView) view.findViewById(R.id.message);
			Toast toastStart = new Toast(context);
			toastStart.setView(view);
			image.setImageResource(icon);
			textview.setText(text);
			toastStart.setDuration(Toast.LENGTH_SHORT);
			toastStart.show();

		} catch (Exception e) {
			Log.i("uihelper",e.toString());
		}
	}

	/***
	 * 显示自定义toast
	 * 
	 * @param context
	 * @param text
	 *            要显示的文字
	 */
	public static void showCustomToast(Context context, String text) {

		showCustomToast(context, text, R.drawable.icon_tips);
	}

	/***
	 * 显示自定义toast
	 * 
	 * @param text
	 *            要显示的文字
	 * @param icon
	 *            icon的id
	 * @param context
	 */
	public static void showCustomToast(Context context, String text, int icon) {

		// Same layout as the resource-id version, but the text is used as given and failures are
		// printed rather than logged.
		try {
			// 自定义Toast布局文件
			View view = LayoutInflater.from(context).inflate(
					R.layout.toast_frame, null);
			// 获取自定义的布局文件的图片
			ImageView image = (ImageView) view.findViewById(R.id.icon);
			// 获取自定义布局文件的文字,并赋值
			TextView textview = (TextView) view.findViewById(R.id.message);

			Toast toastStart = new Toast(context);

			toastStart.setView(view);// 显示该Toast的view

			image.setImageResource(icon);// 显示图片

			textview.setText(text);// 显示文字

			toastStart.setDuration(Toast.LENGTH_SHORT);
			toastStart.show();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	// 等待框
	private static Dialog mProgressDialog;

	/***
	 * 显示加载提示对话框
	 */
	public synchronized static void showDialog(Context context) {
		// Closing the previous dialog first keeps at most one loading dialog on screen. The field
		// is replaced only once the new dialog has been constructed.
		dismissDialog();
		try {
			LoadingDialog dialog = new LoadingDialog(context,
					R.style.CustomProgressDialog);
			dialog.setMsg(R.string.com_loading);
			mProgressDialog = dialog;
			mProgressDialog.show();
		} catch (IllegalArgumentException e) {
			Log.i("uihelper",e.toString());
		}

	}

	// 显示加载中
	public synchronized static void showDialog(Context context, int msg) {
		// Same as showDialog(Context), but shows a message resource chosen by the caller.
		dismissDialog();
		try {

			LoadingDialog dialog = new LoadingDialog(context,
					R.style.CustomProgressDialog);
			dialog.setMsg(msg);
			mProgressDialog = dialog;
			mProgressDialog.show();
		} catch (IllegalArgumentException e) {
			Log.i("uihelper",e.toString());
		}
	}

	// 显示加载中
	public synchronized static void showDialog(Context context, String msg) {
		// Variant taking a string message, with the same replace-then-show order.
		dismissDialog();
		try {

			LoadingDialog dialog = new LoadingDialog(context,
					R.style.CustomProgressDialog);
			dialog.setMsg(msg);
			mProgressDialog = dialog;
			mProgressDialog.show();
		} catch (IllegalArgumentException e) {
			
			Log.i("uihelper",e.toString());
		}

	}

	/**
	 * 显示吐丝提示
	 * 
	 * @param context
	 * @param message
	 */
	public static void showToast(Context context, int message) {
		// The resource is resolved here, outside the try in showToast(Context, String), so an
		// unknown id throws to the caller.
		showToast(context, context.getString(message));
	}

	public static void showToast(Context context, String message) {
		try {
			// Plain system toast. Errors are logged, not thrown.
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Log.i("uihelper",e.toString());
		}
	}

}
