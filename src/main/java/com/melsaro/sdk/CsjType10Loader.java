/*
 * Keeps all loading from CsjType6Loader and changes only the show step, which here goes through
 * the inherited showNativeAd.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class CsjType10Loader extends CsjType6Loader {
    public CsjType10Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, AdEventListener eventListener, AdParams adParams, String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    protected void showAd() {
        showNativeAd();
    }
}
