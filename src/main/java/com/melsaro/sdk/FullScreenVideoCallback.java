/*
 * Events a full-screen video adapter raises: the loaded SdkAd, caching, show, completion, skip,
 * close, click, and the inherited failure.
 */
package com.melsaro.sdk;

public interface FullScreenVideoCallback extends AdFailCallback {
    void adapterAdDidLoaded(SdkAd ad);

    void adapterVideoCached();

    void adapterDidShow();

    void adapterVideoComplete();

    void adapterVideoSkipped();

    void adapterClose();

    void adapterDidClicked();
}
