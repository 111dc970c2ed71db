/*
 * Ad source with no SDK to start: it reports success from its constructor, leaves init empty,
 * allows caching for every style and treats no style as video.
 */
package com.melsaro.sdk;

import android.content.Context;

/**
 * 通用广告源适配器
 */
public class CommonAdAdapter extends AdSource {

    public CommonAdAdapter() {
        initSucceed();
    }

    @Override
    public void init(Context context, SceneAdParams params) {

    }

    @Override
    public boolean canCache(int adStyleId) {
        return true;
    }

    @Override
    public String getSourceType() {
        return "commonad";
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return false;
    }
}
