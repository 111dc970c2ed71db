package com.melsaro.sdk;

/**
 * 广告图片渲染
 */
public interface AdRender {

    /**
     * 渲染图片
     */
    public void render(NativeAdWrapper<?> data);

    /**
     * 设置宽高比
     */
    public void setRatio(float ratio);
}
