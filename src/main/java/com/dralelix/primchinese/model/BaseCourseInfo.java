/*
 * Holds the identity and status fields that the course models in this package share:
 * BookCourseInfo, RdInfo and WordInfo extend it and read termId and unitId to build their resource
 * names. Every field is public and also has a plain getter and setter, so both routes change the
 * same state. Because it is Serializable, these fields travel together with the fields of the
 * subclass.
 */
package com.dralelix.primchinese.model;

import java.io.Serializable;

/**
 * 课程信息基类
 */

public class BaseCourseInfo implements Serializable {
    // 索引
    public int termId;

    /**
     * termId and unitId are the two numbers the subclasses pad and join into raw file names. For
     * example, term 1 and unit 3 become "01_03".
     */
    public int unitId;

    // 章节
    public String unitTitle;

    // 课程名字
    public String courseName;

    // 作者
    public String authorName;


    // 是否已缓存
    public boolean isCached;

    // 是否含有时间信息
    public boolean hasMusic;

    // 第一次下载，false:更新下载
    // true:原始下载
    public boolean firstDownLoad;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public void setUnitTitle(String unitTitle) {
        this.unitTitle = unitTitle;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public boolean isCached() {
        return isCached;
    }

    public void setCached(boolean cached) {
        isCached = cached;
    }

    /**
     * BookCourseInfo and RdInfo only ever set this flag to true, and only when the course info
     * attached to them has a non-empty timeList.
     */
    public boolean isHasMusic() {
        return hasMusic;
    }

    public void setHasMusic(boolean hasMusic) {
        this.hasMusic = hasMusic;
    }

    public boolean isFirstDownLoad() {
        return firstDownLoad;
    }

    public void setFirstDownLoad(boolean firstDownLoad) {
        this.firstDownLoad = firstDownLoad;
    }

    @Override
    public String toString() {
        return "BaseCourseInfo{" +
                "termId=" + termId +
                ", unitId=" + unitId +
                ", unitTitle='" + unitTitle + '\'' +
                ", courseName='" + courseName + '\'' +
                ", authorName='" + authorName + '\'' +
                ", isCached=" + isCached +
                ", hasMusic=" + hasMusic +
                ", firstDownLoad=" + firstDownLoad +
                '}';
    }
}
