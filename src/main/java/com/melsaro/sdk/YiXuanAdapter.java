/*
 * Configures the shared AdSdkConfig singleton and starts its SDKs; nothing is cached, and styles 5
 * and 6 are video.
 */
package com.melsaro.sdk;

import android.content.Context;

/**
 * YiXuan广告源适配器
 */
public class YiXuanAdapter extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {
        // The OAID comes from SceneAdSdk's device info, and only the Mercury id and key come from
        // params; initSDKs is called last so that it sees every setting above.
        AdSdkConfig.getInstance()
                .setOaid(SceneAdSdk.getMdidInfo().getOaid())
                // 是否是测试环境
                .setDebug(SceneAdSdk.isDebug())
                // 是否需要检测权限
                .setNeedPermissionCheck(false)
                // 穿山甲广告配置
                .setCsjAppId(null)
                // 广点通广告配置
                .setGdtMediaId(null)
                .setMercuryMediaId(params.getMercuryMediaId())
                .setMercuryMediaKey(params.getMercuryMediaKey())
                // 初始化SDK
                .initSDKs(context);
    }

    @Override
    public boolean canCache(int adStyleId) {
        return false;
    }

    @Override
    public String getSourceType() {
        return "YiXuan";
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return adStyleId == 5
                || adStyleId == 6;
    }
}
