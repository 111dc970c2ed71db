package com.melsaro.sdk;

/**
 * Loader of ad materials that an AdSdk.Builder can carry.
 */
public interface ResourceLoader {
}
