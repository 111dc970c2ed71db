// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: an interactive TuiA ad for a slot. loadAd answers onReceiveAd, or onFailedToReceiveAd
// without app key or slot, and shows the ad's page (built from the slot) full screen in
// AdRewardDialog (onActivityShow). The page's TAJsBridge.reward() gives onRewardShow, its close()
// or the back key closes it (onActivityClose).
package com.selbevia.midunovel.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

public class Ad {

    public static final String JS_INTERFACE = "TAJsBridge";

    private final String appKey;
    private final String slotId;
    private final String userId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DefaultAdCallBack callBack;
    private AdWebView webView;
    private AdRewardDialog dialog;

    public Ad(String appKey, String slotId, String userId) {
        this.appKey = appKey;
        this.slotId = slotId;
        this.userId = userId;
    }

    /** container is not used here: the ad shows full screen. */
    public void init(Activity activity, ViewGroup container, int adType, DefaultAdCallBack callBack) {
        this.callBack = callBack == null ? new DefaultAdCallBack() : callBack;
    }

    public void loadAd(final Activity activity, boolean debug) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null || activity.isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(slotId)) {
                    callBack.onFailedToReceiveAd();
                    return;
                }
                callBack.onReceiveAd();
                webView = new AdWebView(activity);
                webView.addJavascriptInterface(new PageBridge(), JS_INTERFACE);
                webView.loadDataWithBaseURL("https://tuia.example/", page(), "text/html", "utf-8", null);
                dialog = new AdRewardDialog(activity, webView);
                dialog.show();
                callBack.onActivityShow();
            }
        });
    }

    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || dialog == null || !dialog.isShow()) {
            return false;
        }
        webView.onKeyBack();
        close();
        return true;
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        callBack = null;
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (callBack != null) {
            callBack.onActivityClose();
        }
    }

    private String page() {
        return "<html><head><meta charset=\"utf-8\"></head><body><h2>推啊互动 " + slotId + "</h2>"
                + "<p>" + userId + "</p>"
                + "<button onclick=\"" + JS_INTERFACE + ".reward()\">领取奖励</button>"
                + "<a href=\"https://tuia.example/apk/" + slotId + ".apk\">下载</a>"
                + "<button onclick=\"" + JS_INTERFACE + ".close()\">关闭</button></body></html>";
    }

    /** What the ad page calls. */
    public class PageBridge {
        @JavascriptInterface
        public void reward() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onRewardShow();
                    }
                }
            });
        }

        @JavascriptInterface
        public void close() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    Ad.this.close();
                }
            });
        }
    }
}
