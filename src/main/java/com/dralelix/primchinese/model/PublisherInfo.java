/*
 * Serializable record for one textbook publisher: a key, a display name and its books.
 * BookCourseInfo compares the selected publisher's key with "publish_rjb", "publish_sjb" and
 * "publish_ywb" to choose file-name prefixes.
 */
package com.dralelix.primchinese.model;

import java.io.Serializable;
import java.util.List;

/**
 * 出版社信息
 */

public class PublisherInfo implements Serializable{

    public String publisherKey;
    public String publisherName;
    /**
     * The getter returns this same list object, so changes made through it appear here.
     */
    public List<BookInfo> bookInfoLis;


    public String getPublisherKey() {
        return publisherKey;
    }

    public void setPublisherKey(String publisherKey) {
        this.publisherKey = publisherKey;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public List<BookInfo> getBookInfoLis() {
        return bookInfoLis;
    }

    public void setBookInfoLis(List<BookInfo> bookInfoLis) {
        this.bookInfoLis = bookInfoLis;
    }

    @Override
    public String toString() {
        return "PublisherInfo{" +
                "publisherKey='" + publisherKey + '\'' +
                ", publisherName='" + publisherName + '\'' +
                ", bookInfoLis=" + bookInfoLis +
                '}';
    }
}
