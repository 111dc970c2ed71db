/*
 * HongYi ad source: init turns off AdLoader debug mode and reports success; every style may be
 * cached, and only style 1 is video.
 */
package com.melsaro.sdk;

import android.content.Context;

/**
 * HongYi广告源适配器
 */
public class HongYiAdapter extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {
        AdLoader.setDebugMode(false);

        initSucceed();
    }

    @Override
    public boolean canCache(int adStyleId) {
        return true;
    }

    @Override
    public String getSourceType() {
        return "HongYi";
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return adStyleId == 1;
    }
}
