package com.melsaro.sdk;

import android.view.View;

import com.obraren.sceneadsdk.zhike_ad.data.MaterialDto;

/**
 * 基础的Ad View
 */
public interface AdView {
    /**
     * 渲染物料
     */
    void render(MaterialDto materialDto);

    /**
     * 获取容器的View
     */
    View getContainer();

    /**
     * 销毁
     */
    void destroy();

    /**
     * 更新计时器
     */
    void updateCountdown(int curTime);
}
