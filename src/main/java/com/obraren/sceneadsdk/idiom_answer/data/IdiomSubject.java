package com.obraren.sceneadsdk.idiom_answer.data;

import java.io.Serializable;
import java.util.List;

/**
 * One quiz subject: an idiom whose missing character is written as "_" in question, and the
 * characters to choose from.
 */
public class IdiomSubject implements Serializable {
    private int id;
    private String question;
    private List<String> options;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
