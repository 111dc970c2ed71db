/*
 * Receives the parsed home-page bean on success, or a failure message.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.news.home.data.NewsHomeDataBean;

/**
 * 首页接口回调
 */

public interface NewsHomeCallback {
    void onSuccess(NewsHomeDataBean bean);

    void onFail(String message);
}
