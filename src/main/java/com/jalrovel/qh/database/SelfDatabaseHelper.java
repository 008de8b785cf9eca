/*
 * Keeps a watch list of securities, keyed by market id and label, in one SQLite table, and adds,
 * re-statuses, deletes and queries its rows. All the read and write methods are synchronized on
 * the instance, open the writable database through the SQLiteOpenHelper, and map each fetched row
 * into a SelfSec through buildSelfSec. Labels are trimmed before being written or matched, so a
 * market id plus a trimmed label identifies a row. Query methods return null, not an empty list,
 * when nothing matches, and close the database after reading; insert, update and delete calls
 * leave it open. Many reads drop rows whose status is 2 or 4.
 */
package com.jalrovel.qh.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrovel.qh.bean.SelfSec;
import com.jalrovel.qh.stock.CanvasHelper;

import java.util.ArrayList;
import java.util.List;

public class SelfDatabaseHelper {

    /**
     * Kept only to build the SQLiteOpenHelper in the constructor.
     */
    private Context mContext = null;
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static SelfDatabaseHelper mInstance = null;
    private SelfSQLiteHelper mSqlHelper = null;

    /**
     * The constructor is public, so instances besides the shared one can be made, each with its
     * own SQLiteOpenHelper and its own lock.
     */
    public SelfDatabaseHelper(Context context) {
        mContext = context;
        mSqlHelper = new SelfSQLiteHelper(mContext);
    }

