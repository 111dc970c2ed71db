/*
 * Callback interface for preroll ads: it delivers the loaded PrerollAdItem list and, per item,
 * render, exposure and click events, along with countdown ticks and a close event.
 */
package com.melsaro.sdk;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public interface VideoPrerollListener extends AdLoadListener {
    /**
     * 广告渲染成功
     *
     */
    void onRenderSuccess(PrerollAdItem item);
    /**
     * 广告渲染失败
     *
     */
    void onRenderFail(PrerollAdItem item);
    /**
     * 广告曝光
     *
     */
    void onADExposure(PrerollAdItem item);
    /**
     * 广告被点击
     *
     */
    void onADClicked(PrerollAdItem item);
    /**
     * 广告被关闭
     */
    void onADClosed();
    /**
     * 广告倒计时
     *
     */
    void onADTick(long countdown);
    /**
     * 广告加载成功
     */
    void onADLoaded(List<PrerollAdItem> adItems);
}
