/*
 * Reuses CsjType6Loader's request and callbacks unchanged and overrides only the show step, which
 * uses the inherited native-ad display.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class CsjType13Loader extends CsjType6Loader {

    public CsjType13Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config,
                           AdEventListener eventListener, AdParams adParams, String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    protected void showAd() {
        showNativeAd();
    }
}
