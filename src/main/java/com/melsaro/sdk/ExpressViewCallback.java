/*
 * Adds Csj express view sizing and a close event to the basic adapter events.
 */
package com.melsaro.sdk;

public interface ExpressViewCallback extends AdCallback2 {
    float getCsjExpressViewWidth();

    float getCsjExpressViewHeight();

    void adapterDidClosed();
}
