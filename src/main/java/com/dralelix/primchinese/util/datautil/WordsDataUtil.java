/*
 * Builds WordInfo entries for word lessons, which are text only, from a string array of encoded
 * names. getWordInfoList finds the array named by the WordsInfo and passes each name, with its
 * index and the WordsInfo key, to getCourseByItem. getCourseByItem splits the name into parts and
 * loads the text with getCourseContent. That method uses the key, through
 * WordInfo.getContentRawFileName, to pick which raw file to read.
 */
package com.dralelix.primchinese.util.datautil;

import android.content.Context;

import com.dralelix.primchinese.model.WordInfo;
import com.dralelix.primchinese.model.WordsInfo;
import com.dralelix.primchinese.util.MyUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class WordsDataUtil extends BaseDataUtil {

    public static List<WordInfo> getWordInfoList(Context context, WordsInfo wordsInfo){
        List<WordInfo> list = new ArrayList<>();
        // A null words info or context gives an empty list.
        if (wordsInfo == null || context == null) {
            return list;
        }
        int arrayId = MyUtil.getArrayIdByNameString(context, wordsInfo.getArrayName());
        String[] names = context.getResources().getStringArray(arrayId);
        for (int i = 0; i < names.length; i++) {
            // The same key goes to every entry, so all lessons in one list read the same kind of
            // raw file.
            list.add(getCourseByItem(context, names[i], wordsInfo.term, i, wordsInfo.key));
        }
        return list;
    }

    private static WordInfo getCourseByItem(Context context,  String name, int termId,
                                                     int unitId, String key) {
        WordInfo info = new WordInfo();
        info.setTermId(termId);
        info.setUnitId(unitId);
        int index = name.lastIndexOf("_");
        if (index > 0) {
            info.setUnitTitle(name.substring(0, index));
            name = name.substring(index + 1, name.length());
        }
        int zIndex = name.lastIndexOf("z");
        // As in the book loader, a "z" counts as the author separator only past index 3.
        if(zIndex > 3 ){
            info.setAuthorName(name.substring(zIndex + 1, name.length()));
            name = name.substring(0, zIndex);
        }
        info.setCourseName(name);
        info.setContent(WordsDataUtil.getCourseContent(context, info, key));
        // These lessons have no audio, so the entry is marked cached and without music, with no
        // file check.
        info.isCached = true;
        info.setHasMusic(false);
        return info;
    }

    /**
     * 读取字词课程的文本内容
     */
    public static String getCourseContent(Context context, WordInfo wordInfo, String key){
        StringBuffer stringBuffer = new StringBuffer();
        String contentRawFileName = wordInfo.getContentRawFileName(key);
        // If no resource has this name, opening it throws, and the catch returns whatever text was
        // read so far, possibly an empty string.
        int rawId = context.getResources().getIdentifier(contentRawFileName, "raw", context.getPackageName());
        // The reader closes the resource stream on every path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawId)))) {
            String text = "";
            while ((text = reader.readLine()) != null) {
                // Lines are joined with nothing between them, so the line breaks from the file do
                // not appear in the result.
                stringBuffer.append(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }
}
