// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: a loaded splash ad.
package com.xm.sdk.ads.open.api.splash;

import com.xm.sdk.ads.business.base.AdInfo;
import com.xm.sdk.ads.open.api.template.IWSTemplateAd;

public interface WSSplashAd<T> extends IWSTemplateAd<WSSplashAd.WSAdInteractionListener>, AdInfo {

    /** The host counts down itself; the SDK hides its skip countdown. */
    void setNotAllowSdkCountdown();

    interface WSAdInteractionListener extends IWSTemplateAd.AdTemplateInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }
}