    /**
     * Only the context passed on the first call is kept; later contexts are ignored once the
     * instance exists.
     */
    public static SelfDatabaseHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SelfDatabaseHelper(context);
        }
        return mInstance;
    }

    /**
     * Removes every row with no condition.
     */
    public synchronized void deleteSelfSec() {
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            db.execSQL("delete from " + SelfSQLiteHelper.TB_NAME);
        }
    }

    /**
     * The market id is bound as a string; because the column has INTEGER affinity, SQLite converts
     * the bound text back to a number before comparing. Every row with that market id and trimmed
     * label is removed, duplicates included.
     */
    public synchronized void deleteSelfSec(SelfSec dbSec) {
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        db.delete(SelfSQLiteHelper.TB_NAME, "iMarketID = ? and szLable = ?",
                  new String[] {
                      dbSec.getiMarketID() + "", dbSec.getSzLable().trim()
                  });
    }

    /**
     * Same delete as the SelfSec overload, taking the key as separate values.
     */
    public synchronized void deleteSelfSec(short iMarketId,String szLable) {
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        db.delete(SelfSQLiteHelper.TB_NAME, "iMarketID = ? and szLable = ?",
                  new String[] {
                      iMarketId + "", szLable.trim()
                  });
    }
    
    /**
     * The market id is concatenated straight into the condition. Rows with status 2 or 4 are
     * dropped, and rows whose status is NULL also fail the != comparisons and are left out.
     */
    public synchronized List<SelfSec> getSelfSecsByMarketId(short iMarketId) {
        List<SelfSec> dbSecsList = null;
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            String whereClause = "iMarketID = " + iMarketId + " and (status != 2 and status != 4)  " ;
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, whereClause, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                dbSecsList = new ArrayList<SelfSec>();
                while (cursor.moveToNext()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                    dbSecsList.add(dbSec);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dbSecsList;
    }

    /**
     * Despite its name, the argument is a raw SQL condition wrapped in parentheses, for example
     * "iMarketID = 1 or iMarketID = 2". The trailing order by is carried inside the selection
     * text, so rows come back newest insert first.
     */
    public synchronized List<SelfSec> getSelfSecsByMarketId(String iMarketId) {
        List<SelfSec> dbSecsList = null;
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            String whereClause = "(" + iMarketId + ") and (status != 2 and status != 4) order by _id desc " ;
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, whereClause, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                dbSecsList = new ArrayList<SelfSec>();
                while (cursor.moveToNext()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                    dbSecsList.add(dbSec);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dbSecsList;
    }

    /**
     * Matches either of two market ids and also requires uid to be NULL.
     */
    public synchronized List<SelfSec> getSelfSecsByMarketId(short iMarketId, short otherMarketId) {
        List<SelfSec> dbSecsList = null;
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            String whereClause = "(iMarketID = " + iMarketId + " or iMarketID = " + otherMarketId + ")"
                    + " and (status != 2 and status != 4) and uid is null " ;
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, whereClause, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                dbSecsList = new ArrayList<SelfSec>();
                while (cursor.moveToNext()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                    dbSecsList.add(dbSec);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dbSecsList;
    }
    
    /**
     * Runs the same query and row mapping as the String overload of getSelfSecsByMarketId.
     */
    public synchronized List<SelfSec> getFurtherSelfSecsByMarketId(String iMarketId) {
        List<SelfSec> dbSecsList = null;
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            String whereClause = "(" + iMarketId + ") and (status != 2 and status != 4) order by _id desc " ;
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, whereClause, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                dbSecsList = new ArrayList<SelfSec>();
                while (cursor.moveToNext()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                    dbSecsList.add(dbSec);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dbSecsList;
    }
    
    /**
     * Same query as the String overload of getSelfSecsByMarketId, but keeps only rows for which
     * CanvasHelper.getSecType returns 6 or 16.
     */
    public synchronized List<SelfSec> getJJSelfSecsByMarketId(String iMarketId) {
        List<SelfSec> dbSecsList = null;
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            String whereClause = "(" + iMarketId + ") and (status != 2 and status != 4) order by _id desc " ;
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, whereClause, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                dbSecsList = new ArrayList<SelfSec>();
                while (cursor.moveToNext()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                    // The label is passed as bytes in the platform default charset.
                    int type = CanvasHelper.getSecType(dbSec.getiMarketID(),dbSec.getSzLable().getBytes());
                    // Rows that fail the test are skipped, so when rows exist but none pass, the
                    // result is an empty list rather than null.
                    if (type != 6 && type != 16) {//不是基金
                        continue;
                    }
                    dbSecsList.add(dbSec);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dbSecsList;
    }
    
    /**
     * Complement of getJJSelfSecsByMarketId: keeps rows whose type is neither 6 nor 16. The result
     * can likewise be an empty, non-null list.
     */
    public synchronized List<SelfSec> getStockSelfSecsByMarketId(String iMarketId) {
        List<SelfSec> dbSecsList = null;
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            String whereClause = "(" + iMarketId + ") and (status != 2 and status != 4) order by _id desc " ;
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, whereClause, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                dbSecsList = new ArrayList<SelfSec>();
                while (cursor.moveToNext()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                    int type = CanvasHelper.getSecType(dbSec.getiMarketID(),dbSec.getSzLable().getBytes());
                    if (type != 6 && type != 16) {//不是基金
                        dbSecsList.add(dbSec);
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dbSecsList;
    }

    /**
     * Reads across all markets, dropping status 2 and 4 rows (and NULL-status rows, since the
     * comparisons fail for them).
     */
    public synchronized List<SelfSec> getSelfSecs() {
        List<SelfSec> dbSecsList = null;
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            String whereClause = "status != 2 and status != 4" ;
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, whereClause, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                dbSecsList = new ArrayList<SelfSec>();
                while (cursor.moveToNext()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                    dbSecsList.add(dbSec);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dbSecsList;
    }

    /**
     * Selects rows whose itime_t is above the given value and whose uid is NULL. There is no
     * status filter here, so rows with status 2 or 4 are included.
     */
    public synchronized List<SelfSec> getSynSelfSecs(long order_id) {
        List<SelfSec> dbSecsList = null;
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            String whereClause = "itime_t > " + order_id +" and uid is null" ;
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, whereClause, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                dbSecsList = new ArrayList<SelfSec>();
                while (cursor.moveToNext()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                    dbSecsList.add(dbSec);
                }
            }

            if (cursor != null) {
                cursor.close();
            }
            db.close();

        }
        return dbSecsList;
    }

    /**
     * Unlike getSelfSecs, this excludes status 2 and 3, so status 4 rows are returned here.
     */
    public synchronized List<SelfSec> getAllSelfSecs() {
        List<SelfSec> dbSecsList = null;
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            String whereClause = "status != 2 and status != 3" ;
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, whereClause, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                dbSecsList = new ArrayList<SelfSec>();
                while (cursor.moveToNext()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                    dbSecsList.add(dbSec);
                }
            }

            if (cursor != null) {
                cursor.close();
            }
            db.close();

        }
        return dbSecsList;
    }

    /**
     * Returns the row with the largest time_t across all statuses, or null when the table is
     * empty. If several rows share that time_t, which one comes first is left to SQLite.
     */
    public synchronized SelfSec getLatelySelfSec() {
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {

            // select * fetches every column; buildSelfSec reads only the four it needs, by name.
            String sql = "select * from " + SelfSQLiteHelper.TB_NAME + "  order by time_t desc";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();

        }
        return dbSec;
    }

    /**
     * Returns the stored row, not a boolean; null means no row has this market id and trimmed
     * label. Status is not filtered, so a row with status 2 or 4 still counts as existing.
     */
    public synchronized SelfSec isSelfSecExist(short iMarketId, String szLable) {
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, "iMarketID = ? and szLable = ?", new String[] {
                iMarketId + "", szLable.trim()
            }, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first match is mapped when duplicates exist.
                if (cursor.moveToFirst()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                }
            }

            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dbSec;
    }
    
    /**
     * Same lookup as the other overload, with the key taken from the SelfSec.
     */
    public synchronized SelfSec isSelfSecExist(SelfSec selfSec) {
        SelfSec dbSec = null;
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        if (db != null) {
            cursor = db.query(SelfSQLiteHelper.TB_NAME, new String[] {
                "iMarketID", "szLable", "status", "time_t"
            }, "iMarketID = ? and szLable = ?", new String[] {
                selfSec.getiMarketID() + "", selfSec.getSzLable().trim()
            }, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    dbSec = new SelfSec();
                    buildSelfSec(dbSec, cursor);
                }
            }

            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dbSec;
    }

    /**
     * time_t is stored in seconds, e.g. 1700000000123 ms / 1000 = 1700000000, and uid is set to
     * "guest". Neither this method nor the schema prevents duplicates, so a second call with the
     * same key adds another row.
     */
    public synchronized void insterSelfSec(short iMarketId, short status, String szLable) {
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("iMarketID", iMarketId);
        values.put("status", status);
        values.put("szLable", szLable.trim());
        values.put("time_t", System.currentTimeMillis() / 1000);
        values.put("uid", "guest");
        db.insert(SelfSQLiteHelper.TB_NAME, null, values);
    }
    
    /**
     * Same insert as the other overload, with status and key taken from the SelfSec; its own time
     * field is ignored in favour of the current time.
     */
    public synchronized void insterSelfSec(SelfSec selfSec) {
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("iMarketID", selfSec.getiMarketID());
        values.put("status", selfSec.getStatus());
        values.put("szLable", selfSec.getSzLable().trim());
        values.put("time_t", System.currentTimeMillis() / 1000);
        values.put("uid", "guest");
        db.insert(SelfSQLiteHelper.TB_NAME, null, values);
    }

    /**
     * Sets the given status and refreshes time_t on every row matching the key. When no row
     * matches, nothing changes and no row is inserted.
     */
    public synchronized void updateSelfSec(short status,SelfSec selfSec) {
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("time_t", System.currentTimeMillis() / 1000);

        db.update(SelfSQLiteHelper.TB_NAME, values, "iMarketID = ? and szLable = ?",
                  new String[] {
                	  selfSec.getiMarketID() + "", selfSec.getSzLable().trim()
                  });
    }
    
    /**
     * Like the other updates, but the new status comes from the SelfSec itself.
     */
    public synchronized void updateSelfSec(SelfSec selfSec) {
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", selfSec.getStatus());
        values.put("time_t", System.currentTimeMillis() / 1000);

        db.update(SelfSQLiteHelper.TB_NAME, values, "iMarketID = ? and szLable = ?",
                  new String[] {
                	  selfSec.getiMarketID() + "", selfSec.getSzLable().trim()
                  });
    }
    
    /**
     * Here the String parameter is the label, trimmed before matching.
     */
    public synchronized void updateSelfSec(short status,short iMarketId,String selfSec) {
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("time_t", System.currentTimeMillis() / 1000);

        db.update(SelfSQLiteHelper.TB_NAME, values, "iMarketID = ? and szLable = ?",
                  new String[] {
                	  iMarketId + "", selfSec.trim()
                  });
    }
    

    /**
     * Counts every row whatever its status by loading them all and reading the cursor size; the
     * result stays 0 when the table is empty.
     */
    public synchronized int getAllSelfSecCounts() {
        Cursor cursor = null;
        SQLiteDatabase db = mSqlHelper.getWritableDatabase();
        int count = 0;
        if (db != null) {

            String sql = "select * from " + SelfSQLiteHelper.TB_NAME;
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    count = cursor.getCount();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();

        }
        return count;
    }

    /**
     * Looks up columns by name, so the cursor must contain iMarketID, status, szLable and time_t;
     * each query above selects them or uses select *.
     */
    private synchronized void buildSelfSec(SelfSec dbSec, Cursor cursor) {
        dbSec.setiMarketID(cursor.getShort(cursor.getColumnIndex("iMarketID")));
        dbSec.setStatus(cursor.getShort(cursor.getColumnIndex("status")));
        dbSec.setSzLable(cursor.getString(cursor.getColumnIndex("szLable")));
        dbSec.setTime_T(cursor.getLong(cursor.getColumnIndex("time_t")));
    }
}
