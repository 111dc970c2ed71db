package com.melsaro.sdk;

import com.melsaro.sdk.core.nativ.NativeExpressADView;

/**
 * Video events of a template feed ad of the aggregator's own platform.
 */
public interface NativeVideoListener {
    void onVideoInit(NativeExpressADView view);

    void onVideoLoading(NativeExpressADView view);

    void onVideoReady(NativeExpressADView view, long duration);

    void onVideoStart(NativeExpressADView view);

    void onVideoPause(NativeExpressADView view);

    void onVideoComplete(NativeExpressADView view);

    void onVideoError(NativeExpressADView view, AdError2 error);
}
