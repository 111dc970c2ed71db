/*
 * Result callback for a config load: onSuccess receives the loaded bean, and onFail receives an
 * error message.
 */
package com.melsaro.sdk;

public interface ConfigCallback<T> {
    void onSuccess(T bean);
    void onFail(String errorMessage);
}
