/*
 * Signals success or failure of an operation, with no data either way.
 */
package com.melsaro.sdk;

/**
 * SDK简单回调
 */

public interface SimpleCallback {
    void onSuccess();

    void onFail();
}
