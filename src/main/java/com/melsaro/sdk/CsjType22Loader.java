/*
 * Reuses CsjType17Loader's loading and changes only how the ad is shown. The loaded expressAd is
 * wrapped in a CsjExpressAd and recorded with the listener in the default PendingVideoAd, then
 * PendingVideoAd.open is called with the application.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class CsjType22Loader extends CsjType17Loader {
    public CsjType22Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);

    }

    @Override
    protected void doShow() {
        if (expressAd != null) {
            CsjExpressAd csjExpressAd = new CsjExpressAd(expressAd);
            PendingVideoAd.getDefault().record(csjExpressAd, listener);
            PendingVideoAd.open(application);
        }
    }

}
