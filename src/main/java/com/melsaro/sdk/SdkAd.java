/*
 * A loaded ad that reports its supplier tag and shows itself.
 */
package com.melsaro.sdk;

public interface SdkAd {
    String getSdkTag();

    void showAd();
}
