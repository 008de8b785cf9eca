/*
 * Creates and opens the quote_self.db SQLite database behind SelfDatabaseHelper, holding one table
 * with a row per watched market id and label.
 */
package com.jalrovel.qh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SelfSQLiteHelper extends SQLiteOpenHelper {

    private static int DB_VERSION = 1;
    private static String DB_NAME = "quote_self.db";
    /**
     * Public because SelfDatabaseHelper builds its SQL and table arguments from this name.
     */
    public static String TB_NAME = "self_table";

    public SelfSQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs only when the database file is first created; the statement runs inside a transaction
     * and, with IF NOT EXISTS, leaves an existing table alone.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.beginTransaction();
        StringBuilder sb = new StringBuilder();
        sb.setLength(0);
        sb.append(" CREATE TABLE IF NOT EXISTS " + TB_NAME);
        sb.append("(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,iMarketID INTEGER DEFAULT(0),szLable TEXT DEFAULT NULL,status " +
                  "NVARCHAR DEFAULT NULL,order_id INTEGER DEFAULT(0),uid TEXT DEFAULT NULL,time_t LONG  DEFAULT(0));");
        db.execSQL(sb.toString());
        sb.setLength(0);
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Version 1 is the only schema, and this hook does nothing, so raising DB_VERSION leaves the
     * table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
