/*
 * Reuses the native campaign loading of MobvistaType2Loader and changes only the show step, which
 * goes through showInterstitial instead of renderBanner.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Description: <mobvista 插屏加载器><br>
 */
public class MobvistaType3Loader extends MobvistaType2Loader {
    public MobvistaType3Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }

    @Override
    protected void doShow() {
        showInterstitial();
    }
}
