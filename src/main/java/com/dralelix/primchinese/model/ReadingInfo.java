/*
 * Serializable record for one reading book: grade name, array name, term number and unit count. It
 * is filled through the four-argument constructor or the setters.
 */
package com.dralelix.primchinese.model;

import java.io.Serializable;

/**
 * 阅读书本信息
 */

public class ReadingInfo implements Serializable{

    public String gradeName;
    public String arrayName;
    public int term;
    /**
     * Stored as given and checked against nothing. The no-argument constructor leaves it and term
     * at 0 and both strings null.
     */
    public int unitSize;


    public ReadingInfo() {
    }

    public ReadingInfo(String gradeName, String arrayName, int term, int unitSize) {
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
        return "ReadingInfo{" +
                "gradeName='" + gradeName + '\'' +
                ", arrayName='" + arrayName + '\'' +
                ", term=" + term +
                ", unitSize=" + unitSize +
                '}';
    }
}
