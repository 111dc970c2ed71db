/*
 * Opens the news detail screen for one article, passing its URL, list position, source, list name
 * and news type as intent extras.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.news.detail.NewsDetailActivity;

/**
 * 新闻详情页启动类
 */

public class NewsDetailLauncher {

    /**
     * 跳转新闻详情页
     * @param articleUrl 文章链接
     */
    public static void openDetails(Context context, String articleUrl, int position, String openFrom, String listPlace, String newsType) {
        if (context == null) {  //上下文环境为空，则直接return
            return;
        }
        Intent intent = new Intent(context.getApplicationContext(), NewsDetailActivity.class);
        // The intent is started from the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_url", articleUrl);
        intent.putExtra("key_position", position);
        intent.putExtra("key_open_from", openFrom);
        intent.putExtra("key_navigation_name", listPlace);
        intent.putExtra("key_news_type", newsType);
        AppUtils.startActivitySafely(context.getApplicationContext(), intent);
    }

}
