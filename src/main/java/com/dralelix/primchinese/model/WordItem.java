/*
 * Serializable record for one choice question, holding a title, a word, a header, a sentence and a
 * start time, each reached through a plain getter and setter.
 */
package com.dralelix.primchinese.model;

import java.io.Serializable;

/**
 * 一个选择题
 */

public class WordItem implements Serializable{

    /**
     * Starts at -1 rather than the int default of 0, so an item whose time was never set still
     * holds -1. BookCourseInfo keeps a list of these items in wordItems.
     */
    public int timeBegin = -1;

    public String title;

    public String newWrod;

    public String wordHeader;

    public String sentence;


    public int getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(int timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewWrod() {
        return newWrod;
    }

    public void setNewWrod(String newWrod) {
        this.newWrod = newWrod;
    }

    public String getWordHeader() {
        return wordHeader;
    }

    public void setWordHeader(String wordHeader) {
        this.wordHeader = wordHeader;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    @Override
    public String toString() {
        return "WordItem{" +
                "timeBegin=" + timeBegin +
                ", title='" + title + '\'' +
                ", newWrod='" + newWrod + '\'' +
                ", wordHeader='" + wordHeader + '\'' +
                ", sentence='" + sentence + '\'' +
                '}';
    }
}
