package com.melsaro.sdk;

import com.obraren.sceneadsdk.idiom_answer.data.IdiomSubject;

/**
 * Ties the subject view and the choices together and sends the chosen answer.
 */
public interface AnswerMediator {
    /** Shows a subject; null means no subject is left today. */
    void setTopic(IdiomSubject subject);

    void destroy();
}
