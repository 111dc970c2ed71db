package com.melsaro.sdk;

/**
 * How the quiz result dialog looks and what its continue button does.
 */
public interface ResultStrategy {
    void render();

    void handleClick();

    void destroy();
}
