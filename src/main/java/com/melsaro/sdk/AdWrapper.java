/*
 * Holds one third-party ad object for subclasses to expose as a view; setAdPlayListener here only
 * stores the listener, and subclasses override it to connect their SDK's video callbacks.
 */
package com.melsaro.sdk;

import android.view.View;

/**
 * 广告包装类，统一使用AdWrapper来操作广告
 */
public abstract class AdWrapper<T> {

    /**
     * 原始广告
     */
    T ad;

    /**
     * 广告播放回调接口
     */
    AdPlayListener playListener;


    public AdWrapper(T ad) {
        this.ad = ad;
    }

    /**
     * app可以将广告的View设置到指定位置，一般是ViewGroup
     * @return 广告View
     */
    public abstract View getAdContainer();

    /**
     * 设置播放回调接口
     */
    public void setAdPlayListener(AdPlayListener playListener) {
        this.playListener = playListener;
    }
}
