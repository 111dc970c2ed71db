package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Loads the same way as GdtType11Loader, but renders the ad by style into the banner container.
 */
public class GdtType8Loader extends GdtType11Loader {
    public GdtType8Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void doShow() {
        renderBanner();
    }
}
