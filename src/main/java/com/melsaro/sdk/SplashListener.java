package com.melsaro.sdk;

import androidx.annotation.Keep;

/**
 * 开屏广告监听器
 *
 */
@Keep
public interface SplashListener extends AdInteractionListener {

    /**
     * 广告倒计时
     * @param tickTime           剩余时间
     */
    void onADTick(long tickTime);

    /**
     * 广告曝光
     */
    void onADPresent();

    /**
     * 广告关闭
     */
    void onADDismissed();
}
