/*
 * Draws one countdown value; TextCountdownRender shows it as seconds.
 */
package com.melsaro.sdk;

public interface CountdownTextRender {

    void render(int i);
}
