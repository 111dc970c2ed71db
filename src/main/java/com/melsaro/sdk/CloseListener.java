package com.melsaro.sdk;

/**
 * 广告关闭回调
 */
public interface CloseListener {
    /**
     * 关闭点击回调
     */
    void onClosed();
}
