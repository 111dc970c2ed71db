package com.melsaro.sdk;

/**
 * Outcome of GameLauncher.init.
 */
public interface GameInitCallback {
    void onComplete();

    void onFail(String message);
}
