package com.obraren.sceneadsdk.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.melsaro.sdk.ApiRequestHelper;
import com.melsaro.sdk.AppConfig;
import com.melsaro.sdk.AppHelper;
import com.melsaro.sdk.AppJsApi;
import com.melsaro.sdk.DebugConfig;
import com.melsaro.sdk.FeedAdDisplaySupport;
import com.melsaro.sdk.LaunchStatusEvent;
import com.melsaro.sdk.ThreadUtils2;
import com.melsaro.sdk.VideoAdSupport;
import com.melsaro.sdk.WebContainer;
import com.melsaro.sdk.WebViewConstants2;
import com.melsaro.sdk.WebViewUtils;
import com.obraren.business.dialog.LoadingV2Dialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * The object a page's script calls through the bridge (see DWebView): the AppJsApi methods, plus
 * the page-host controls of its WebContainer. Results of ad loads go back to the page through
 * sdkAdListener(...) and adViewListener(...).
 */
public class SceneSdkBaseWebInterface implements AppJsApi {

    private Context context;
    private WebView webView;
    private WebContainer container;
    private FeedAdDisplaySupport feedAdView;
    private VideoAdSupport sdkAd;
    private LoadingV2Dialog loadingDialog;

    public SceneSdkBaseWebInterface(Context context, WebView webView, WebContainer container) {
        this.context = context;
        this.webView = webView;
        this.container = container;
    }

