/*
 * Interstitial listener that adds ready and close events to the AdListener2 events.
 */
package com.melsaro.sdk;

public interface InterstitialAdListener2 extends AdListener2 {
    void onAdReady();

    void onAdClose();
}
