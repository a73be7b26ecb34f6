/*
 * Reads the bundled read-only content database: lessons and their categories, grades, per-lesson
 * yuwen entries, single characters with their voice keys, and phrases with their explanations.
 * openDatabase copies the raw resource into the app data directory on first use and opens it.
 * Every finder opens its own connection, runs one or two queries, maps rows through a private
 * fetch helper, closes the cursor and the connection, and returns. Failures are printed and
 * swallowed, so callers get an empty list or null instead of an exception; the static database
 * field holds whichever connection was opened last.
 */
package com.dralelix.primchinese.datas;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.model.MasterCiyu;
import com.dralelix.primchinese.model.MasterCourse;
import com.dralelix.primchinese.model.MasterGrade;
import com.dralelix.primchinese.model.MasterWord;
import com.dralelix.primchinese.model.MasterYuwen;
import com.brinotia.base.db.DBUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MasterData {

    /**
     * Last connection opened by openDatabase; each finder closes it before returning, so it does
     * not stay open between calls.
     */
    private static SQLiteDatabase database;
    public static final String PACKAGE_NAME = "com.dralelix.primchinese";
    /**
     * File name of the copied database inside the package directory; the copy runs only when no
     * file of this name exists, so devices that already hold the file get a changed raw resource
     * only under a new name.
     */
    public static final String DATABASE_FILENAME = "wordv19";

    /**
     * 打开master数据库，文件不存在时先从raw资源复制
     */
    public static SQLiteDatabase openDatabase(Context context) {
        // Any failure in creating the directory, copying or opening lands in the catch below, and
        // the method then returns null.
        try {
            // With a data directory of "/data", this gives "/data/data/com.dralelix.primchinese".
            String databasePath = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME;
            // With the path above this gives /data/data/com.dralelix.primchinese/wordv19.
            String databaseFilename = databasePath + "/" + DATABASE_FILENAME;
            File dir = new File(databasePath);
            // mkdir creates only the last directory level and its result is not checked; if the
            // directory still does not exist, opening the output stream below throws and the
            // method returns null.
            if (!dir.exists()) {
                dir.mkdir();
            }
            // An existing file is kept as is, so the copy happens once and later opens go straight
            // to openOrCreateDatabase.
            if (!(new File(databaseFilename)).exists()) {
                // The copy is written beside the database and renamed only once complete, so a
                // failed copy is never opened as the database; both streams close on every path.
                File copy = new File(databaseFilename + ".tmp");
                try (InputStream is = context.getResources().openRawResource(R.raw.master);
                     FileOutputStream fos = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    int count = 0;
                    // read returns -1 at end of stream, which ends the loop; each pass writes
                    // exactly the count bytes read, so a short final chunk is not padded.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                }
                copy.renameTo(new File(databaseFilename));
            }
            // The null factory selects the default cursor type.
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
            return database;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the explain text of the word_explain row for word, or null when none matches; if
     * several rows match, the loop keeps the last one.
     */
    public static String findWordExplain(Context context, String word) {
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from word_explain where word=?";
        String result = null;
        try {
            // String.valueOf turns a null word into the text "null", so a null argument searches
            // for that literal rather than failing.
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(word)});
            while (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex("explain"));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup as findCiyuExplain but against the xxjs table; both return one string per
     * matching row, in cursor order, and an empty list when nothing matches.
     */
    public static List<String> findCiyuDetail(Context context, int cid) {
        return findCiyuExplain(context, "xxjs", cid);
    }

    public static List<String> findCiyuExplain(Context context, int cid) {
        return findCiyuExplain(context, "cyjs", cid);
    }

    /**
     * Private, so the table name comes only from the two public variants, and cid is an int, so
     * the SQL holds digits there; for example table cyjs and cid 7 give "select * from cyjs where
     * cyid=7".
     */
    private static List<String> findCiyuExplain(Context context, String table, int cid) {
        List<String> list = new ArrayList<String>();
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from " + table + " where cyid=" + cid;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("explain")));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Substring match: word 人 becomes the pattern %人% and matches every ciyu whose name contains
     * it; a % or _ inside word acts as a wildcard too, and an empty word matches all rows.
     */
    public static List<MasterCiyu> findCiyuByWord(Context context, String word) {
        List<MasterCiyu> list = new ArrayList<MasterCiyu>();
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from ciyu where name like ?";
        try {
            Cursor cursor = database.rawQuery(sql, new String[]{"%" + word + "%"});
            while (cursor.moveToNext()) {
                list.add(fetchCiyu(cursor));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Exact name match; only the first matching row is mapped, and null comes back when none
     * matches or the query fails.
     */
    public static MasterCiyu findCiyuByName(Context context, String name) {
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from ciyu where name = ?";
        MasterCiyu ciyu = null;
        try {
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(name)});
            if (cursor.moveToNext()) {
                ciyu = fetchCiyu(cursor);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ciyu;
    }

    /**
     * Lists every grade row for the given version in cursor order; a version with no rows gives an
     * empty list.
     */
    public static List<MasterGrade> findGrades(Context context, int version) {
        List<MasterGrade> list = new ArrayList<MasterGrade>();
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from grade where version=" + version;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs and the list stays empty.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                MasterGrade grade = new MasterGrade();
                grade.setId(cursor.getInt(cursor.getColumnIndex("id")));
                grade.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                grade.setName(cursor.getString(cursor.getColumnIndex("name")));
                grade.setSubname(cursor.getString(cursor.getColumnIndex("subname")));
                list.add(grade);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Looks up the voice key by spell first and by character only as a fallback: a spell shared by
     * several rows returns the key of whichever row the cursor yields first, whatever word was
     * passed; only when no row has that spell is the word column tried, and null comes back when
     * both miss.
     */
    public static String findVoiceKey(Context context, String word, String spell) {
        SQLiteDatabase database = MasterData.openDatabase(context);
        String specSql = "select * from word where spell=?";
        String key = null;
        try {
            Cursor cursor = database.rawQuery(specSql, new String[]{String.valueOf(spell)});
            if (cursor.moveToNext()) {
                key = cursor.getString(cursor.getColumnIndex("key"));
            } else {
                String sql = "select * from word where word=?";
                // The first cursor is closed before the variable is reused, since only the second
                // cursor reaches the close below.
                cursor.close();
                cursor = database.rawQuery(sql, new String[]{String.valueOf(word)});
                if (cursor.moveToNext()) {
                    key = cursor.getString(cursor.getColumnIndex("key"));
                }
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Fetches one grade by id with the same column mapping as the loop in findGrades, so a new
     * grade column has to be added in both places.
     */
    public static MasterGrade findGradeById(Context context, int gid) {
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from grade where id=" + gid;
        MasterGrade grade = null;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                grade = new MasterGrade();
                grade.setId(cursor.getInt(cursor.getColumnIndex("id")));
                grade.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                grade.setName(cursor.getString(cursor.getColumnIndex("name")));
                grade.setSubname(cursor.getString(cursor.getColumnIndex("subname")));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return grade;
    }

    /**
     * Maps each yuwen row of the lesson through fetchYuwen; findWordByLesson runs the same query
     * but keeps only the word column.
     */
    public static List<MasterYuwen> findYuwenByLesson(Context context, int lesson) {
        List<MasterYuwen> list = new ArrayList<MasterYuwen>();
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from yuwen where lesson=" + lesson;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                list.add(fetchYuwen(cursor));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static ArrayList<String> findWordByLesson(Context context, int lesson) {
        ArrayList<String> list = new ArrayList<String>();
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from yuwen where lesson=" + lesson;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // DBUtils.getString reads the word column by name, giving the lesson's characters
                // in cursor order.
                list.add(DBUtils.getString(cursor, "word"));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Both filters must match; grade and category are ints joined into the SQL, so the statement
     * keeps a fixed shape.
     */
    public static List<MasterCourse> findCourses(Context context, int grade, int category) {
        List<MasterCourse> list = new ArrayList<MasterCourse>();
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from lesson where grade=" + grade + " AND category=" + category;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                list.add(MasterData.fetchCourse(cursor));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * distinct makes each category appear once even when many lessons of the grade share it.
     */
    public static List<Integer> findCategoriesByGrade(Context context, int grade) {
        List<Integer> list = new ArrayList<Integer>();
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select distinct category from lesson where grade=" + grade;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                list.add(cursor.getInt(cursor.getColumnIndex("category")));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static MasterYuwen findYuwenById(Context context, int yid) {
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from yuwen where id=" + yid;
        MasterYuwen yuwen = null;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                yuwen = fetchYuwen(cursor);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yuwen;
    }

    /**
     * Orders the matches by common descending, so the row with the largest common value comes
     * first; findOneWordByWord takes its result from that order.
     */
    public static List<MasterWord> findWordByWord(Context context, String word) {
        List<MasterWord> list = new ArrayList<MasterWord>();
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from word where word=? order by common desc";
        try {
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(word)});
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                list.add(fetchWord(cursor));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the first row from findWordByWord, the one with the largest common value, or null
     * when the character has no row or the lookup failed.
     */
    public static MasterWord findOneWordByWord(Context context, String word) {
        List<MasterWord> list = findWordByWord(context, word);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The id goes into the SQL inside quotes; the loop keeps the last row read, so with one
     * matching row that row is returned and with none the result is null.
     */
    public static MasterWord findWordById(Context context, int wid) {
        SQLiteDatabase database = MasterData.openDatabase(context);
        String sql = "select * from word where id='" + wid + "'";
        MasterWord word = null;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                word = fetchWord(cursor);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return word;
    }

    /**
     * Builds a MasterWord from the current row; every named column must be present in the result,
     * which the select * queries on the word table supply.
     */
    private static MasterWord fetchWord(Cursor cursor) {
        MasterWord word = new MasterWord();
        word.setId(cursor.getInt(cursor.getColumnIndex("id")));
        word.setKey(cursor.getString(cursor.getColumnIndex("key")));
        word.setSpell(cursor.getString(cursor.getColumnIndex("spell")));
        word.setWord(cursor.getString(cursor.getColumnIndex("word")));
        word.setStroke(cursor.getInt(cursor.getColumnIndex("stroke")));
        word.setRadical(cursor.getString(cursor.getColumnIndex("radical")));
        word.setCommon(cursor.getInt(cursor.getColumnIndex("common")));
        word.setWeight(cursor.getInt(cursor.getColumnIndex("weight")));
        word.setImage(cursor.getString(cursor.getColumnIndex("image")));
        word.setPhrase(cursor.getString(cursor.getColumnIndex("phrase")));
        return word;
    }

    private static MasterCourse fetchCourse(Cursor cursor) {
        MasterCourse course = new MasterCourse();
        course.setId(cursor.getInt(cursor.getColumnIndex("id")));
        course.setGrade(cursor.getInt(cursor.getColumnIndex("grade")));
        course.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
        course.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        return course;
    }

    private static MasterYuwen fetchYuwen(Cursor cursor) {
        MasterYuwen yuwen = new MasterYuwen();
        yuwen.setId(cursor.getInt(cursor.getColumnIndex("id")));
        yuwen.setLesson(cursor.getInt(cursor.getColumnIndex("lesson")));
        yuwen.setSub(cursor.getInt(cursor.getColumnIndex("sub")));
        yuwen.setWord(cursor.getString(cursor.getColumnIndex("word")));
        return yuwen;
    }

    /**
     * The name column is stored through setCiyu, so the phrase text sits in the ciyu field of the
     * model.
     */
    private static MasterCiyu fetchCiyu(Cursor cursor) {
        MasterCiyu ciyu = new MasterCiyu();
        ciyu.setId(cursor.getInt(cursor.getColumnIndex("id")));
        ciyu.setCiyu(cursor.getString(cursor.getColumnIndex("name")));
        ciyu.setSpell(cursor.getString(cursor.getColumnIndex("spell")));
        return ciyu;
    }

}
