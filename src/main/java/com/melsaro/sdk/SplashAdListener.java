/*
 * Splash listener adding load, chosen-SDK tag, time-over and skip events to AdListener2.
 */
package com.melsaro.sdk;

public interface SplashAdListener extends AdListener2 {
    void onAdLoaded();
    void onSdkSelected(String tag);
    void onAdTimeOver();
    void onAdSkip();
}
