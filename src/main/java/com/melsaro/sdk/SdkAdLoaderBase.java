/*
 * Shared base for the TongWan loaders that reports reward support as the inherited downloadEnabled
 * flag. Reward-related behaviour in its subclasses therefore switches on and off with that flag.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public abstract class SdkAdLoaderBase extends AdLoader2 {

    public SdkAdLoaderBase(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdParams bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    @Override
    protected boolean isRewardSupported() {
        return downloadEnabled;
    }

}
