package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Loads the same way as GdtType4Loader, but shows the ad as an interstitial.
 */
public class GdtType9Loader extends GdtType4Loader {
    public GdtType9Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void doShow() {
        showInterstitial();
    }
}
