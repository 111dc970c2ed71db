/*
 * Native ad layout that can also show a countdown, given in seconds, in its own TextView.
 */
package com.melsaro.sdk;

import android.widget.TextView;

public interface CountdownAdView extends NativeAdRender {

    /**
     * 设置单位为秒的倒计时
     * @param countdownTime
     */
    void renderCountdownTime(int countdownTime);

    /**
     * 获取广告倒计时View
     */
    TextView getCountdownTV();
}
