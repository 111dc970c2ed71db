/*
 * Smallest view of a loaded ad: just the tag string of the SDK that produced it.
 */
package com.melsaro.sdk;

public interface LoadedAd {
    String getSdkTag();
}
