/*
 * Starts the Kuaishou SDK with the app id, app name and debug flag from SceneAdParams, then
 * reports success; nothing is cached, and styles 1 and 2 are video.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;

/**
 * 快手广告源适配器
 */
public class KuaiShouAdapter extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {
        // Notifications are enabled unconditionally; only the debug flag follows the params.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(params.getKuaiShouAppId())
                .appName(params.getAppName())
                .showNotification(true)
                .debug(params.isDebug())
                .build());

        initSucceed();
    }

    @Override
    public boolean canCache(int adStyleId) {
        return false;
    }

    @Override
    public String getSourceType() {
        return "KuaiShou";
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return adStyleId == 1
                || adStyleId == 2;
    }
}
