package com.melsaro.sdk;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.idiom_answer.data.AnswerResultData;

/**
 * Told when the server has judged an answer, or when the answer could not be sent.
 */
public interface AnswerCallback {
    void onAnswerSuccess(@NonNull AnswerResultData data);

    void onAnswerFail();
}
