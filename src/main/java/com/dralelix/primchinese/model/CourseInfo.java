package com.dralelix.primchinese.model;

import java.io.Serializable;
import java.util.List;

/**
 * A parsed timed text: its lines and the start time of each line in ms.
 * Serializable because it travels inside BookCourseInfo and RdInfo as an Intent extra.
 */
public class CourseInfo implements Serializable {

    public List<String> textList;
    public List<Integer> timeList;

    public void setTextList(List<String> textList) {
        this.textList = textList;
    }

    public List<Integer> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<Integer> timeList) {
        this.timeList = timeList;
    }
}
