/*
 * Serializable record for a words or poem book entry: a key, grade name, array name, term number
 * and unit count.
 */
package com.dralelix.primchinese.model;

import java.io.Serializable;

/**
 * 字词及古诗信息
 */

public class WordsInfo implements Serializable {

    public String key;
    public String gradeName;
    public String arrayName;
    public int term;
    public int unitSize;


    public WordsInfo() {
    }

    /**
     * The parameter order matches the field order, with the key first. The no-argument constructor
     * leaves every string null and both numbers at 0.
     */
    public WordsInfo(String key, String gradeName, String arrayName, int term, int unitSize) {
        this.key = key;
        this.gradeName = gradeName;
        this.arrayName = arrayName;
        this.term = term;
        this.unitSize = unitSize;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getArrayName() {
        return arrayName;
    }

    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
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
        return "WordPoemInfo{" +
                "key='" + key + '\'' +
                "gradeName='" + gradeName + '\'' +
                ", arrayName='" + arrayName + '\'' +
                ", term=" + term +
                ", unitSize=" + unitSize +
                '}';
    }
}
