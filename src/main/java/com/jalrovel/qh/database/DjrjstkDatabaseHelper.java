/*
 * Reads and updates rows of the prebuilt djrjstk table, one row per setcode and code pair holding
 * financial figures. A read maps a cursor row into a FinanceData through createRemoteBaseInfo, and
 * updateCw writes the same 30 figures back. Both find the row by setcode and code, and both reach
 * the database through the one DjrjstkSQLiteHelper owned by the shared instance from getInstance.
 */
package com.jalrovel.qh.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrovel.qh.stock.bean.FinanceData;

/**
 * 操作djrjstk数据库
 * 
 * 
 */
public class DjrjstkDatabaseHelper {

    static public final String DJRJSTK_NAME = "djrjstk";
    static public final String TABLE_DJRJSTK = "djrjstk";
    private static DjrjstkDatabaseHelper sInstance;

    /**
     * Synchronized, so concurrent first calls still create one instance; the context from the
     * first call is the one kept.
     */
    public static synchronized DjrjstkDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DjrjstkDatabaseHelper(context);
        }
        return sInstance;
    }

    private DjrjstkSQLiteHelper mDjrjstkSQLiteHelper;
    /**
     * Column names in table order. The code refers to them by index, so reordering this array
     * changes which column each field reads and writes; for example, index 13 is bg and index 36
     * is btsy.
     */
    private String[] columns = { "setcode", "code", "ssdate", "gxrq", "cwmonth", "zgb", "gjg", "fqrfrg", "frg", "zgg",
            "gzag", "ltag", "hg", "bg", "zpg", "zzc", "ldzc", "gdzc", "wxzc", "cqtz", "ldfz", "cqfz", "zbgjj",
            "yygjj", "mgjz", "gdqybl", "mggjj", "mgsy", "mgwfplr", "lrze", "jzc", "zysy", "zyly", "qtly", "yyly",
            "tzsy", "btsy", "yywsz", "snsytz", "lyze", "shly", "jly", "wfply", "tzmgjz", "gdrs" };

    private DjrjstkDatabaseHelper(Context context) {
        mDjrjstkSQLiteHelper = new DjrjstkSQLiteHelper(context);
    }

    /**
     * Copies setcode, the code blob and 30 figures from the cursor's current row, which must
     * already be positioned. Columns are found by name, so their order in the query result does
     * not matter.
     */
    private FinanceData createRemoteBaseInfo(Cursor c) {
        FinanceData r_baseinfo2 = new FinanceData();
        r_baseinfo2.setCode = c.getShort(c.getColumnIndex(columns[0]));
        r_baseinfo2.code = c.getBlob(c.getColumnIndex(columns[1]));
        r_baseinfo2.bg = c.getFloat(c.getColumnIndex(columns[13]));
        r_baseinfo2.btsy = c.getFloat(c.getColumnIndex(columns[36]));
        r_baseinfo2.cqfz = c.getFloat(c.getColumnIndex(columns[21]));
        r_baseinfo2.cqtz = c.getFloat(c.getColumnIndex(columns[19]));
        r_baseinfo2.fqrfrg = c.getFloat(c.getColumnIndex(columns[7]));
        r_baseinfo2.frg = c.getFloat(c.getColumnIndex(columns[8]));
        r_baseinfo2.gdzc = c.getFloat(c.getColumnIndex(columns[17]));
        r_baseinfo2.gjg = c.getFloat(c.getColumnIndex(columns[6]));
        r_baseinfo2.gxrq = c.getLong(c.getColumnIndex(columns[3]));
        r_baseinfo2.hg = c.getFloat(c.getColumnIndex(columns[12]));
        r_baseinfo2.jly = c.getFloat(c.getColumnIndex(columns[41]));
        r_baseinfo2.jzc = c.getFloat(c.getColumnIndex(columns[30]));
        r_baseinfo2.ldfz = c.getFloat(c.getColumnIndex(columns[20]));
        r_baseinfo2.ldzc = c.getFloat(c.getColumnIndex(columns[16]));
        r_baseinfo2.lyze = c.getFloat(c.getColumnIndex(columns[39]));
        r_baseinfo2.qtly = c.getFloat(c.getColumnIndex(columns[33]));
        r_baseinfo2.shly = c.getFloat(c.getColumnIndex(columns[40]));
        r_baseinfo2.snsytz = c.getFloat(c.getColumnIndex(columns[38]));
        r_baseinfo2.tzmgjz = c.getFloat(c.getColumnIndex(columns[43]));
        r_baseinfo2.tzsy = c.getFloat(c.getColumnIndex(columns[35]));
        r_baseinfo2.wfply = c.getFloat(c.getColumnIndex(columns[42]));
        r_baseinfo2.wxzc = c.getFloat(c.getColumnIndex(columns[18]));
        r_baseinfo2.yyly = c.getFloat(c.getColumnIndex(columns[34]));
        r_baseinfo2.yywsz = c.getFloat(c.getColumnIndex(columns[37]));
        r_baseinfo2.zbgjj = c.getFloat(c.getColumnIndex(columns[22]));
        r_baseinfo2.zgb = c.getFloat(c.getColumnIndex(columns[5]));
        r_baseinfo2.zgg = c.getFloat(c.getColumnIndex(columns[9]));
        r_baseinfo2.zyly = c.getFloat(c.getColumnIndex(columns[32]));
        r_baseinfo2.zysy = c.getFloat(c.getColumnIndex(columns[31]));
        r_baseinfo2.zzc = c.getFloat(c.getColumnIndex(columns[15]));
        return r_baseinfo2;
    }

    /**
     * 获取remote基本信息
     */
    public FinanceData getRemote_baseinfo2s(short setCode, String code) {
        FinanceData r_baseinfo2 = null;
        SQLiteDatabase db = mDjrjstkSQLiteHelper.getWritableDatabase();
        if (db != null) {
            // setcode is a short, so it is appended as a number, while code goes in as a bound
            // argument.
            String selecttion = "select * from " + TABLE_DJRJSTK + " where " + columns[0] + " =" + setCode + " and "
                    + columns[1] + " = ?";
            Cursor c = db.rawQuery(selecttion, new String[] { String.valueOf(code) });
            // Every matching row is mapped and the last one wins; with no match the method returns
            // null.
            while (c.moveToNext()) {
                r_baseinfo2 = createRemoteBaseInfo(c);
            }

            if (c != null) {
                c.close();
            }
            // The database is closed after each lookup, so the next call reopens it through the
            // helper.
            db.close();
        }

        return r_baseinfo2;
    }

    /**
     * 更新remote base2财务数据
     */
    public synchronized void updateCw(FinanceData bi) {
        // Runs synchronized on this instance so updates do not interleave, and changes only an
        // existing row; nothing is inserted when no row matches the key.
        SQLiteDatabase db = mDjrjstkSQLiteHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(columns[13], bi.bg);
        values.put(columns[36], bi.btsy);
        values.put(columns[21], bi.cqfz);
        values.put(columns[19], bi.cqtz);
        values.put(columns[7], bi.fqrfrg);
        values.put(columns[8], bi.frg);
        values.put(columns[17], bi.gdzc);
        values.put(columns[6], bi.gjg);
        values.put(columns[3], bi.gxrq);
        values.put(columns[12], bi.hg);
        values.put(columns[41], bi.jly);
        values.put(columns[30], bi.jzc);
        values.put(columns[20], bi.ldfz);
        values.put(columns[16], bi.ldzc);
        values.put(columns[39], bi.lyze);
        values.put(columns[33], bi.qtly);
        values.put(columns[40], bi.shly);
        values.put(columns[38], bi.snsytz);
        values.put(columns[43], bi.tzmgjz);
        values.put(columns[35], bi.tzsy);
        values.put(columns[42], bi.wfply);
        values.put(columns[18], bi.wxzc);
        values.put(columns[34], bi.yyly);
        values.put(columns[37], bi.yywsz);
        values.put(columns[22], bi.zbgjj);
        values.put(columns[5], bi.zgb);
        values.put(columns[9], bi.zgg);
        values.put(columns[32], bi.zyly);
        values.put(columns[31], bi.zysy);
        values.put(columns[15], bi.zzc);
        // The code bytes are decoded with the default charset and trimmed, which drops trailing
        // zero bytes or spaces: the characters 600000 followed by two zero bytes match the key
        // 600000.
        db.update(TABLE_DJRJSTK, values, columns[0] + " = ? and " + columns[1] + " = ?", new String[] {
                bi.setCode + "", new String(bi.code).trim() });
    }

}
