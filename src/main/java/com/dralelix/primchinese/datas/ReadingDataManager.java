/*
 * Serves a fixed list of seven reading sections, six grades plus an appendix, each a ReadingInfo
 * with a title, a resource-name string and two numbers. The list is built on first use inside a
 * lazily created singleton, and lookups scan it by term.
 */
package com.dralelix.primchinese.datas;

import com.dralelix.primchinese.model.ReadingInfo;
import com.brinotia.base.util.BaseListUtil;

import java.util.ArrayList;
import java.util.List;

public class ReadingDataManager {

    private static ReadingDataManager instance;
    private List<ReadingInfo> readingInfoList;

    private ReadingDataManager() {
    }

    public static ReadingDataManager getInstance() {
        if (instance == null) {
            synchronized (ReadingDataManager.class) {
                if (instance == null) {
                    instance = new ReadingDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds the list whenever BaseListUtil.isEmpty reports it empty, adding the entries in the
     * same order each time, grade one first and the appendix last.
     */
    public List<ReadingInfo> getReadingInfoList() {
        if (BaseListUtil.isEmpty(readingInfoList)) {
            readingInfoList = new ArrayList<>();
            readingInfoList.add(new ReadingInfo("一年级", "lang_unitNameArray01", 0, 19));
            readingInfoList.add(new ReadingInfo("二年级", "lang_unitNameArray02", 1, 20));
            readingInfoList.add(new ReadingInfo("三年级", "lang_unitNameArray03", 2, 15));
            readingInfoList.add(new ReadingInfo("四年级", "lang_unitNameArray04", 3, 16));
            readingInfoList.add(new ReadingInfo("五年级", "lang_unitNameArray05", 4, 18));
            readingInfoList.add(new ReadingInfo("六年级", "lang_unitNameArray06", 5, 18));
            readingInfoList.add(new ReadingInfo("附录", "lang_unitNameArray07", 6, 10));
        }
        return readingInfoList;
    }

    /**
     * Linear scan that returns the first entry whose getTerm equals gradeId, or null when none
     * matches.
     */
    public ReadingInfo getReadingInfoByGradeId(int gradeId) {
        for(ReadingInfo item : getReadingInfoList()) {
            if(item.getTerm() == gradeId) {
                return item;
            }
        }
        return null;
    }
}
