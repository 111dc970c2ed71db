/*
 * Ad source marked ready in its constructor with an empty init; it allows caching for every style
 * and treats no style as video.
 */
package com.melsaro.sdk;

import android.content.Context;

/**
 * tuia2广告源适配器
 */
public class Tuia2Adapter extends AdSource {

    public Tuia2Adapter() {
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
        return "tuia2";
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return false;
    }
}
