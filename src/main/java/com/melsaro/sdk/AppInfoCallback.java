package com.melsaro.sdk;

/**
 * Told when MainProvider.appInfo(callback) has finished.
 */
public interface AppInfoCallback {
}
