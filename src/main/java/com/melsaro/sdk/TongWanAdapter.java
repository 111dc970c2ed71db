/*
 * Starts the TongWan SDK with its app key from SceneAdParams and reports success; every style may
 * be cached, and styles 1 and 6 are video.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.to.tosdk.ToSdk;

/**
 * TongWan广告源适配器
 */
public class TongWanAdapter extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {
        // The device id joins the product id and the Android ID with ##, so p1 and a9 give p1##a9.
        ToSdk.SdkConfig2 config2 =
                new ToSdk.SdkConfig2()
                        .appKey(params.getTongWanAppKey())
                        .deviceId(SceneAdSdk.getPrdid() + "##" + DeviceUtils2.getAndroidId(context))
                        .logEnable(SceneAdSdk.isDebug())
                        .useTestServer(false);
        ToSdk.init(SceneAdSdk.getApplication(), config2);

        initSucceed();
    }

    @Override
    public boolean canCache(int adStyleId) {
        return true;
    }

    @Override
    public String getSourceType() {
        return "TongWan";
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return adStyleId == 1
                || adStyleId == 6;
    }
}
