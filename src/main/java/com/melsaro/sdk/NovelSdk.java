/*
 * Passes the context and the mobUtm value straight to YmConfig.initNovel to start the novel SDK.
 */
package com.melsaro.sdk;

import android.content.Context;

import androidx.annotation.Keep;

import com.iBookStar.views.YmConfig;

/**
 * 小说SDK 初始化的类
 */
@Keep
public class NovelSdk {
    public static void init(Context context, String mobUtm){
        YmConfig.initNovel(context,mobUtm);
    }
}
