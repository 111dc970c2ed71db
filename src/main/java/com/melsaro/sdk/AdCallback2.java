/*
 * Events an ad adapter reports back: shown, clicked, succeeded, plus the inherited failure.
 */
package com.melsaro.sdk;

public interface AdCallback2 extends AdFailCallback {
    void adapterDidShow();
    void adapterDidClicked();
    void adapterDidSucceed();
}
