/*
 * Splash adapter callback: adds time-over and skip events to the show, click, success and failure
 * ones, and lets the adapter read logo and placeholder drawables, whether to use Csj express mode,
 * and the Csj express and slot sizes.
 */
package com.melsaro.sdk;

import android.graphics.drawable.Drawable;

public interface SplashAdCallback extends AdCallback2 {

    void adapterDidTimeOver();

    void adapterDidSkip();

    Drawable getLogoImage();

    Drawable getHolderImage();

    boolean getCsjShowAsExpress();

    float getCsjExpressViewWidth();

    float getCsjExpressViewHeight();

    int getCsjAcceptedSizeWidth();

    int getCsjAcceptedSizeHeight();
}
