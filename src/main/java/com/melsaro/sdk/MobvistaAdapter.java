/*
 * Starts the Mintegral SDK for the mobvista source when both an app id and an app key are set;
 * every style may be cached, and style 1 is video.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;

/**
 * mobvista广告源适配器
 */
public class MobvistaAdapter extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {
        String appId = params.getMobvistaAppId();
        String appKey = params.getMobvistaAppKey();

        // If either value is null or empty, the SDK is not started and initSucceed is not called,
        // so this method never reports success.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {

            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            Map<String, String> map = sdk.getMTGConfigurationMap(appId, appKey);
            sdk.init(map, context);
            initSucceed();
        }

    }

    @Override
    public boolean canCache(int adStyleId) {
        return true;
    }

    @Override
    public String getSourceType() {
        return "mobvista";
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return adStyleId == 1;
    }
}
