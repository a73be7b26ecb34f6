/*
 * Serializable record for one book of a publisher: its display name, a path, an array name, the
 * term number and the unit count. PublisherInfo keeps a list of these.
 */
package com.dralelix.primchinese.model;

import java.io.Serializable;

/**
 * 课程书本信息
 */

public class BookInfo implements Serializable{

    public String postPath;
    public String arrayName;
    public String termName;
    public int term;
    public int unitSize;


    public BookInfo() {
    }

    /**
     * The parameter order differs from the field order: termName comes first and postPath second.
     * Callers passing strings by position must follow this signature, not the field list.
     */
    public BookInfo(String termName, String postPath, String arrayName, int term, int unitSize) {
        this.postPath = postPath;
        this.arrayName = arrayName;
        this.termName = termName;
        this.term = term;
        this.unitSize = unitSize;
    }


    public String getPostPath() {
        return postPath;
    }

    public void setPostPath(String postPath) {
        this.postPath = postPath;
    }

    public String getArrayName() {
        return arrayName;
    }

    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public int getUnitSize() {
        return unitSize;
    }

    public void setUnitSize(int unitSize) {
        this.unitSize = unitSize;
    }

    @Override
    public String toString() {
        return "PublisherInfo{" +
                "postPath='" + postPath + '\'' +
                ", arrayName='" + arrayName + '\'' +
                ", termName=" + termName +
                ", term=" + term +
                ", unitSize=" + unitSize +
                '}';
    }
}
