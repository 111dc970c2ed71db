/*
 * Read access to an interactive ad's image, jump protocol and label, plus binding a view as its
 * click target.
 */
package com.melsaro.sdk;

import android.view.View;

/**
 * 互动广告的view的接口
 */

public interface HdAdView {

    String getImage();
    String getJumpProtocol();
    String getLabel();

    /**
     * 注册互动广告可点击的view
     */
    void regView(View adView);

}
