package com.obraren.sceneadsdk.idiom_answer.data;

import java.io.Serializable;

/**
 * The user's quiz counters: answers left today and right answers so far.
 */
public class UserAnswerInfo implements Serializable {
    private int daySurplusAnswerTimes;
    private int answerRightTimes;

    public int getDaySurplusAnswerTimes() {
        return daySurplusAnswerTimes;
    }

    public void setDaySurplusAnswerTimes(int daySurplusAnswerTimes) {
        this.daySurplusAnswerTimes = daySurplusAnswerTimes;
    }

    public int getAnswerRightTimes() {
        return answerRightTimes;
    }

    public void setAnswerRightTimes(int answerRightTimes) {
        this.answerRightTimes = answerRightTimes;
    }
}
