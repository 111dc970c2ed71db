package com.melsaro.sdk;

/**
 * A presenter follows its page's life: pause, resume, destroy.
 */
public interface BasePresenter {
    void destroy();

    void pause();

    void resume();
}
