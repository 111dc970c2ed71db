/*
 * Hosts a pull-to-refresh WebView along with a loading view, an error view and ad containers, and
 * switches between them as a page loads. A load starts in startLoad (reached from loadWebUrl,
 * postWebUrl, reload, the error view's retry button or a login event), which resets the per-load
 * flags, shows the loading view and arms a 30-second timeout. When progress first reaches 100, the
 * chrome client either reveals the page or, if needReload was set by an error, by offline progress
 * or by the timeout, shows the error view. The WebView callbacks, the timeout runnable and the
 * EventBus handlers share the flags needReload, timedOut, progressComplete and the report guards.
 * initWebViewInterface must run before startLoad will request anything, and destroy releases the
 * views, the handler and the EventBus registration.
 */
package com.obraren.sceneadsdk.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import com.melsaro.sdk.JsBridge;
import com.melsaro.sdk.OnRefreshListener;
import com.melsaro.sdk.PageLifecycleListener;
import com.melsaro.sdk.RefreshLayout;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.UserIdentifyEvent;
import com.melsaro.sdk.SdkLog;
import com.melsaro.sdk.ApiConfig;
import com.melsaro.sdk.StatisticsManager;
import com.melsaro.sdk.ViewUtils;
import com.melsaro.sdk.DeviceUtils2;
import com.melsaro.sdk.WebContainer;
import com.melsaro.sdk.WebProgressListener;
import com.melsaro.sdk.FileChooserChromeClient2;
import com.melsaro.sdk.WebViewUtils;
import com.melsaro.sdk.WebMessage;
import com.melsaro.sdk.WebMessageEvent;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;
import com.obraren.sceneadsdk.extra_reward.view.DayRewardExitTipDialog;
import com.obraren.sceneadsdk.extra_reward.view.DayRewardFloatView;
import com.obraren.sceneadsdk.view.CommonConfirmDialog;
import com.obraren.sceneadsdk.view.CommonErrorView;
import com.obraren.sceneadsdk.view.CommonPageLoading;
import com.obraren.sceneadsdk.view.CommonPullToRefreshWebView;
import com.obraren.sceneadsdk.view.ObservableWebView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 包含WebView的组件
 * 关于生命周期的处理，通过{@link #initWebViewInterface(WebContainer)}来设置回调接口{@link WebContainer}。
 * 如果用这几个触发生命周期事件{@link #onResume()}、{@link #onPause()}、{@link #onBackPress()}，
 * 调用{@link #enableOnBackPressed(boolean)}、{@link #enableOnResumeOnPause(boolean)}来启用或禁止。
 */
public class SceneSdkWebView extends RelativeLayout implements WebContainer, PageLifecycleListener
        , FileChooserChromeClient2.FileChooserCallback {

    /**
     * Wraps the WebView; initWebView casts its refreshable view to ObservableWebView.
     */
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected ObservableWebView webView;
    protected CommonPageLoading loadingPage;
    protected CommonErrorView errorView;
    /**
     * Created only in initWebViewInterface; while it is null, startLoad shows nothing and sends no
     * request.
     */
    protected SceneSdkBaseWebInterface webInterface;
    /**
     * 历史第一条数据的地址
     */
    protected String firstUrl;
    /**
     * Bound to the main looper, so timeoutRunnable changes view visibility on the UI thread;
     * destroy nulls it.
     */
    protected Handler handler;
    protected Runnable timeoutRunnable;
    /**
     * Delay in milliseconds before timeoutRunnable fires: 30 * 1000 = 30000, so the error view
     * appears after 30 seconds.
     */
    protected final long timeout = 30 * 1000;
    /**
     * Set by main-frame errors, by progress updates while the network is down, and by the timeout.
     * At completion it selects the error view, and reFreshData reads it to choose between a full
     * startLoad and the page's JS refresh.
     */
    protected boolean needReload = false;
    /**
     * Set by the timeout so that the next completion callback is swallowed once instead of
     * replacing the error view with the page.
     */
    protected boolean timedOut = false;
    protected boolean pageLoaded = false;
    protected boolean reloadWhenLogin;
    /**
     * When true, startLoad puts adHead and phead both into the post body and into the request
     * headers.
     */
    protected boolean withAdHead = true;
    protected boolean debug = SceneAdSdk.isDebug();
    protected final String TAG = this.getClass().getSimpleName();
    private FileChooserChromeClient2.FileChooserCallback fileChooserCallBack;
    private OnLoadedListener loadListener;
    private WebProgressListener cusWebLoadListener;
    private ObservableWebView.OnScrollChangedCallback scrollChangedCallback;
    private DayRewardFloatView rewardFloatView;
    ViewGroup nativeAdGroup;
    private ViewGroup bannerContainer;
    /**
     * Reset by startLoad and by in-page jumps; both statistics events subtract it from the current
     * time to give load_time.
     */
    private long loadStartTime;
    /**
     * Chooses between postUrlData and a plain loadUrl in startLoad; loadWebUrl clears it and
     * postWebUrl sets it.
     */
    private boolean useHttpPost = true;
    /**
     * Lets the completion branch run once per load even if the chrome client reports 100 more than
     * once.
     */
    private boolean progressComplete = false;
    private OnRefreshCompleteListener refreshProxyListener;
    protected boolean onResumeOnPauseEnabled = true;
    /**
     * Defaults to false, so onBackPress returns false until enableOnBackPressed(true) is called.
     */
    private boolean onBackPressEnabled;
    /**
     * Each guard allows one response event and one finish event per load; every new load or
     * in-page jump resets both.
     */
    private boolean statisticsReported = false, loadFinishReported = false;
    /**
     * JSON object text whose top-level keys are merged into the post data. Only postWebUrl sets
     * it, and loadWebUrl does not clear it, so a later GET load still merges these keys.
     */
    private String extraParams;

    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The constructors do no setup, so this view works only when inflated from a layout that
        // contains the looked-up ids. Registration comes first so that login and web-message
        // events reach the instance.
        super.onFinishInflate();
        EventBus.getDefault().register(this);
        initViews();
        initComponents();
    }

    private void initComponents() {
        initHandler();
        initTimeoutRunnable();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    protected void initViews() {
        // no data view
        errorView = findViewById(R.id.no_data_view);
        // The retry button restarts the load with the same URL, mode and extra parameters.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoad();
            }
        });
        // page loading view
        loadingPage = findViewById(R.id.page_loading);

        // init webview
        pullToRefreshWebView = findViewById(R.id.share_order_webView);
        // Load-more is always off; pull-to-refresh starts off until enablePullToRefresh(true) is
        // called.
        pullToRefreshWebView.setEnableLoadMore(false);
        enablePullToRefresh(false);

        // 广告移入此组件
        bannerContainer = findViewById(R.id.fl_ad_container);

        initWebView();
    }

    protected void initWebView() {
        webView = (ObservableWebView) pullToRefreshWebView.getRefreshableView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Passing this makes the client route file-chooser requests to this class, which forwards
        // them to fileChooserCallBack.
        WebViewUtils.setFullFunctionForWebView(getContext(), webView, debug);
        webView.setWebChromeClient(new FileChooserChromeClient2(this) {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (cusWebLoadListener != null) {
                    cusWebLoadListener.onReceivedTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 40 and then 100 runs the branch once at 100, which sets
                // progressComplete. A repeated 100 then falls to the else branch, where an offline
                // device sets needReload for the next completion.
                if (!progressComplete && newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    // Stops the refresh spinner before the timedOut check, so it stops even when
                    // this callback is swallowed.
                    onRefreshComplete();
                    // The timeout has already shown the error view. Returning before
                    // progressComplete is set skips the timer cancel, onComplete and statistics
                    // here, so a later 100 callback can still run the branch.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    progressComplete = true;
                    // needReload means an error, offline progress or a timeout happened during
                    // this load. The error view is shown and the flag is cleared, so the next
                    // refresh does not start from a stale error.
                    if (!needReload) {
                        pageLoaded = true;
                        hideLoadingPage();
                        hideErrorView();
                        showWebView();
                        showRefreshView();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideWebView();
                        hideRefreshView();
                        needReload = false;
                    }

                    // The page completed before 30 seconds, so the pending timeout must not later
                    // hide it.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }

                    if (cusWebLoadListener != null) {
                        cusWebLoadListener.onComplete();
                    }

                    if (!statisticsReported) {
                        Map<String, Object> event = new HashMap<>();
                        //统计网页加载时间
                        event.put("load_time", System.currentTimeMillis() - loadStartTime);
                        event.put("url_path", view.getUrl());
                        StatisticsManager.getIns(getContext()).doStatistics("webview_load_url_response", event);
                        statisticsReported = true;
                    }

                } else {
                    // Progress below 100 (or a repeated 100) while the device is offline marks the
                    // load as failed, so completion shows the error view.
                    if (!DeviceUtils2.isNetworkOK(getContext())) {
                        needReload = true;
                    }
                }
                if (cusWebLoadListener != null) {
                    cusWebLoadListener.onProgressChanged(newProgress);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() { // 设置webview---------------------------------------------------------------------------

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reports success only if no error callback has already sent the finish event for
                // this load.
                reportLoadFinish(view, true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that handleUrlIntent accepts are taken out of this view. Other links are
                // loaded here with a Referer of the current page, and the per-load flags are reset
                // as in startLoad, but no loading view is shown and no timeout is armed.
                if (WebViewUtils.handleUrlIntent(getContext(), url)) {
                    return true;
                } else {
                    pageLoaded = false;
                    needReload = false;
                    //防盗链处理
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", view.getUrl());
                    JsBridge.getDefault().beforeLoad(view, url);
                    view.loadUrl(url, extraHeaders);
                    statisticsReported = false;
                    loadFinishReported = false;
                    progressComplete = false;
                    loadStartTime = System.currentTimeMillis();
                    if (cusWebLoadListener != null) {
                        cusWebLoadListener.onStartInnerJump(url);
                    }

                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clears the state left by the previous page so that its error cannot decide what
                // this page shows.
                needReload = false;
                pageLoaded = false;
                progressComplete = false;
                SdkLog.logi(TAG, "onPageStarted");
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and up the newer overload below sets needReload itself, filtered to
                // the main frame, so only older versions set it here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    needReload = true;
                    SdkLog.logi(TAG, "onReceivedError=");
                }
                // Reports failure for the first error of a load. If both overloads run,
                // loadFinishReported keeps it to one event.
                reportLoadFinish(view, false);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Sub-resource failures, such as an image, still report failure but do not make
                // the page show the error view.
                if (request.isForMainFrame()) {
                    needReload = true;
                    SdkLog.logi(TAG, "onReceivedError=");
                }
                reportLoadFinish(view, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                //证书校验失败时取消请求
                super.onReceivedSslError(view, handler, error);
            }
        });
        // webview setting---------------------------------------------------------------------------
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent,
                                        final String contentDisposition, String mimetype,
                                        long contentLength) {
                // Asks the user before downloading, showing the page host and, when one can be
                // found, the file name.
                final CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());

                String appName = "";
                if (url != null) {
                    String[] subUrls = url.split("/");
                    for (String surl : subUrls) {
                        if (!TextUtils.isEmpty(surl) && surl.contains(".apk")) {
                            // 安装包的地址
                            appName = surl.substring(0, surl.indexOf(".apk") + ".apk".length());
                            break;
                        }
                    }
                }
                // Falls back to everything after "filename=" in Content-Disposition, quotes
                // included. For example, attachment; filename="a.apk" gives "a.apk" with its
                // quotes.
                if (TextUtils.isEmpty(appName) && !TextUtils.isEmpty(contentDisposition)) {
                    int fileIndex = contentDisposition.indexOf("filename=");
                    if (fileIndex >= 0) {
                        fileIndex += "filename=".length();
                        appName = contentDisposition.substring(fileIndex);
                    }
                }
                try {
                    // Percent-decodes the name; if decoding fails, the raw text is kept.
                    appName = URLDecoder.decode(appName, "UTF-8");
                } catch (Exception e) {
                }
                String urlHost = "";
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    urlHost = uri.getHost();
                }
                dialog.setTitleText("提示");
                dialog.setSubTitle(
                        String.format("该网页(%1$s)请求下载%2$sApk安装包，点击确认继续",
                                urlHost,
                                TextUtils.isEmpty(appName) ? "" : "(" + appName + ")"));
                dialog.setBtnAText("取消");
                dialog.setBtnBText("确认");
                final String finalAppName = appName;
                dialog.setBtnClickListener(new CommonConfirmDialog.OnButtonClickListener() {

                    @Override
                    public void onBtnBClick() {
                        try {
                            // Confirm hands the name and URL to webInterface.downloadFile; the
                            // dialog closes even if that throws.
                            webInterface.downloadFile(finalAppName, url);
                        } catch (Exception e) {
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onBtnAClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Applies a callback that was set before inflation; setOnScrollChangedCallback applies any
        // set later.
        webView.setOnScrollChangedCallback(scrollChangedCallback);
        pullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (null != webView) {
                    reFreshData();
                }
            }
        });
    }

    /**
     * Shared by onPageFinished and both error overloads; the first of them decides is_success for
     * the load.
     */
    private void reportLoadFinish(WebView view, boolean success) {
        if (!loadFinishReported) {
            loadFinishReported = true;
            Map<String, Object> event = new HashMap<>();
            //统计网页加载时间
            event.put("load_time", System.currentTimeMillis() - loadStartTime);
            event.put("url_path", view.getUrl());
            event.put("is_success", success);
            StatisticsManager.getIns(getContext()).doStatistics("webview_load_url_finish", event);
        }
    }

    /**
     * 刷新数据
     */
    public void reFreshData() {
        if (null == webView) {
            return;
        }
        // After a failed load, a full startLoad is needed because the page's own refresh()
        // function may not exist.
        if (needReload) {
            startLoad();
            return;
        }
        WebViewUtils.evaluateJavascript(webView, "javascript:refresh()");
    }

    public void setOnRefreshProxyListener(OnRefreshCompleteListener listener) {
        this.refreshProxyListener = listener;
    }

    @Override
    public void onResume() {
        // Forwards host lifecycle to the page's onResume() and onPause() JS functions while
        // enabled.
        if (onResumeOnPauseEnabled) {
            WebViewUtils.evaluateJavascript(webView, "javascript:onResume()");
        }
    }

    @Override
    public void onPause() {
        if (onResumeOnPauseEnabled) {
            WebViewUtils.evaluateJavascript(webView, "javascript:onPause()");
        }
    }

    @Override
    public boolean onBackPress() {
        // Returns whether the back press was handed to the page, so a false result leaves the
        // caller to handle it.
        if (onBackPressEnabled) {
            WebViewUtils.evaluateJavascript(webView, "javascript:onBackPressed()");
        }
        return onBackPressEnabled;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public void setLoadListener(OnLoadedListener loadListener) {
        this.loadListener = loadListener;
    }

    public void initWebViewInterface() {
        initWebViewInterface(null);
    }

    /**
     * Does nothing before inflation. With a null container, this view serves as the container for
     * both the JS interface and the JsBridge attachment.
     */
    public void initWebViewInterface(WebContainer webContainer) {
        if (webView == null) {
            return;
        }
        if (webContainer == null) {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, webContainer);
        }
        webView.setJavascriptInterface(webInterface);
        // JS interfaces an opener left for this page (an interactive ad's TAHandler)
        JsBridge.getDefault().attach(getContext(), webView, webContainer == null ? this : webContainer);
    }

    protected void initTimeoutRunnable() {
        // Marks the load as timed out and failed, stops the spinner and shows the error view. The
        // completion branch then swallows the late 100 once.
        timeoutRunnable = new Runnable() {

            @Override
            public void run() {
                timedOut = true;
                needReload = true;
                if (pullToRefreshWebView != null) {
                    pullToRefreshWebView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * 用http get方式加载一个地址
     *
     * @param firstUrl   web请求页面的第一条地址
     * @param withAdHead 是否带头信息
     */
    public void loadWebUrl(String firstUrl, boolean withAdHead) {
        // Loads with GET; startLoad sends the head data as request headers rather than a body.
        useHttpPost = false;
        this.firstUrl = firstUrl;
        this.withAdHead = withAdHead;
        startLoad();
    }

    public void postWebUrl(String firstUrl, String extraParams, boolean withAdHead) {
        this.firstUrl = firstUrl;
        this.useHttpPost = true;
        this.withAdHead = withAdHead;
        this.extraParams = extraParams;
        startLoad();
    }

    /**
     * 加载url，调用webview的loadurl方法
     */
    protected void startLoad() {
        // These reset even when nothing is loaded below, so statistics always start fresh.
        statisticsReported = false;
        loadFinishReported = false;
        progressComplete = false;
        loadStartTime = System.currentTimeMillis();

        if (webView != null && webInterface != null) {
            pageLoaded = false;
            needReload = false;
            showLoadingPage();
            // Stops any running refresh and notifies the proxy listener before the new load shows
            // its loading view.
            onRefreshComplete();
            hideErrorView();
            hideWebView();
            if (handler != null && timeoutRunnable != null) {
                //为了防止一直加载，30秒后仍未加载完成则显示错误页
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, timeout);
            }

            JsBridge.getDefault().beforeLoad(webView, null);
            try {
                JSONObject postData = new JSONObject();
                Map<String, String> pheadMap = new HashMap<>();
                // The head objects go into the body JSON as objects and into the header map as
                // strings.
                if (withAdHead) {
                    //添加头信息
                    postData.put("adHead", ApiConfig.getPheadJson(getContext()));
                    pheadMap.put("adHead", ApiConfig.getPheadJson(getContext()).toString());
                    postData.put("phead", SceneAdSdk.getRequestHeader());
                    pheadMap.put("phead", SceneAdSdk.getRequestHeader().toString());
                }

                // Extra keys are merged after the heads, so an extra key named adHead or phead
                // overrides the head value in the body.
                if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                    JSONObject exObj = new JSONObject(extraParams);
                    //添加额外参数
                    for (Iterator iter = exObj.keys(); iter.hasNext(); ) {
                        String key = (String) iter.next();
                        postData.put(key, exObj.get(key));
                    }
                }

                if (useHttpPost) {
                    WebViewUtils.postUrlData(webView, firstUrl, postData);
                } else {
                    String postStr = postData.toString();
                    // "{}" means no heads and no extra parameters. With withAdHead false and
                    // extraParams {"a":1}, postStr is non-empty, so loadUrl gets an empty header
                    // map and "a" is not sent.
                    if (TextUtils.isEmpty(postStr) || postStr.equals("{}"))
                        webView.loadUrl(firstUrl);
                    else
                        webView.loadUrl(firstUrl, pheadMap);
                }

            } catch (Exception e) {
            }
        }

        // Sent whenever a URL is set, even when the view or interface is missing and no request
        // was made.
        if (firstUrl != null) {
            Map<String, Object> event = new HashMap<>();
            //统计网页加载前
            event.put("url_path", firstUrl);
            StatisticsManager.getIns(getContext()).doStatistics("webview_load_url", event);
        }
    }

    protected JSONObject getPostData() {
        return null;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            WebBackForwardList history = webView.copyBackForwardList();
            // Tells JsBridge which URL the previous history entry holds before the WebView goes
            // back to it.
            JsBridge.getDefault().beforeLoad(webView, history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
            webView.goBack();
        }
    }

    public void reLoadUrl() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void showRefreshView() {
        ViewUtils.show(pullToRefreshWebView);
    }

    protected void hideRefreshView() {
        ViewUtils.hide(pullToRefreshWebView);
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        onResumeOnPauseEnabled = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        onBackPressEnabled = enable;
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
        }
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void showLoadingDialog() {
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    @Override
    public void reload() {
        startLoad();
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        this.reloadWhenLogin = enable;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        if (nativeAdGroup == null) {
            // Looked up on first use and cached for later calls.
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    @Override
    public void showRewardView(AdModuleExcitationBean data) {
        if (rewardFloatView == null) {
            // The ViewStub is inflated on the first call only; later calls reuse the same float
            // view with new data.
            rewardFloatView = (DayRewardFloatView) ((ViewStub) findViewById(R.id.day_reward_container)).inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(data);
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean bean) {
        if (bean != null) {
            DayRewardExitTipDialog dialog = new DayRewardExitTipDialog(getActivity());
            dialog.show(bean);
        }
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        // Returns null when the view's context is not an Activity; close and the dialogs then get
        // no Activity.
        return context instanceof Activity ? (Activity) context : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (event == null || null == webView) {
            return;
        }

        // Passes the message's tag and text to the page's onNotifyWebMessage() function.
        if (event.getWhat() == WebMessageEvent.MSG_NOTIFY_WEB_MESSAGE) {
            WebMessage message = event.getData();
            String js = WebViewUtils.addParamsToCallBackJs(
                    "javascript:onNotifyWebMessage()", message.getTag(), message.getMessage());
            WebViewUtils.evaluateJavascript(webView, js);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdentifyEvent event) {
        if (event == null || null == webView) {
            return;
        }
        int type = event.getWhat();
        // Only login events act, and only when enableReloadWhenLogin(true) was called.
        if (type == UserIdentifyEvent.WHAT_LOGIN) {
            if (reloadWhenLogin) {
                startLoad();
            }
        }
    }

    /**
     * Nulls each view so later calls see null and return early. The JsBridge is notified before
     * the WebView is destroyed, and the handler is cleared so that a pending timeout cannot fire.
     * After this, startLoad requests nothing but still records the load event if a URL was set.
     */
    public void destroy() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }
        if (webView != null) {
            JsBridge.getDefault().notifyClose(webView);
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (cusWebLoadListener != null) {
            cusWebLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // With no callback set, the file-chooser request is not answered by this class.
        if (fileChooserCallBack != null) {
            fileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.showFileChooserCallBack(uploadMsg);
        }
    }

    public void setFileChooserCallBack(FileChooserChromeClient2.FileChooserCallback callBack) {
        this.fileChooserCallBack = callBack;
    }

    public void setCusWebLoadListener(WebProgressListener cusWebLoadListener) {
        this.cusWebLoadListener = cusWebLoadListener;
    }

    /**
     * Stored for initWebView and applied at once if the WebView already exists.
     */
    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback scrollChangedCallback) {
        this.scrollChangedCallback = scrollChangedCallback;
        if (this.webView != null) {
            this.webView.setOnScrollChangedCallback(this.scrollChangedCallback);
        }
    }

    public interface OnRefreshCompleteListener {
        void onComplete();
    }

    public interface OnLoadedListener {
        void onLoaded();
    }
}
