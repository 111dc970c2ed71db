/*
 * Base for splash ad views. It inflates the subclass layout without a parent and then calls
 * initViews, so subclasses find their children through findView. Both abstract methods run from
 * the constructor, before the subclass's own fields are initialized.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

/**
 * 开屏广告View基类
 */
public abstract class BaseSplashAdView {

    private final View container;

    public BaseSplashAdView(Context context){
        // A null parent means the root's layout_* attributes are not applied. Whoever adds
        // getContainer() to a parent must supply the layout params.
        container = LayoutInflater.from(context)
                .inflate(getLayoutId(), null, false);
        initViews();
    }

    /**
     * 初始化子View
     */
    protected abstract void initViews();

    @LayoutRes
    protected abstract int getLayoutId();

    protected <T extends View> T findView(int id) {
        return container == null ? null : container.findViewById(id);
    }

    /**
     * 获取根View
     */
    public View getContainer(){
        return this.container;
    }

    /**
     * 获取背景图的ImageView
     */
    public abstract ImageView getBannerIv();

    /**
     * 获取跳过按钮View
     */
    public abstract View getSkipBtn();

    /**
     * 更新倒计时
     */
    public abstract void updateCountdown(int curTime);
}
