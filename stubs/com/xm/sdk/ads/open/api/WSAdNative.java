// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: the listener of a splash load.
package com.xm.sdk.ads.open.api;

import com.xm.sdk.ads.open.api.splash.WSSplashAd;

public interface WSAdNative {

    interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(WSSplashAd ad);

        void onTimeout();
    }
}
