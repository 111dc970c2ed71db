/*
 * Reuses the download-ad loading of TongWanType3Loader and changes only how the ad is shown. The
 * same loaded ad goes through the inherited interstitial display instead of being rendered as a
 * banner.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 应用下载广告
 */
public class TongWanType4Loader extends TongWanType3Loader {

    public TongWanType4Loader(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdParams bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    @Override
    protected void doShow() {
        showInterstitial();
    }

}
