/*
 * Turns a book's string array of encoded course names into BookCourseInfo objects. Each object
 * holds the parsed lesson text, the parsed new-word items and a flag showing whether both of its
 * audio files are already on disk. getBookCourseInfoList finds the array named by the BookInfo and
 * passes each entry, with its index, to getCourseByItem. getCourseByItem splits the name into
 * parts, then calls the loaders and path builders below. Lesson text timing uses BaseDataUtil's
 * parser, while getCourseNewWords handles the new-word format itself.
 */
package com.dralelix.primchinese.util.datautil;

import android.content.Context;

import com.dralelix.primchinese.model.BookCourseInfo;
import com.dralelix.primchinese.model.BookInfo;
import com.dralelix.primchinese.model.CourseInfo;
import com.dralelix.primchinese.model.WordItem;
import com.dralelix.primchinese.util.MyUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BookCourseDataUtil extends BaseDataUtil {

    public static List<BookCourseInfo> getBookCourseInfoList(Context context, BookInfo bookInfo){
        List<BookCourseInfo> list = new ArrayList<>();
        // A null book or context gives an empty list rather than an exception.
        if (bookInfo == null || context == null) {
            return list;
        }
        int arrayId = MyUtil.getArrayIdByNameString(context, bookInfo.getArrayName());
        String[] names = context.getResources().getStringArray(arrayId);
        for (int i = 0; i < names.length; i++) {
            // The entry's position in the array becomes its unit id, and the book's term becomes
            // its term id.
            list.add(getCourseByItem(context, names[i], bookInfo.term, i));
        }
        return list;
    }

    private static BookCourseInfo getCourseByItem(Context context, String name, int termId, int unitId) {
        BookCourseInfo info = new BookCourseInfo();
        info.setTermId(termId);
        info.setUnitId(unitId);
        // The name is split as "unit_course" plus an optional "z" author part. For example,
        // "U1_springzLi" gives unit title "U1", then course "spring" and author "Li". Without an
        // underscore past index 0, the whole string goes on to the author split.
        int index = name.lastIndexOf("_");
        if (index > 0) {
            info.setUnitTitle(name.substring(0, index));
            name = name.substring(index + 1, name.length());
        }
        int zIndex = name.lastIndexOf("z");
        // A "z" counts as the author separator only past index 3. A "z" earlier than that stays in
        // the course name.
        if(zIndex > 3 ){
            info.setAuthorName(name.substring(zIndex + 1, name.length()));
            name = name.substring(0, zIndex);
        }
        info.setCourseName(name);
        info.setCourseInfo(BookCourseDataUtil.getCourseContent(context, info));
        info.setWordItems(BookCourseDataUtil.getCourseNewWords(context, info));
        File courseContentMp3 = new File(BookCourseDataUtil.getCourseContentMusicPath(context, info));
        File newWordMp3 = new File(BookCourseDataUtil.getCourseNewWordMusicPath(context, info));
        // The course counts as cached only when the lesson audio and the new-word audio both exist
        // in the course directory.
        info.isCached = courseContentMp3.exists() && newWordMp3.exists();
        return info;
    }

    /**
     * 获取课程MP3文件路径
     */
    public static String getCourseContentMusicPath(Context context,BookCourseInfo courseInfo){
        return getCoursePath(context,courseInfo.getContentMp3FileName());
    }

    /**
     * Builds the folder name for a whole term from BookCourseInfo's per-term directory name, under
     * the same course directory.
     */
    public static String getCourseContentMusicDir(Context context, int bookTerm){
        return getCoursePath(context, BookCourseInfo.getContentMp3FileDir(bookTerm));
    }

    /**
     * 获取课程生词MP3文件路径
     */
    public static String getCourseNewWordMusicPath(Context context,BookCourseInfo courseInfo){
        return getCoursePath(context,courseInfo.getNewWordMp3FileName());
    }

    public static CourseInfo getCourseContent(Context context, BookCourseInfo bookCourseInfo) {
        return getCourseContent(context, bookCourseInfo.getContentRawFileName());
    }

    public static List<WordItem> getCourseNewWords(Context context, BookCourseInfo courseInfo) {
        List<WordItem> wordItems = new ArrayList<>();
        String newWordRawFileName = courseInfo.getNewWordRawFileName();
        // If no resource has this name, opening it throws, and the method returns whatever items
        // were parsed before the failure.
        int rawId = context.getResources().getIdentifier(newWordRawFileName, "raw", context.getPackageName());
        // The reader closes the resource stream on every path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawId)))) {
            String text = "";
            // [00:00.00]组词1：
            // [00:35.64]柔(róu)%xxx
            // [00:06.55]柔[如今柔软的嘴唇，还没有说话，泪已流下。]
            while ((text = reader.readLine()) != null) {
                // Every line gets its own WordItem, including title lines and blank lines. This
                // keeps the list index equal to the line index, which CoursePageView uses as the
                // row position.
                WordItem wordItem = new WordItem();
                wordItems.add(wordItem);
                int begin = text.indexOf("[");
                int end = text.indexOf("]");
                // The time is optional. A line without "]" keeps the item's default time and is
                // parsed as plain text.
                if (end >= 0) {
                    String timeStr = text.substring(begin + 1, end);
                    wordItem.setTimeBegin(parseStrToMsec(timeStr));
                    text = text.substring(end + 1);
                }
                // A line that ends with a full-width colon and has no "%" or "[" is a group
                // heading. It sets only the title and skips the rest of the parsing.
                if (text.endsWith("：") && !text.contains("%") && !text.contains("[") ) {
                    wordItem.setTitle(text);
                    continue;
                }
                // Everything after the first "[" in the remaining text becomes the example
                // sentence. The part before it goes on to the word and radical split.
                if (text.contains("[")) {
                    String sentence = text.substring(text.indexOf("[") + 1, text.length());
                    wordItem.setSentence(sentence);
                    text = text.substring(0, text.indexOf("["));
                }
                // A "%" splits the word from its radical. For example, "ab(x)%y" gives word
                // "ab(x)" and header "y". Text without "%" is used whole as the word.
                if (!text.contains("%")) {
                    wordItem.setNewWrod(text);
                } else {
                    String newWrod = text.substring(0, text.indexOf("%"));
                    wordItem.setNewWrod(newWrod);
                    String wordHead = text.substring(text.indexOf("%") + 1, text.length());
                    wordItem.setWordHeader(wordHead);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordItems;
    }
}
