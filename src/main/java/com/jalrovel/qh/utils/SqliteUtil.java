/*
 * Copies database files from the app's assets into its database directory, doing the work only
 * when the target file is absent. copyFile reads from "codes/<name>". copySqlite reads
 * "db/<name>.db" and returns true only when it copied on this call. copySqliteAndZip copies
 * "db/<name>.db.zip" and then extracts it with upZip into the same directory. If a copy fails, the
 * partial target is deleted, so the next call tries again.
 */
package com.jalrovel.qh.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SqliteUtil {

	public static void copyFile(Context context, String database) {
		File file = context.getDatabasePath(database);
		// Creates the database directory before the exists check and before FileOutputStream opens
		// the file.
		file.getParentFile().mkdirs();
		boolean dbExist = file.exists();
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			// An existing target is never replaced, even if the asset has changed.
			if (!dbExist) {
				String assetDir = "codes/" + database;
				inputStream = context.getAssets().open(assetDir);
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[4 * 1024];
				int count;
				while ((count = inputStream.read(buffer)) != -1)
					fos.write(buffer, 0, count);

				fos.flush();
				fos.close();
				inputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Deleting the partial file keeps a later exists check from skipping a truncated copy.
			file.delete();
		}

	}

	public static boolean copySqlite(Context context, String database) {

		String databaseFullName = database + ".db";
		File file = context.getDatabasePath(databaseFullName);
		file.getParentFile().mkdirs();
		boolean dbExist = file.exists();
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			if (!dbExist) {
				String assetDir = "db/" + database + ".db";
				inputStream = context.getAssets().open(assetDir);
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[4 * 1024];
				int count;
				while ((count = inputStream.read(buffer)) != -1)
					fos.write(buffer, 0, count);

				fos.flush();
				fos.close();
				inputStream.close();
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		}

		// Reached when the file already existed or the copy failed. For example, a second call
		// after a successful first one returns false.
		return false;
	}

	public static boolean copySqliteAndZip(Context context, String database) {

		String zipdbName = database + ".db.zip";
		// The zip itself stays in the database directory, and its presence is what makes later
		// calls skip the work.
		File file = context.getDatabasePath(zipdbName);
		file.getParentFile().mkdirs();
		boolean dbExist = file.exists();
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			if (!dbExist) {
				String dbzipFullName = "db/" + zipdbName;
				inputStream = context.getAssets().open(dbzipFullName);
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[4 * 1024];
				int count;
				while ((count = inputStream.read(buffer)) != -1)
					fos.write(buffer, 0, count);

				fos.flush();
				fos.close();
				inputStream.close();

				// unzip into the database directory
				String path = file.getPath();
				// This is the database directory. The separator is appended because upZip joins
				// paths by string concatenation.
				String tmpdir = context.getDatabasePath(database).getParent()
						+ File.separator;
				upZip(path, tmpdir);

				// upZip deletes the zip on any failure, so this reports whether extraction
				// succeeded.
				return file.exists();
			}
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		}

		return false;
	}

	/**
	 * Writes each entry to outPutDir plus the entry name. A failing entry sets the flag, and the
	 * loop goes on to the next entry.
	 */
	private static void upZip(String zipFileString, String outPutDir) {

		boolean failed = false;
		try {

			FileInputStream fis = new FileInputStream(zipFileString);
			ZipInputStream zip = new ZipInputStream(new BufferedInputStream(fis));

			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				try {
					byte[] buffer = new byte[4 * 1024];
					String szName = entry.getName();

					File file = new File(outPutDir + szName);

					// An entry named "a/b.db" needs the directory outPutDir + "a" to be created
					// first.
					File dir = new File(file.getParent());
					if (!dir.exists())
						dir.mkdirs();

					FileOutputStream fos = new FileOutputStream(file);

					BufferedOutputStream bos = new BufferedOutputStream(fos,
							4 * 1024);
					int c;
					// zip.read returns -1 at the end of the current entry, not at the end of the
					// archive.
					while ((c = zip.read(buffer, 0, 4 * 1024)) != -1)
						bos.write(buffer, 0, c);

					bos.flush();
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
					failed = true;
				}
			}

			zip.close();
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
		// Removing the zip makes copySqliteAndZip return false and lets the next call redo the
		// whole copy.
		if (failed)
			new File(zipFileString).delete();
	}

}
