/*
 * Describes one textbook unit and derives the names and download addresses of its lesson recording
 * and its new-word recording from termId, unitId and the publisher currently selected in
 * BookInfoDataManager. Each name method looks that publisher up again on every call, so changing
 * the selection changes what existing objects return. The URL getters rebuild their value from
 * HttpUrlConfig's base address and store it in the public field, so reading the field directly
 * gives only the last value built. Attaching a CourseInfo that has timing data turns on hasMusic.
 */
package com.dralelix.primchinese.model;

import com.dralelix.primchinese.MyApplication;
import com.dralelix.primchinese.datas.BookInfoDataManager;
import com.dralelix.primchinese.server.myrequst.HttpUrlConfig;
import com.brinotia.base.util.BaseListUtil;

import java.util.List;

/**
 * 同步课程信息
 */

public class BookCourseInfo extends BaseCourseInfo {

    // 选择题部分
    public List<WordItem> wordItems;


    // 一些文件路径，每次获取信息都重新设置
    //课文录音
    public String contentResUrl;
    public long contentResLength;
    // 同步生字
    public String newwordResUrl;
    public long newwordResLength;


    // 获取content资料相关信息

    // 动态获取
    public String getContentResUrl(){
        // Overwrites contentResUrl on each call. For term 2, unit 4 under the "rjb_" prefix, the
        // result is the base URL followed by "rjb_term2/unit4.mp3".
        setContentResUrl(HttpUrlConfig.getResBaseUrl() + getContentMp3FileName());
        return contentResUrl;
    }


    public String getNewwordResUrl(){
        setNewwordResUrl(HttpUrlConfig.getResBaseUrl() + getNewWordMp3FileName());
        return newwordResUrl;
    }

    public String getContentRawFileName(){
        // Both ids are zero-padded to two digits, so term 1, unit 3 gives "unit01_03". With
        // publish_sjb selected, the step below turns this into "sjb_unit01_03".
        String contentName =  "unit" + getTwoDigitId(termId) +"_" +  getTwoDigitId(unitId);

        // 非人教版需要加出版社前缀
        if(!BookInfoDataManager.getInstance().getCurPublisherInfo(MyApplication.getContext()).getPublisherKey().equals("publish_rjb")){
            contentName = getPublisherPrefix() + contentName;
        }

        return contentName;
    }

    public String getContentMp3FileName(){
        // The ids are not padded here, and a slash separates the folder from the file. Term 1,
        // unit 3 gives "rjb_term1/unit3.mp3".
        return getPublisherPrefix() + "term" + termId + "/unit" + unitId+".mp3";
    }

    /**
     * The folder getContentMp3FileName and getNewWordMp3FileName write into: "rjb_term1" for term 1.
     */
    public static String getContentMp3FileDir(int _termId){
        return getPublisherPrefix() + "term" + _termId;
    }

    public String getNewWordRawFileName(){
        // Uses the same scheme with "unit_ci", so term 1, unit 3 gives "unit_ci01_03". The
        // publisher prefix is added for any publisher except publish_rjb.
        String contentName =  "unit_ci"+  getTwoDigitId(termId)+ "_"+ getTwoDigitId(unitId);

        if(!BookInfoDataManager.getInstance().getCurPublisherInfo(MyApplication.getContext()).getPublisherKey().equals("publish_rjb")){
            contentName = getPublisherPrefix() + contentName;
        }

        return contentName;
    }

    private String getTwoDigitId(int id) {
        // %02d pads to at least two digits but never truncates: 3 becomes "03" and 123 stays
        // "123".
        return    String.format("%02d", id);
    }

    public String getNewWordMp3FileName(){
        return getPublisherPrefix() + "term" + termId + "/unit_ci"+ unitId + ".mp3";
    }


    private static String getPublisherPrefix(){
        // Any key other than publish_sjb and publish_ywb keeps "rjb_", and that includes an
        // unrecognised key. The current publisher and its key must be non-null, because equals is
        // called on the key.
        String start = "rjb_";

        PublisherInfo publisherInfo = BookInfoDataManager.getInstance().getCurPublisherInfo(MyApplication.getContext());

        if(publisherInfo.getPublisherKey().equals("publish_sjb")){
            start = "sjb_";
        }else if(publisherInfo.getPublisherKey().equals("publish_ywb")){
            start = "ywb_";
        }
        return start;
    }


    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;

        // hasMusic only moves to true here. Passing null, or a CourseInfo with an empty timeList,
        // leaves the earlier value unchanged.
        if(courseInfo != null && !BaseListUtil.isEmpty(courseInfo.timeList)){
            setHasMusic(true);
        }
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    // 课文
    public CourseInfo courseInfo;


    public List<WordItem> getWordItems() {
        return wordItems;
    }

    public void setWordItems(List<WordItem> wordItems) {
        this.wordItems = wordItems;
    }


    public void setContentResUrl(String contentResUrl) {
        this.contentResUrl = contentResUrl;
    }


    public long getContentResLength() {
        return contentResLength;
    }

    public void setContentResLength(long contentResLength) {
        this.contentResLength = contentResLength;
    }


    public void setNewwordResUrl(String newwordResUrl) {
        this.newwordResUrl = newwordResUrl;
    }

    public long getNewwordResLength() {
        return newwordResLength;
    }

    public void setNewwordResLength(long newwordResLength) {
        this.newwordResLength = newwordResLength;
    }




    @Override
    public String toString() {
        return "CourseInfo{" +
                "courseInfo=" + courseInfo +
                ", wordItems=" + wordItems +
                ", isCached=" + isCached +
                ", contentResUrl='" + contentResUrl + '\'' +
                ", contentResLength=" + contentResLength +
                ", newwordResUrl='" + newwordResUrl + '\'' +
                ", newwordResLength=" + newwordResLength +
                ", termId=" + termId +
                ", unitId=" + unitId +
                ", unitTitle='" + unitTitle + '\'' +
                ", courseName='" + courseName + '\'' +
                ", authorName='" + authorName + '\'' +
                "}\n"
                + getMineDataString();
    }


    private String getMineDataString(){
        // Calls all four name builders, so each toString runs the publisher lookup several times.
        return "getContentRawFileName=" + getContentRawFileName() +
                ", getContentMp3FileName=" + getContentMp3FileName() +
                ", getNewWordRawFileName=" + getNewWordRawFileName() +
                ", getNewWordMp3FileName='" + getNewWordMp3FileName() ;
    }

}
