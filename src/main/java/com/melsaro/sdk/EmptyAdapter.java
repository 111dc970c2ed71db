/*
 * Placeholder ad source: init does nothing, no style is cached or treated as video, and isReady
 * always reports true without any setup.
 */
package com.melsaro.sdk;

import android.content.Context;

/**
 * 空实现
 */
public class EmptyAdapter extends AdSource {

    @Override
    public void init(Context context, SceneAdParams params) {

    }

    @Override
    public boolean canCache(int adStyleId) {
        return false;
    }

    @Override
    public String getSourceType() {
        return "EMPTY";
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return false;
    }
}
