/*
 * Reads and updates rows of the codeattr table in hqinfo.db, keyed by setcode and code.
 * getHqinfoDB maps a row into a ReportItem through createInfo, and updateHqInfo writes four of its
 * fields back, all through one HqinfoSQLiteHelper held by the shared instance.
 */
package com.jalrovel.qh.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrovel.qh.stock.bean.ReportItem;

/**
 * 操作hqinfo数据库
 * 
 * 
 */
public class HqinfoDatabaseHelper {

    static public final String HQINFO_NAME = "hqinfo";
    static public final String TABLE_CODEATTR = "codeattr";
    private static HqinfoDatabaseHelper sInstance;

    public static HqinfoDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HqinfoDatabaseHelper(context);
        }
        return sInstance;
    }

    private HqinfoSQLiteHelper mHqinfoSQLiteHelper;
    private HqinfoDatabaseHelper(Context context) {
        mHqinfoSQLiteHelper = new HqinfoSQLiteHelper(context);
    }

    /**
     * Field mapping: kind comes from setcode and title from code, while price, volume, amount and
     * count come from cwpeeks, gbpeeks, dypeeks and hypeeks.
     */
    private ReportItem createInfo(Cursor c) {
        ReportItem info = new ReportItem();
        info.kind = c.getShort(c.getColumnIndex("setcode"));
        info.title = c.getString(c.getColumnIndex("code"));// 商品代码
        info.price = c.getInt(c.getColumnIndex("cwpeeks"));
        info.volume = c.getInt(c.getColumnIndex("gbpeeks"));
        info.amount = c.getInt(c.getColumnIndex("dypeeks"));
        info.count = c.getInt(c.getColumnIndex("hypeeks"));
        return info;
    }

    /**
     * 获取info
     */
    public ReportItem getHqinfoDB(short setCode, String code) {
        ReportItem info = null;
        SQLiteDatabase db = mHqinfoSQLiteHelper.getWritableDatabase();
        if (db != null) {
            String selecttion = "select * from " + TABLE_CODEATTR + " where setcode =" + setCode + " and code = ?";
            Cursor c = db.rawQuery(selecttion, new String[] { String.valueOf(code) });
            // The last matching row wins; the result is null when nothing matches, and the
            // database is closed before returning.
            while (c.moveToNext()) {
                info = createInfo(c);
            }
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return info;
    }
    
    /**
     * 更新行情code表中的信息
     */
    public void updateHqInfo(ReportItem info) {
        SQLiteDatabase db = mHqinfoSQLiteHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cwpeeks", info.price);
        values.put("gbpeeks", info.volume);
        values.put("dypeeks", info.amount);
        values.put("hypeeks", info.count);
        
        // Keys on kind and the trimmed title and changes only the four figure columns; no row is
        // inserted when none matches.
        db.update(TABLE_CODEATTR, values, "setcode = ? and code = ?", new String[] {info.kind + "", new String(info.title).trim()});
    }
}
