package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public abstract class SdkAdLoaderBase extends AdLoader {

    public SdkAdLoaderBase(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdListener listener, BannerHost bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    /**
     * Every subclass offers rewards only when downloadEnabled is set.
     */
    @Override
    protected boolean isRewardSupported() {
        return downloadEnabled;
    }

}
