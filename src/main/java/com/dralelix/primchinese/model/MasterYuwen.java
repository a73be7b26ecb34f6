package com.dralelix.primchinese.model;

/**
 * A row of the master table `yuwen`: one word of a lesson.
 */
public class MasterYuwen {

    private int id;
    private int lesson;
    private int sub;
    private String word;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
