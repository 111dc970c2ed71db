/*
 * Reports an integer count on success, or a message on failure.
 */
package com.melsaro.sdk;

/**
 * 数量回调
 */

public interface CountCallback {
    void onSuccess(int count);

    void onFail(String message);
}
