package com.jalrovel.qh.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtil {

	/**
	 * Returns null when external storage is not mounted.
	 */
	public static File getSdcardRootFile() {
		if (!sdcardAvailable()) {
			return null;
		}
		return Environment.getExternalStorageDirectory();
	}

	public static boolean hasConnectivity(Context context) {
		ConnectivityManager compationConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (compationConnectivityManager == null) {
			return false;
		}
		NetworkInfo operatorConnectivityInfo = compationConnectivityManager
				.getActiveNetworkInfo();
		boolean isConnected = false;

		if (operatorConnectivityInfo != null) {
			// Only CONNECTED counts, so a network still connecting returns false.
			isConnected = operatorConnectivityInfo.getState() == NetworkInfo.State.CONNECTED;
		}

		return isConnected;
	}

	public static boolean isNumeric(String str) {

		// The dot is escaped and matches only a literal dot, so "12.5" passes and "12a5" fails. The
		// whole input must end in one to three digits, so "" and "12." fail, while "1234" passes.
		Pattern pattern = Pattern.compile("[0-9]*\\.?[0-9]{1,3}?");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * read a file.
	 * 
	 * @param context
	 *            the activity's context
	 * @param fileName
	 *            the file's name
	 * @return if file is not exist will throw exception; otherwise return the
	 *         file's details
	 * @throws IOException
	 */
	public static String readAppPrivateFile(Context context, String fileName)
			throws IOException {
		FileInputStream inputStream = context.openFileInput(fileName);
		// For a local file, available() gives the remaining byte count. UTF-8 never yields more
		// chars than bytes, so this buffer holds each read. Reads repeat until read returns 0 or
		// -1.
		int dataSize = inputStream.available();
		StringBuffer data = new StringBuffer(dataSize);
		char[] buff = new char[dataSize];
		InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
		int k = 0;
		do {
			k = reader.read(buff, 0, buff.length);
			if (k <= 0)
				break;
			data.append(buff, 0, k);
		} while (k > 0);

		return data.toString();
	}

	/**
	 * read test.json from the sdcard root.
	 * 
	 * @param context
	 *            the activity's context
	 * @param fileName
	 *            not used
	 * @return if file is not exist will throw exception; otherwise return the
	 *         file's details
	 * @throws IOException
	 */
	public static String readFile(Context context, String fileName)
			throws IOException {
		// fileName is ignored, and this always reads test.json at the storage root. When storage
		// is unmounted, sdcardDir is null, and new File(null, child) uses the child path alone.
		File sdcardDir = getSdcardRootFile();
		File file = new File(sdcardDir, "test.json");
		FileInputStream inputStream = new FileInputStream(file);
		int dataSize = inputStream.available();
		StringBuffer data = new StringBuffer(dataSize);
		char[] buff = new char[dataSize];
		InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
		int k = 0;
		do {
			k = reader.read(buff, 0, buff.length);
			if (k <= 0)
				break;
			data.append(buff, 0, k);
		} while (k > 0);

		return data.toString();
	}

	/**
	 * read a file.
	 * 
	 * @param context
	 *            the activity's context
	 * @param resourceId
	 *            the string contains the resource's id
	 * @return return the file's details
	 */
	public static String readResourceFile(Context context, int resourceId) {
		// Any failure, including an unknown resource id, yields null instead of an exception.
		try {
			InputStream inputStream = context.getResources().openRawResource(
					resourceId);

			int dataSize = inputStream.available();
			StringBuffer data = new StringBuffer(dataSize);
			char[] buff = new char[dataSize];
			InputStreamReader reader = new InputStreamReader(inputStream,
					"UTF-8");
			int k = 0;
			do {
				k = reader.read(buff, 0, buff.length);
				if (k <= 0)
					break;
				data.append(buff, 0, k);
			} while (k > 0);
			return data.toString();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean sdcardAvailable() {
		boolean available = false;
		String sdcardState = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so a read-only mount returns false.
		if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			available = true;
		}

		return available;
	}

	/**
	 * store a file.
	 * 
	 * @param context
	 *            the activity's context
	 * @param fileName
	 *            which the file's name
	 * @param content
	 *            which the file's details
	 * @throws IOException
	 */
	public static void storeAppPrivateFile(Context context, String fileName,
			String content) throws IOException {
		// MODE_PRIVATE replaces any existing content. getBytes uses the platform default charset,
		// which is UTF-8 on Android and matches readAppPrivateFile.
		FileOutputStream outputStream = context.openFileOutput(fileName,
				Context.MODE_PRIVATE);
		outputStream.write(content.getBytes());
		outputStream.close();
	}

}
