/*
 * A JavaScript bridge for a WebView page. reward sets the shared static flag
 * HuDongType1Loader.sRewardFinish, and close asks the hosting WebContainer to close. Both calls
 * write a log line.
 */
package com.obraren.sceneadsdk.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.melsaro.sdk.HuDongType1Loader;
import com.melsaro.sdk.SdkLog;
import com.melsaro.sdk.BaseWebInterface;
import com.melsaro.sdk.WebContainer;

@Keep
public class TuiAHdWebInterface extends BaseWebInterface {

    /**
     * Used as the log tag by both callbacks.
     */
    public static final String NAME_INTERFACE = "TAHandler";

    public TuiAHdWebInterface(Context context, WebView webView, WebContainer listener) {
        super(context, webView, listener);
    }

    /**
     * 用户获得奖励的回调
     */
    @JavascriptInterface
    public void reward(String reward) {
        // The flag is static, so any code in the process that reads it sees it as set. The reward
        // string is only written to the log, never parsed.
        HuDongType1Loader.sRewardFinish = true;
        SdkLog.logi(NAME_INTERFACE, "reward() : " + reward);
    }

    /**
     * 关闭当前页面的回调
     */
    @JavascriptInterface
    public void close() {
        WebContainer listener = getContainer();
        // A null container is skipped, and close then only logs.
        if (listener != null) {
            listener.close();
        }
        SdkLog.logi(NAME_INTERFACE, "close()");
    }
}
