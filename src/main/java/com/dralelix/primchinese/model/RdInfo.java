/*
 * Describes one reading unit, which is either an ordinary reading text or a classical poem
 * depending on readingType. It derives the unit's audio file names and download address from
 * termId and unitId. Unlike BookCourseInfo, it adds no publisher prefix, so the names depend only
 * on the ids and the type. getReadingResUrl rebuilds and stores the URL on every call, and
 * attaching a course info with timing data turns on hasMusic.
 */
package com.dralelix.primchinese.model;

import com.dralelix.primchinese.server.myrequst.HttpUrlConfig;
import com.dralelix.primchinese.util.datautil.ReadingCourseDataUtil;
import com.brinotia.base.util.BaseListUtil;

/**
 * 阅读课程信息
 */

public class RdInfo extends BaseCourseInfo {

    // 阅读课程信息  包括阅读和古诗的信息，这两种类型


    // 一些文件路径，每次获取信息都重新设置
    //课文录音
    public String readingResUrl;
    public long readingResLength;


    public CourseInfo readingCourseInfo;


    // 课程类型
    public ReadingCourseDataUtil.ReadingType readingType;


    public String getReadingResUrl(){
        setReadingResUrl(HttpUrlConfig.getResBaseUrl() + getReadingMp3FileName());
        return readingResUrl;
    }

    public String getReadingRawFileName(){
        // A null or non-POEM type gives the reading name: term 2, unit 5 gives
        // "lang_unit_book02_05". As a poem, the same unit gives "unit_gushi02_05".
        String readingName =  "lang_unit_book" + getTwoDigitId(termId) + "_" + getTwoDigitId(unitId);

        if(readingType == ReadingCourseDataUtil.ReadingType.POEM){
            readingName =  "unit_gushi" + getTwoDigitId(termId) + "_" + getTwoDigitId(unitId);
        }
        return readingName;
    }

    public String getReadingMp3FileName(){
        // The ids are not padded here: term 2, unit 5 gives "termlang2/unit5.mp3", or
        // "gushi_term2/unit5.mp3" for POEM.
        String mp3FileName = "termlang" + termId + "/unit" + unitId+".mp3";

        if(readingType == ReadingCourseDataUtil.ReadingType.POEM){
            mp3FileName = "gushi_term" + termId + "/unit" + unitId+".mp3";
        }
        return mp3FileName;
    }

    private String getTwoDigitId(int id) {
        return    String.format("%02d", id);
    }




    public void setReadingCourseInfo(CourseInfo courseInfo) {
        this.readingCourseInfo = courseInfo;
        // As in BookCourseInfo, the flag is only set to true, when the list is non-empty, and is
        // never cleared here.
        if(courseInfo != null && !BaseListUtil.isEmpty(readingCourseInfo.timeList)){
            setHasMusic(true);
        }
    }

    public CourseInfo getReadingCourseInfo() {
        return readingCourseInfo;
    }


    @Override
    public boolean isCached() {
        return isCached;
    }

    @Override
    public void setCached(boolean cached) {
        isCached = cached;
    }

    public ReadingCourseDataUtil.ReadingType getReadingType() {
        return readingType;
    }

    public void setReadingType(ReadingCourseDataUtil.ReadingType readingType) {
        this.readingType = readingType;
    }

    public void setReadingResUrl(String readingResUrl) {
        this.readingResUrl = readingResUrl;
    }


    public long getReadingResLength() {
        return readingResLength;
    }

    public void setReadingResLength(long readingResLength) {
        this.readingResLength = readingResLength;
    }




    @Override
    public String toString() {
        return "RdInfo{" +
                "readingCourseInfo=" + readingCourseInfo +
                ", isCached=" + isCached +
                ", readingResUrl='" + readingResUrl + '\'' +
                ", readingResLength=" + readingResLength +
                ", termId=" + termId +
                ", unitId=" + unitId +
                ", unitTitle='" + unitTitle + '\'' +
                ", courseName='" + courseName + '\'' +
                ", authorName='" + authorName + '\'' +
                ", readingType='" + readingType + '\'' +
                '}';
    }
}
