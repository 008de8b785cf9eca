/*
 * Stores and loads Serializable objects as files in the app's private file area through one shared
 * instance. init must run with a Context before getInstance; later init calls return the first
 * instance and keep its Context. readObject, saveObject and removeObject all resolve the file name
 * through that Context.
 */
package com.jalrovel.qh.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PersistentHelper {
	private static PersistentHelper sInstance = null;
	private Context context;

	private PersistentHelper(Context context) {
		this.context = context;
	}

	public static PersistentHelper getInstance() {
		if (sInstance == null)
			throw new IllegalArgumentException("You must init it first!");
		else
			return sInstance;
	}

	public static PersistentHelper init(Context context) {
		if (sInstance == null)
			sInstance = new PersistentHelper(context);
		return sInstance;
	}

	private boolean isExistDataCache(String cachefilename) {
		return context.getFileStreamPath(cachefilename).exists();
	}

	/**
	 * Returns null when the file is absent or reading fails; an InvalidClassException, where the
	 * stored class no longer matches, also deletes the file so the next read starts clean.
	 */
	public Serializable readObject(String cachefile) {
		if (!isExistDataCache(cachefile))
			return null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		Serializable data = null;
		try {
			fis = context.openFileInput(cachefile);
			ois = new ObjectInputStream(fis);
			data = (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// 反序列化失败 - 删除缓存文件(避免脏数据)
			if (e instanceof InvalidClassException) {
				File file = context.getFileStreamPath(cachefile);
				file.delete();
			}
		} finally {
			// Each close has its own try, so a null stream left by a failed open does not skip
			// closing the other.
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return data;
	}

	public synchronized void removeObject(String objectName) {
		if (isExistDataCache(objectName)) {
			File file = context.getFileStreamPath(objectName);
			file.delete();
		}
	}

	public synchronized boolean saveObject(Serializable ser, String file) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE replaces any existing file of that name; true is returned only after
			// the object is written and flushed, and the finally block still closes both streams
			// first.
			fos = context.openFileOutput(file, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return false;
	}
}
