/*
 * Banner adapter callback: besides show, click, success and failure events, it reports dislikes
 * and lets the adapter read the refresh interval and the Csj view and slot sizes.
 */
package com.melsaro.sdk;

public interface BannerAdCallback extends AdCallback2 {
    int getRefreshInterval();

    void adapterDidDislike();

    int getCsjExpressViewAcceptedWidth();

    int getCsjExpressViewAcceptedHeight();

    int getCsjAcceptedSizeWidth();

    int getCsjAcceptedSizeHeight();
}
