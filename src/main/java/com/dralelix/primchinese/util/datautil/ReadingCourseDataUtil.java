/*
 * Builds RdInfo entries for poem or reading lessons from a string array of encoded names.
 * getReadingCourseInfoList finds the array named by the ReadingInfo and passes each name, with its
 * index, to getCourseByItem. getCourseByItem tags the entry with its ReadingType, splits the name
 * into parts, loads the timed text through BaseDataUtil and marks it cached when its single audio
 * file exists.
 */
package com.dralelix.primchinese.util.datautil;

import android.content.Context;

import com.dralelix.primchinese.model.CourseInfo;
import com.dralelix.primchinese.model.RdInfo;
import com.dralelix.primchinese.model.ReadingInfo;
import com.dralelix.primchinese.util.MyUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReadingCourseDataUtil extends BaseDataUtil {

    public static List<RdInfo> getReadingCourseInfoList(Context context, ReadingType readingType,
                                                  ReadingInfo readingInfo){
        List<RdInfo> list = new ArrayList<>();
        // A null reading info or context gives an empty list.
        if (readingInfo == null || context == null) {
            return list;
        }
        int arrayId = MyUtil.getArrayIdByNameString(context, readingInfo.getArrayName());
        String[] names = context.getResources().getStringArray(arrayId);
        for (int i = 0; i < names.length; i++) {
            // The array index becomes the unit id.
            list.add(getCourseByItem(context, readingType, names[i], readingInfo.term, i));
        }
        return list;
    }

    private static RdInfo getCourseByItem(Context context, ReadingType readingType, String name, int termId, int unitId) {
        RdInfo info = new RdInfo();
        info.setReadingType(readingType);
        info.setTermId(termId);
        info.setUnitId(unitId);
        int index = name.lastIndexOf("_");
        if (index > 0) {
            info.setUnitTitle(name.substring(0, index));
            name = name.substring(index + 1, name.length());
        }
        int zIndex = name.lastIndexOf("z");
        // Unlike the book and word loaders, any "z" past index 0 is taken as the author separator.
        // For example, "azB" gives course "a" and author "B".
        if(zIndex > 0 ){
            info.setAuthorName(name.substring(zIndex + 1, name.length()));
            name = name.substring(0, zIndex);
        }
        info.setCourseName(name);
        info.setReadingCourseInfo(getCourseContent(context, info));
        File courseContentMp3 = new File(getCourseContentMusicPath(context, info));
        // Only one audio file is checked here, since reading lessons have no separate new-word
        // audio.
        info.isCached = (courseContentMp3.exists());
        return info;
    }

    /**
     * 获取课程MP3文件路径
     */
    public static String getCourseContentMusicPath(Context context, RdInfo readingCourseInfo){
        return BaseDataUtil.getCoursePath(context,readingCourseInfo.getReadingMp3FileName());
    }
    /**
     * Returns null when the raw text resource is missing or cannot be parsed, as
     * BaseDataUtil.getCourseContent does.
     */
    public static CourseInfo getCourseContent(Context context, RdInfo readingCourseInfo) {
        return getCourseContent(context, readingCourseInfo.getReadingRawFileName());
    }


    /**
     * Passed into each RdInfo, so an entry records whether it came from the poem list or the
     * reading list.
     */
    public enum ReadingType implements Serializable {
        POEM, // 古诗
        READING //阅读
    }
}
