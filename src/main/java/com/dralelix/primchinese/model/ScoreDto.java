/*
 * Plain holder for one score row: id, type, score and used time can be set, but the class offers
 * no getters to read them back.
 */
package com.dralelix.primchinese.model;

/**
 * A row of the table `score` (score.db).
 */
public class ScoreDto {

    private int id;
    private int type;
    private int score;
    private int usedTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }
}
