/*
 * Receives one page of parsed news list data with its page number, or a failure message.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.news.home.data.NewsListData;

/**
 * 新闻列表接口回调
 */

public interface NewsListCallback {
    void onSuccess(NewsListData newsListData, int page);

    void onFail(String message);
}
