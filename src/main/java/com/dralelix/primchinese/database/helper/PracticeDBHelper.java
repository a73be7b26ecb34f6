package com.dralelix.primchinese.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens chinese_practice.db, the practice database that LoadingActivity copies from res/raw into
 * the database folder. The copy already holds the table `practice`, so create and upgrade do
 * nothing.
 */
public class PracticeDBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "chinese_practice.db";
    private static final int DB_VERSION = 1;

    public PracticeDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
