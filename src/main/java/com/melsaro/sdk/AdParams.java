/*
 * Mutable option holder that AdWorker passes unchanged to every ad loader it creates.
 */
package com.melsaro.sdk;

import android.view.ViewGroup;

public class AdParams {
    /**
     * 任意横幅广告 banner 承载容器
     */
    private ViewGroup bannerContainer;
    /**
     * 是否使用缓存广告
     */
    private boolean useCache;
    /**
     * 是否强制缓存
     */
    private boolean forceCache;
    /**
     * 是否显示跑马灯
     */
    private boolean displayMarquee;
    /**
     * 视频提示文案
     */
    private String videoTips;
    /**
     * Draw视频广告按钮颜色
     */
    private int[] drawVideoBtnColors;
    /**
     * Draw视频广告按钮文字颜色
     */
    private int drawVideoBtnTextColor;

    public void setBannerContainer(ViewGroup container) {
        this.bannerContainer = container;
    }

    public void setDisPlayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }

    /**
     * The array is stored by reference and returned as is, so later edits to it by the caller are
     * visible to whoever reads it.
     */
    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) {
        this.drawVideoBtnColors = drawVideoBtnColors;
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
    }

    /**
     * Has effect only together with useCache: it keeps config items whose source cannot cache
     * their ad type, though items with no source are still dropped.
     */
    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    /**
     * When true, AdWorker builds its chain only from config items whose source can cache their ad
     * type, unless forceCache is also true.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public boolean isDisPlayMarquee() {
        return displayMarquee;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }
}
