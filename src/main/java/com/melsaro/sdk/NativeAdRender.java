/*
 * Contract for one native ad style: each implementation maps these getters onto views of its own
 * layout, and getClickView names the view that carries the ad click. The styles shown return null
 * from getters whose widget their layout lacks.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 原生广告样式视图，由各样式实现提供对应的控件
 * @see BannerAdView
 */
public interface NativeAdRender extends NativeDataReceiver {

    Context getContext();

    ImageView getAdTagIV();

    <T extends ViewGroup> T getAdContainer();

    @LayoutRes
    int getAdContainerLayout();

    ViewGroup getBannerContainer();

    ImageView getBannerIV();

    ImageView getIconIV();

    View getCloseBtn();

    TextView getAdTitleTV();

    TextView getBtnTV();

    TextView getDesTV();

    /**
     * 实际触发广告点击的视图，可能只是样式中的某个子View
     */
    @NonNull
    View getClickView();

    void setDisplayMarquee(boolean marquee);

    void setWrapHeight(boolean wrap);

    void setEnableDownloadGuide(boolean enable);
}
