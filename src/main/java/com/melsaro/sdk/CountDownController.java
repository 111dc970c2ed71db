package com.melsaro.sdk;

import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;

/**
 * 计时器管理
 */
public interface CountDownController {
    /**
     * 启动计时器
     */
    void startCountDown();

    /**
     * 判断计时器是否结束
     */
    boolean isCountdownEnd();

    /**
     * 设置计时器属性
     */
    void setData(AdPlanDto data);

    /**
     * 销毁
     */
    void destroy();
}
