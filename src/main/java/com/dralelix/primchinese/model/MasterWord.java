package com.dralelix.primchinese.model;

/**
 * A row of the master table `word`, plus a score that lives only in memory
 * (-1 wrong, 0 not scored, above 0 right or the number of stars).
 */
public class MasterWord {

    private int id;
    private String key;
    private String spell;
    private String word;
    private int stroke;
    private String radical;
    private int common;
    private int weight;
    private String image;
    private String phrase;

    private int score;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** Name of the voice clip, asset voice/&lt;key&gt;. */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getStroke() {
        return stroke;
    }

    public void setStroke(int stroke) {
        this.stroke = stroke;
    }

    public String getRadical() {
        return radical;
    }

    public void setRadical(String radical) {
        this.radical = radical;
    }

    public void setCommon(int common) {
        this.common = common;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /** The same row of `word` (ShowQuizActivity keeps its options distinct with contains). */
    @Override
    public boolean equals(Object o) {
        return o instanceof MasterWord && ((MasterWord) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
