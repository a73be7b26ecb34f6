package com.dralelix.primchinese.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the table `practice` (chinese_practice.db): a question with up to four options.
 */
public class Practice {

    private int id;
    private int term;
    private int unit;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    /** 0-based index of the right option (the `answer` column). */
    private int answerIndex;
    private String explain;
    private int error;

    /** The user's choice, 0-based; below 0 while unanswered. */
    public int ua = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    /**
     * The non-empty options among option1..option4, in order (at most four).
     */
    public List<String> getOptionList() {
        List<String> list = new ArrayList<>();
        for (String option : new String[]{option1, option2, option3, option4}) {
            if (option != null && option.length() > 0) {
                list.add(option);
            }
        }
        return list;
    }

    public int getAnswerIndex() {
        return answerIndex;
    }

    public void setAnswerIndex(int answerIndex) {
        this.answerIndex = answerIndex;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setError(int error) {
        this.error = error;
    }
}
