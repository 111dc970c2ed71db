package com.melsaro.sdk;

import androidx.annotation.Keep;

/**
 *  主要用于各类广告状态可能的变化情况的监听
 */
@Keep
public interface AdStatusListener extends AdInteractionListener{
    // 广告素材下载成功回调
    void onADReceived();

    // 广告产生使用户 离开当前应用的行为时回调
    void onADLeftApplication();

    // 广告被关闭时回调
    void onADClosed();
}
