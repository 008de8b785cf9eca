/*
 * Opens hqinfo.db at version 1. onCreate and onUpgrade are empty, so the codeattr table must
 * already be in the file.
 */
package com.jalrovel.qh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HqinfoSQLiteHelper extends SQLiteOpenHelper {
    static public final String HQINFO_DB_NAME = "hqinfo.db";
    static public final String HQINFO_NAME = "hqinfo";
    static public final String TABLE_CODEATTR = "codeattr";
    private static HqinfoSQLiteHelper sInstance;
    private static int DB_VERSION = 1;

    public HqinfoSQLiteHelper(Context context) {
        super(context, HQINFO_DB_NAME, null, DB_VERSION);
    }

    /**
     * Lazily creates one shared helper; HqinfoDatabaseHelper constructs its own with new rather
     * than calling this.
     */
    public static HqinfoSQLiteHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HqinfoSQLiteHelper(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
