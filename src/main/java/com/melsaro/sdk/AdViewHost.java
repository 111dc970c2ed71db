package com.melsaro.sdk;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 广告View的宿主
 */
public interface AdViewHost {
    /**
     * 广告内容容器
     */
    ViewGroup getContainerView();

    /**
     * 获取Context
     */
    Context getContext();

    /**
     * 关闭页面
     */
    void closePage();
}