    private Activity getActivity() {
        Activity activity = container != null ? container.getActivity() : null;
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }
        return activity;
    }

    private void callPage(String function, String result) {
        WebViewUtils.evaluateJavascript(webView, function + "(" + result + ")");
    }

    @JavascriptInterface
    @Override
    public void close(JSONObject msg) {
        ThreadUtils2.runInUIThread(() -> {
            if (container != null) {
                container.close();
            }
        });
    }

    @JavascriptInterface
    @Override
    public void loadAdSdk(JSONObject msg, CompletionHandler<String> handler) {
        final Activity activity = getActivity();
        if (activity == null || msg == null) {
            return;
        }
        ThreadUtils2.runInUIThread(() -> {
            if (sdkAd == null) {
                sdkAd = new VideoAdSupport(activity);
            }
            try {
                sdkAd.loadAdSdk(msg, result -> callPage(WebViewConstants2.JsMethodName.METHOD_SDK_AD_LISTENER, result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    @Override
    public void showAd(JSONObject msg) {
        if (sdkAd == null || msg == null) {
            return;
        }
        ThreadUtils2.runInUIThread(() -> {
            try {
                sdkAd.showAd(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    @Override
    public void launch(JSONObject msg) {
        AppJsApi.sLaunch(msg, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void showLoading(JSONObject msg) {
        ThreadUtils2.runInUIThread(() -> loadingDialog = AppJsApi.sShowLoading(getActivity(), loadingDialog, msg));
    }

    @JavascriptInterface
    @Override
    public void hideLoading(JSONObject msg) {
        ThreadUtils2.runInUIThread(() -> AppJsApi.sHideLoading(loadingDialog));
    }

    @JavascriptInterface
    @Override
    public String userInfo(JSONObject msg) {
        return AppJsApi.sUserInfo();
    }

    @JavascriptInterface
    @Override
    public void openByBrowser(JSONObject msg, CompletionHandler<String> handler) {
        AppJsApi.sOpenByBrowser(getActivity() != null ? getActivity() : context, msg, handler);
    }

    @JavascriptInterface
    @Override
    public void loadAdView(JSONObject msg) {
        final Activity activity = getActivity();
        if (msg == null || activity == null || container == null) {
            return;
        }
        ThreadUtils2.runInUIThread(() -> {
            if (feedAdView == null) {
                feedAdView = new FeedAdDisplaySupport(container.getNativeAdGroup(), activity);
            }
            try {
                feedAdView.loadAdView(msg, result -> callPage(WebViewConstants2.JsMethodName.METHOD_AD_VIEW_LISTENER, result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    @Override
    public void showAdView(JSONObject msg) {
        if (feedAdView == null || msg == null) {
            return;
        }
        ThreadUtils2.runInUIThread(() -> {
            try {
                feedAdView.showAdView(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    @Override
    public void hideAdView(JSONObject msg) {
        if (feedAdView == null || msg == null) {
            return;
        }
        ThreadUtils2.runInUIThread(() -> {
            try {
                feedAdView.hideAdView(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    @Override
    public double notchHeight(JSONObject msg) {
        return AppJsApi.sNotchHeight(getActivity());
    }

    @JavascriptInterface
    @Override
    public String getNetworkState(JSONObject msg) {
        return AppJsApi.sGetNetworkState();
    }

    @JavascriptInterface
    @Override
    public void getNetworkState(JSONObject msg, CompletionHandler<String> handler) {
        handler.complete(AppJsApi.sGetNetworkState());
    }

    @JavascriptInterface
    @Override
    public void getLaunchStatus(JSONObject jsonObject, CompletionHandler<String> handler) {
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    @JavascriptInterface
    @Override
    public void enableOnBackpressed(JSONObject msg) {
        if (msg == null || container == null) {
            return;
        }
        boolean enable = msg.optBoolean("enable", false);
        ThreadUtils2.runInUIThread(() -> container.enableOnBackPressed(enable));
    }

    @JavascriptInterface
    @Override
    public void enableOnResumeOnPause(JSONObject msg) {
        if (msg == null || container == null) {
            return;
        }
        boolean enable = msg.optBoolean("enable", false);
        ThreadUtils2.runInUIThread(() -> container.enableOnResumeOnPause(enable));
    }

    @JavascriptInterface
    @Override
    public boolean isCloseAd(JSONObject jsonObject) {
        return AppConfig.getInstance().isCloseAD();
    }

    @JavascriptInterface
    @Override
    public void showNoNetworkDialog(JSONObject msg, CompletionHandler<String> handler) {
        ThreadUtils2.runInUIThread(() -> AppJsApi.sShowNoNetworkDialog(getActivity() != null ? getActivity() : context, handler));
    }

    @JavascriptInterface
    @Override
    public void toast(JSONObject msg) {
        AppJsApi.sTosat(msg);
    }

    @JavascriptInterface
    @Override
    public boolean setItem(JSONObject msg) {
        return AppJsApi.sSetItem(msg);
    }

    @JavascriptInterface
    @Override
    public String getItem(JSONObject msg) {
        return AppJsApi.sGetItem(msg);
    }

    @JavascriptInterface
    @Override
    public void removeItem(JSONObject msg) {
        AppJsApi.sRemoveItem(msg);
    }

    @JavascriptInterface
    @Override
    public boolean isAppInstall(JSONObject msg) {
        return AppJsApi.sIsAppinstall(msg);
    }

    @JavascriptInterface
    @Override
    public void downloadApk(JSONObject jsonObject) {
        AppJsApi.sDownloadApk(jsonObject);
    }

    @JavascriptInterface
    @Override
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler<String> handler) {
        AppJsApi.sDownloadApkByProgressRate(jsonObject, handler);
    }

    @JavascriptInterface
    @Override
    public String getPheadString(JSONObject msg) {
        return ApiRequestHelper.getPheadJson(AppHelper.getApplicationContext()).toString();
    }

    @JavascriptInterface
    @Override
    public void downloadedApkFileList(JSONObject msg, CompletionHandler<String> handler) {
        AppJsApi.sDownloadApkFile(msg, handler);
    }

    @JavascriptInterface
    public String getHost(JSONObject msg) {
        return ApiRequestHelper.getHost(DebugConfig.isDebug());
    }

    @JavascriptInterface
    public void track(JSONObject msg) {
        if (msg == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(msg.optString("eventType"), msg.optJSONObject("properties"));
    }

    // The page-host controls of the WebContainer.

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject msg) {
        if (msg == null || container == null) {
            return;
        }
        boolean enable = msg.optBoolean("enable", false);
        ThreadUtils2.runInUIThread(() -> container.enablePullToRefresh(enable));
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject msg) {
        if (container != null) {
            ThreadUtils2.runInUIThread(() -> container.pullToRefresh());
        }
    }

    /** The page has finished the refresh that refresh() asked for. */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject msg) {
        if (container != null) {
            ThreadUtils2.runInUIThread(() -> container.onRefreshComplete());
        }
    }

    @JavascriptInterface
    public void reload(JSONObject msg) {
        if (container != null) {
            ThreadUtils2.runInUIThread(() -> container.reload());
        }
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject msg) {
        if (msg == null || container == null) {
            return;
        }
        boolean enable = msg.optBoolean("enable", false);
        ThreadUtils2.runInUIThread(() -> container.enableReloadWhenLogin(enable));
    }

    /**
     * A download the page started (after the user confirmed it): fetched like an update apk, named
     * after appName.
     */
    public void downloadFile(String appName, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            JSONObject msg = new JSONObject();
            msg.put("updateUrl", url);
            msg.put("versionName", TextUtils.isEmpty(appName) ? url : appName);
            AppJsApi.sDownloadApk(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destory() {
        if (feedAdView != null) {
            feedAdView.destroy();
            feedAdView = null;
        }
        if (sdkAd != null) {
            sdkAd.destroy();
            sdkAd = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        context = null;
        webView = null;
        container = null;
    }
}
