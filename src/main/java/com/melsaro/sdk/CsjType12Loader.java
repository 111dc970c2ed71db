/*
 * Takes every loading step from CsjType4Loader and replaces only showing, which here calls the
 * inherited showLoadedAd.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class CsjType12Loader extends CsjType4Loader {
    public CsjType12Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config,
                           AdEventListener eventListener, AdParams adParams, String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    protected void showAd() {
        showLoadedAd();
    }
}
