/*
 * Defines score.db and its single score table at version 2. New installs get all five columns from
 * onCreate. A database still at version 1 gets the usedTime and lastTime columns added in
 * onUpgrade, so the same Column names work in both cases.
 */
package com.dralelix.primchinese.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinotia.base.db.DBUtils;

/**
 * 类功能：   测试得分成绩表。
 */
public class ScoreSQLHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 2;
    public final static String DB_NAME = "score.db";
    public final static String TABLE_NAME = "score";

    public ScoreSQLHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public interface Column {
        String ID = "id";
        String TYPE = "type";
        String SCORE = "score";
        String USEDTIME = "usedTime";
        String LASTTIME = "lastTime";
    }

    /**
     * Expands to "create table score(id integer, type integer default 0, usedTime integer default
     * 0, lastTime integer default 0, score integer)"; id has no primary key or unique constraint.
     */
    private static final String CREATE_SCORE_UNIT = "create table " + TABLE_NAME +
            "(" +
            Column.ID + " integer, " +
            Column.TYPE + " integer default 0, " +
            Column.USEDTIME + " integer default 0, " +
            Column.LASTTIME + " integer default 0, " +
            Column.SCORE + " integer" +
            ")";

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_SCORE_UNIT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only version 1 is migrated, and any other old version runs no statements; usedTime added
        // this way has no default, unlike the column onCreate makes.
        if (oldVersion == 1) {
            DBUtils.execute(sqLiteDatabase, "ALTER table " + TABLE_NAME + " ADD COLUMN " + Column.USEDTIME + " integer");
            DBUtils.execute(sqLiteDatabase, "ALTER table " + TABLE_NAME + " ADD COLUMN " + Column.LASTTIME + " integer default 0");
        }
    }
}
