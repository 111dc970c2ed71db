package com.melsaro.sdk;

/**
 * A public Mercury ad object the app holds; destroy() releases it.
 */
public interface AdApi {
    void destroy();
}
