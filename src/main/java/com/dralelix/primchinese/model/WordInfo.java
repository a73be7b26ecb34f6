/*
 * Describes one word or poem practice unit and builds the raw name of its exercise resource from a
 * key, termId and unitId.
 */
package com.dralelix.primchinese.model;

import com.dralelix.primchinese.datas.PrimToMidDataManager;

/**
 * 字词互动练习
 */

public class WordInfo extends BaseCourseInfo {


    public String content;


    // 获取练习资料相关信息
    public String getContentRawFileName(String key){

        // With a key other than PrimToMidDataManager.KEY_GUSHI, term 1, unit 2 gives
        // "exam_zici_unit01_02". With KEY_GUSHI it gives "exam_gu_unit01_02". The key must not be
        // null, because getFilePrefix calls equals on it.
        return  getFilePrefix(key) + getTwoDigitId(termId) + "_" + getTwoDigitId(unitId);
    }

    private String getTwoDigitId(int id) {
        return    String.format("%02d", id);
    }

    private String getFilePrefix(String key){

        String start = "exam_zici_unit";

        if(key.equals(PrimToMidDataManager.KEY_GUSHI)){
            start = "exam_gu_unit";
        }

        return start;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }




    @Override
    public String toString() {
        return "WorseCourseInfo{" +
                "content='" + content + '\'' +
                ", termId=" + termId +
                ", unitId=" + unitId +
                ", unitTitle='" + unitTitle + '\'' +
                ", courseName='" + courseName + '\'' +
                ", authorName='" + authorName + '\'' +
                ", isCached=" + isCached +
                ", hasMusic=" + hasMusic +
                '}';
    }
}
