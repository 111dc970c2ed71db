/*
 * Splash ad that provides its view and reports click, show, close, timeout and skip.
 */
package com.melsaro.sdk;

import android.view.View;

public interface SplashAd {
    void setListener(SplashAdListener l);
    View getAdView();

    interface SplashAdListener{
        void onClick();
        void onShow();
        void onClose();
        void onAdTimeOver();
        void onAdSkip();
    }
}
