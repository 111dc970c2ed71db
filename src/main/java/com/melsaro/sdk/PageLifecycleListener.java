package com.melsaro.sdk;

/**
 * Lifecycle and back-key events forwarded from the hosting activity.
 */
public interface PageLifecycleListener {

    /**
     * activity 执行 onResume 方法
     */
    void onResume();

    /**
     * activity 执行 onPause 方法
     */
    void onPause();

    /**
     * 返回键事件
     */
    boolean onBackPress();

}
