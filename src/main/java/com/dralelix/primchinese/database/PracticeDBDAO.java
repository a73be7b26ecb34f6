/*
 * Reads practice questions from the "practice" table through one shared PracticeDBHelper.
 * getInstance creates the single instance lazily with the application context. Every query goes
 * through getDbHelper, which makes a new helper if the field is null. getPracticesByTermAndUnit
 * maps each matching row into a Practice, while hasPracticeData only checks whether a term has any
 * rows at all.
 */
package com.dralelix.primchinese.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralelix.primchinese.MyApplication;
import com.dralelix.primchinese.database.helper.PracticeDBHelper;
import com.dralelix.primchinese.model.Practice;

import java.util.ArrayList;
import java.util.List;

public class PracticeDBDAO {

    private PracticeDBHelper dbHelper;
    private SQLiteDatabase database;

    private static PracticeDBDAO instance;

    private PracticeDBDAO(Context context) {
        dbHelper = new PracticeDBHelper(context);
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    public static PracticeDBDAO getInstance() {
        if (instance == null) {
            synchronized (PracticeDBDAO.class) {
                if (instance == null) {
                    instance = new PracticeDBDAO(MyApplication.getContext());
                }
            }
        }
        return instance;
    }

    public PracticeDBHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new PracticeDBHelper(MyApplication.getContext());
        }
        return dbHelper;
    }

    public SQLiteDatabase getWritableDatabase() {
        return getDbHelper().getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        return getDbHelper().getReadableDatabase();
    }

    /**
     * Returns an empty list when nothing matches.
     */
    public List<Practice> getPracticesByTermAndUnit(int term, int unit) {
        List<Practice> praList = new ArrayList<>();

        String selectWhere = "term = ?  and unit = ?";
        // The numbers are bound as strings in the selection arguments, so term 3 and unit 2 become
        // {"3","2"} and match rows where both columns equal those values.
        String[] args = {term + "", unit+""};

        Cursor cursor = getReadableDatabase().query("practice", null, selectWhere, args, null, null, null);
        while (cursor.moveToNext()) {
            Practice practice = new Practice();
            // Each column is looked up by name for every row; note that the "answer" column fills
            // answerIndex.
            practice.setId(cursor.getInt(cursor.getColumnIndex("id")));
            practice.setTerm(cursor.getInt(cursor.getColumnIndex("term")));
            practice.setUnit(cursor.getInt(cursor.getColumnIndex("unit")));
            practice.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
            practice.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
            practice.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
            practice.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
            practice.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
            practice.setAnswerIndex(cursor.getInt(cursor.getColumnIndex("answer")));
            practice.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
            practice.setError(cursor.getInt(cursor.getColumnIndex("error")));

            praList.add(practice);
        }

        // The cursor is closed once all rows have been copied; the database from the helper stays
        // open for later queries.
        cursor.close();
        return praList;
    }

    public boolean hasPracticeData(int term) {
        String selectWhere = "term = ? ";
        String[] args = {"" + term};

        Cursor cursor = getReadableDatabase().query("practice", null, selectWhere, args, null, null, null);
        // All matching rows are counted only to compare the count with zero, so a single question
        // for the term is enough to return true.
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }
}
