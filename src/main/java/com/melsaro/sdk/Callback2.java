package com.melsaro.sdk;

/**
 * A callback without arguments, run once an exposure or click has been handled.
 */
public interface Callback2 {
    void call();
}
