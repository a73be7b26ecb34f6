/*
 * Holds one lesson row as plain fields set one by one through the setters. Nothing is checked or
 * derived, so a title that is never set stays null and a number that is never set stays 0.
 */
package com.dralelix.primchinese.model;

/**
 * A row of the master table `lesson`.
 */
public class MasterCourse {

    private int id;
    private int grade;
    private int category;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
