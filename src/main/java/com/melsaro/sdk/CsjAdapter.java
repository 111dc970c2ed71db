/*
 * Starts the CSJ SDK from SceneAdParams and marks the source ready. On an activity start it
 * requests the SDK's permissions while enabled is set, and it lists which style ids are cached or
 * video.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告源适配器
 */
public class CsjAdapter extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(params.getCsjAppId())
                .useTextureView(true)
                .appName(params.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(false)
                .build());
        // The source is marked ready right after TTAdSdk.init returns.
        initSucceed();
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);

        if (enabled) {
            TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
        }

        // Cleared after the check, so later activity starts skip the permission request unless
        // enabled is set to true again.
        enabled = false;
    }

    @Override
    public String getSourceType() {
        return "CSJ";
    }

    @Override
    public boolean canCache(int adStyleId) {
        // Cacheable styles are 2, 4, 6, 8 and 9 through 13; any other id, such as 1, 3, 5 or 7, is
        // not cached.
        return adStyleId == 2
                || adStyleId == 4
                || adStyleId == 6
                || adStyleId == 8
                || adStyleId == 9
                || adStyleId == 10
                || adStyleId == 11
                || adStyleId == 12
                || adStyleId == 13;
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return adStyleId == 2
                || adStyleId == 5;
    }
}
