/*
 * Starts FoxSDK with the application from SceneAdSdk, not the context passed to init, then reports
 * success; every style may be cached, and none is video.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.selbevia.midunovel.view.FoxSDK;

/**
 * tuia_fox广告源适配器
 */
public class TuiaFoxAdapter extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {
        // 初始化，传入Application
        FoxSDK.init(SceneAdSdk.getApplication());

        initSucceed();
    }

    @Override
    public boolean canCache(int adStyleId) {
        return true;
    }

    @Override
    public String getSourceType() {
        return "TuiaFox";
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return false;
    }
}
