package com.brinotia.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.base.util.L;

public class DBUtils {

    /** Runs one SQL statement; a failure is logged, not thrown (e.g. a column that already exists). */
    public static void execute(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            L.e("DBUtils execute failed sql=" + sql + " e=" + e);
        }
    }

    /** The column's text in the current row, or null when the column is missing. */
    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
