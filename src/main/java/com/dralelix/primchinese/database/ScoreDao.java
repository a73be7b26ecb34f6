/*
 * Stores and reads score rows keyed by lesson id and process type in the score table that
 * ScoreSQLHelper defines. Each method opens the database from the helper, runs one query or write,
 * and closes the cursor and the database before returning. saveOrUpdate chooses between insert and
 * update by first calling getLessonScore. The two count methods report how many rows have a given
 * type, either alone or together with an exact score.
 */
package com.dralelix.primchinese.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralelix.primchinese.database.helper.ScoreSQLHelper;
import com.dralelix.primchinese.model.ScoreDto;

import java.util.Date;

/**
 * 类功能：   测试得分成绩的读写。
 */

public class ScoreDao {
    private ScoreSQLHelper helper;
    private Context context;
    private static ScoreDao instance;

    /**
     * The instance is created on the first call from the context passed then; later calls ignore
     * their context argument.
     */
    public static ScoreDao getInstance(Context context) {
        if (instance == null) {
            instance = new ScoreDao(context);
        }
        return instance;
    }

    private ScoreDao(Context context) {
        this.context = context;
        this.helper = new ScoreSQLHelper(context);
    }

    /**
     * Returns null when no row matches the id and type; when several rows match, only the first
     * one read is used.
     */
    public ScoreDto getLessonScore(int lessonId, int processType) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(ScoreSQLHelper.TABLE_NAME, null, "id=? AND type=?", new String[]{String.valueOf(lessonId), String.valueOf(processType)}, null, null, null);
        ScoreDto scoreDto = null;
        if (cursor.moveToNext()) {
            scoreDto = new ScoreDto();
            scoreDto.setId(cursor.getInt(cursor.getColumnIndex(ScoreSQLHelper.Column.ID)));
            scoreDto.setType(cursor.getInt(cursor.getColumnIndex(ScoreSQLHelper.Column.TYPE)));
            scoreDto.setScore(cursor.getInt(cursor.getColumnIndex(ScoreSQLHelper.Column.SCORE)));
            scoreDto.setUsedTime(cursor.getInt(cursor.getColumnIndex(ScoreSQLHelper.Column.USEDTIME)));
        }
        cursor.close();
        db.close();
        return scoreDto;
    }

    /**
     * Returns 0 when no row matches, which is the same value a stored score of 0 gives.
     */
    public int getScore(int lessonId, int processType) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(ScoreSQLHelper.TABLE_NAME, null, "id=? AND type=?", new String[]{String.valueOf(lessonId), String.valueOf(processType)}, null, null, null);
        int score = 0;
        if (cursor.moveToNext()) {
            score = cursor.getInt(cursor.getColumnIndex(ScoreSQLHelper.Column.SCORE));
        }
        cursor.close();
        db.close();
        return score;
    }

    public void saveOrUpdate(int lessonId, int processType, int score, int usedTime) {
        // The table has no key on id and type, so this lookup is what keeps a second row from
        // being inserted for the same pair.
        if (getLessonScore(lessonId, processType) == null) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(ScoreSQLHelper.Column.ID, lessonId);
            values.put(ScoreSQLHelper.Column.TYPE, processType);
            values.put(ScoreSQLHelper.Column.SCORE, score);
            values.put(ScoreSQLHelper.Column.USEDTIME, usedTime);
            // lastTime is written only on insert, as milliseconds since the epoch; update leaves
            // it as it was.
            values.put(ScoreSQLHelper.Column.LASTTIME, new Date().getTime());
            // With ID given as the null-column hack, the insert would still go through if values
            // were empty; here all five columns are set.
            db.insert(ScoreSQLHelper.TABLE_NAME, ScoreSQLHelper.Column.ID, values);
            db.close();
        } else {
            update(lessonId, processType, score, usedTime);
        }
    }

    public void update(int lessonId, int processType, int score, int usedTime) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ScoreSQLHelper.Column.SCORE, score);
        values.put(ScoreSQLHelper.Column.USEDTIME, usedTime);
        // Sets score and usedTime on every row that matches both id and type; the id and type
        // themselves never change.
        db.update(ScoreSQLHelper.TABLE_NAME, values, "id=? AND type=?", new String[]{String.valueOf(lessonId), String.valueOf(processType)});
        db.close();
    }

    public int getWordCount(int processType, int score) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Counts rows whose score equals the given value exactly; for example, score 3 with type 1
        // counts only the rows where score is 3 and type is 1.
        Cursor cursor = db.query(ScoreSQLHelper.TABLE_NAME, null, "score=? AND type=?", new String[]{String.valueOf(score), String.valueOf(processType)}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public int getWordCountByType(int processType) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(ScoreSQLHelper.TABLE_NAME, null, "type=?", new String[]{String.valueOf(processType)}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }
}
