/*
 * Holds one grade row as plain fields filled through the setters. Nothing is checked or derived,
 * so a name or subname that is never set stays null, and an id or version that is never set stays
 * 0.
 */
package com.dralelix.primchinese.model;

/**
 * A row of the master table `grade`.
 */
public class MasterGrade {

    private int id;
    private int version;
    private String name;
    private String subname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }
}
