package com.melsaro.sdk;

/**
 * Receives the outcome of a RequestDispatcher request.
 */
public interface ResponseCallback<T> {
    void onResponse(T response);
}
