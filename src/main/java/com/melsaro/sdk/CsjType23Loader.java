/*
 * Behaves as CsjType20Loader, but sets the inherited bannerHeight to 45 after the parent
 * constructor has run, so any value the parent set is replaced.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class CsjType23Loader extends CsjType20Loader {
    public CsjType23Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
        bannerHeight = 45;
    }

}
