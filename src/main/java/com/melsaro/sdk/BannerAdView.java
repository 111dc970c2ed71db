/*
 * Banner layout that puts the ad's advanced view, or its first image, into the banner container,
 * and shows a countdown in seconds when the layout provides a countdown text view.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BannerAdView extends BaseAdView implements CountdownAdView {

    private CountdownTextRender countdownRender;

    public BannerAdView(Context context, ViewGroup parent) {
        super(context, parent);

        // Runs after BaseAdView's constructor has inflated the layout, so the layout already
        // exists when getCountdownTV is called; with no countdown view, renderCountdownTime does
        // nothing.
        initCountdown();
    }

    @Override
    protected void initBannerRender() {
        // Called from BaseAdView's constructor in place of its image render, so the banner
        // container receives the ad content.
        setRender(new ContainerRender(getBannerContainer()));
    }

    /**
     * 使用广告数据设置值
     */
    @Override
    public void setNativeDate(NativeAdWrapper<?> object) {
        super.setNativeDate(object);
    }

    protected void initCountdown() {
        TextView countdownTV = getCountdownTV();
        if (countdownTV != null) {
            setCountdownRender(new TextCountdownRender(countdownTV));
        }
    }

    void setCountdownRender(CountdownTextRender render) {
        this.countdownRender = render;
    }

    @Override
    public void renderCountdownTime(int countdownTime) {
        if (countdownRender != null) {
            countdownRender.render(countdownTime);
        }
    }

    /**
     * Left empty, so the inherited enableDownloadGuide flag keeps its default of false for
     * banners.
     */
    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {

    }
}
