/*
 * Tracks which messages are known, read or old in a local SQLite table keyed by the unique cid
 * column. Each synchronized method opens the database, does its work and closes it again, and the
 * helper lock keeps one call's close from ending another call's work. Batch writes run in a
 * transaction, so they apply fully or not at all. Callers pass arrays of ids and get back the
 * subset that is recorded.
 */
package com.jalrovel.qh.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrovel.qh.entity.MsgListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息记录库 msg.db：表 msg_table 每条消息一行，cid 为消息标识（列表中的 MsgContent），
 * flag "1" 已读、"0" 未读，old 1 表示首次安装时记下的旧消息
 */
public class MsgDatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "msg.db";
	private static final int DB_VERSION = 1;
	private static final String TB_NAME = "msg_table";

	public MsgDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The UNIQUE constraint on cid lets the update-then-insert and ignore-on-conflict writes
		// below keep one row per message.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TB_NAME
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, cid TEXT UNIQUE, flag TEXT DEFAULT '0', old INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 记录一条消息；已有时只改 flag
	 */
	public synchronized void insert(String type, String cid, String flag) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("flag", flag);
		// Tries an update first: if the row exists only flag changes and type stays as it was. If
		// no row is updated the message is new, so type and cid are added and the row is inserted.
		if (db.update(TB_NAME, values, "cid=?", new String[] { cid }) == 0) {
			values.put("type", type);
			values.put("cid", cid);
			db.insert(TB_NAME, null, values);
		}
		db.close();
	}

	/**
	 * 记录多条消息，已有的不变
	 */
	public synchronized void insertAll(String type, String[] cids, String flag) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (String cid : cids) {
				ContentValues values = new ContentValues();
				values.put("type", type);
				values.put("cid", cid);
				values.put("flag", flag);
				// CONFLICT_IGNORE skips cids that are already stored, so their flag and type are
				// kept.
				db.insertWithOnConflict(TB_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
			}
			// Without this call endTransaction rolls back every insert.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 记下首次安装时服务器上已有的消息
	 */
	public synchronized void insertAllOldMsg(List<MsgListItem> list) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (MsgListItem item : list) {
				ContentValues values = new ContentValues();
				values.put("old", 1);
				// A new row gets only cid and old, so flag takes its default '0' and type is null.
				if (db.update(TB_NAME, values, "cid=?", new String[] { item.getMsgContent() }) == 0) {
					values.put("cid", item.getMsgContent());
					db.insert(TB_NAME, null, values);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 所有消息的 flag 改为给定值
	 */
	public synchronized void updateMsgFlag(String flag) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("flag", flag);
		db.update(TB_NAME, values, null, null);
		db.close();
	}

	/**
	 * 给定标识中已记录的那些
	 */
	public String[] queryByCids(String[] cids) {
		// Not synchronized itself, but query is.
		return query(cids, null);
	}

	/**
	 * 给定标识中已记录且 flag 为给定值的那些
	 */
	public String[] queryByCidsAndFlag(String[] cids, int flag) {
		// flag is compared as text, so 1 matches the stored "1".
		return query(cids, String.valueOf(flag));
	}

	/**
	 * 旧消息的标识
	 */
	public synchronized String[] queryOldId() {
		List<String> result = new ArrayList<String>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT cid FROM " + TB_NAME + " WHERE old=1", null);
		while (cursor.moveToNext()) {
			result.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return result.toArray(new String[0]);
	}

	private synchronized String[] query(String[] cids, String flag) {
		List<String> result = new ArrayList<String>();
		SQLiteDatabase db = getReadableDatabase();
		// Runs one query per id. The result follows input order, repeats an id that is listed
		// twice, and is empty when cids is empty.
		for (String cid : cids) {
			Cursor cursor = flag == null
					? db.rawQuery("SELECT cid FROM " + TB_NAME + " WHERE cid=?", new String[] { cid })
					: db.rawQuery("SELECT cid FROM " + TB_NAME + " WHERE cid=? AND flag=?", new String[] { cid, flag });
			if (cursor.moveToFirst()) {
				result.add(cursor.getString(0));
			}
			cursor.close();
		}
		db.close();
		return result.toArray(new String[0]);
	}
}
