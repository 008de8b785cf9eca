/*
 * Opens the djrjstk.db database at version 1 for DjrjstkDatabaseHelper. onCreate and onUpgrade do
 * nothing, so the djrjstk table must already exist in that file; a freshly created file would have
 * no table to query.
 */
package com.jalrovel.qh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DjrjstkSQLiteHelper extends SQLiteOpenHelper {
    static public final String DJRJSTK_DB_NAME = "djrjstk.db";
    static public final String DJRJSTK_NAME = "djrjstk";
    static public final String TABLE_DJRJSTK = "djrjstk";
    private static int DB_VERSION = 1;
    
    /**
     * Same column list, in the same order, as the one DjrjstkDatabaseHelper keeps.
     */
    private String[] columns = { "setcode", "code", "ssdate", "gxrq", "cwmonth", "zgb", "gjg", "fqrfrg", "frg", "zgg",
            "gzag", "ltag", "hg", "bg", "zpg", "zzc", "ldzc", "gdzc", "wxzc", "cqtz", "ldfz", "cqfz", "zbgjj",
            "yygjj", "mgjz", "gdqybl", "mggjj", "mgsy", "mgwfplr", "lrze", "jzc", "zysy", "zyly", "qtly", "yyly",
            "tzsy", "btsy", "yywsz", "snsytz", "lyze", "shly", "jly", "wfply", "tzmgjz", "gdrs" };

    public DjrjstkSQLiteHelper(Context context) {
        super(context, DJRJSTK_DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) { }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
}
