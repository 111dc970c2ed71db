/*
 * Reuses the native-ad loading of HongYiType2Loader and differs only in showing the loaded ad
 * through showInterstitial instead of renderBanner.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 宏亦
 * 插屏
 */
public class HongYiType3Loader extends HongYiType2Loader {
    public HongYiType3Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }

    @Override
    protected void doShow() {
        showInterstitial();
    }
}
