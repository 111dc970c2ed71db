package com.obraren.sceneadsdk.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.melsaro.sdk.ActionBarController;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.ThreadUtils2;
import com.melsaro.sdk.WebContainer;
import com.melsaro.sdk.WebProgressListener;
import com.melsaro.sdk.WebViewConstants2.WebPageParams;
import com.melsaro.sdk.WebViewUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonList;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * The SDK's general web page (route "/web/CommonWebViewActivity", launch type "webview"). Its
 * extras are the WebViewConstants2.WebPageParams keys; they arrive as booleans from
 * WebViewLaunchHandle and as strings ("true") from a route link.
 */
@Route(path = "/web/CommonWebViewActivity")
public class CommonWebViewActivity extends AppCompatActivity {

    private SceneSdkWebView sceneSdkWebView;
    private View titleBar;
    private TextView titleView;
    private ProgressBar progressBar;
    private LinearLayout actionButtonContainer;
    private ActionBarController actionBarController;
    private PageInterface pageInterface;

    private String title;
    private boolean showTitle;
    private boolean controlPageBack;
    private boolean takeOverBackPressed;
    private String backLaunchParams;
    private String injectJS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFullScreen = extraBoolean(WebPageParams.IS_FULL_SCREEN, false);
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.scenesdk_activity_common_webview);

        title = extraString(WebPageParams.TITLE);
        showTitle = extraBoolean(WebPageParams.SHOW_TITLE, true);
        controlPageBack = extraBoolean(WebPageParams.CONTROL_PAGE_BACK, false);
        takeOverBackPressed = extraBoolean(WebPageParams.TAKEOVER_BACK_PRESSED, false);
        backLaunchParams = extraString(WebPageParams.BACK_LAUNCH_PARAMS);
        injectJS = extraString(WebPageParams.INJECT_JS);
        String htmlUrl = extraString(WebPageParams.URL);
        boolean withHead = extraBoolean(WebPageParams.WITHHEAD, true);
        boolean usePost = extraBoolean(WebPageParams.USEPOST, false);
        String postData = extraString(WebPageParams.POST_DATA);

        titleBar = findViewById(R.id.scenesdk_webview_title_bar);
        titleView = findViewById(R.id.scenesdk_webview_title);
        progressBar = findViewById(R.id.scenesdk_webview_progress);
        actionButtonContainer = findViewById(R.id.scenesdk_webview_action_buttons);
        findViewById(R.id.scenesdk_webview_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.scenesdk_webview_close).setOnClickListener(v -> finish());

        // The title bar is left out for a full-screen page and when neither a title nor the
        // toolbar is asked for.
        boolean showToolbar = extraBoolean(WebPageParams.SHOW_TOOLBAR, false);
        titleBar.setVisibility(!isFullScreen && (showTitle || showToolbar || !TextUtils.isEmpty(title)) ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        progressBar.setVisibility(extraBoolean(WebPageParams.IS_SHOW_PROGRESS_BAR, false) ? View.VISIBLE : View.GONE);

        sceneSdkWebView = findViewById(R.id.scenesdk_webview);
        sceneSdkWebView.enableOnResumeOnPause(extraBoolean(WebPageParams.CALL_BACK_WHEN_RESUM_AND_PAUSE, false));
        sceneSdkWebView.enableOnBackPressed(takeOverBackPressed);
        sceneSdkWebView.enableReloadWhenLogin(extraBoolean(WebPageParams.WHEN_LOGIN_RELOAD_PAGE, false));
        sceneSdkWebView.initWebViewInterface();
        // The page may also set the action bar buttons, so this page's interface replaces the
        // plain one.
        WebView webView = sceneSdkWebView.getWebView();
        if (webView instanceof DWebView) {
            pageInterface = new PageInterface(this, webView, sceneSdkWebView);
            ((DWebView) webView).setJavascriptInterface(pageInterface);
        }
        sceneSdkWebView.setCusWebLoadListener(new WebProgressListener() {
            @Override
            public void onComplete() {
                if (!TextUtils.isEmpty(injectJS)) {
                    WebViewUtils.evaluateJavascript(sceneSdkWebView.getWebView(), injectJS);
                }
            }

            @Override
            public void onReceivedTitle(String pageTitle) {
                if (TextUtils.isEmpty(title) && showTitle) {
                    titleView.setText(pageTitle);
                }
            }

            @Override
            public void onProgressChanged(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onStartInnerJump(String url) {
            }
        });

        if (usePost) {
            sceneSdkWebView.postWebUrl(htmlUrl, postData, withHead);
        } else {
            sceneSdkWebView.loadWebUrl(htmlUrl, withHead);
        }
    }

    private String extraString(String key) {
        Bundle extras = getIntent().getExtras();
        Object value = extras == null ? null : extras.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private boolean extraBoolean(String key, boolean defaultValue) {
        Bundle extras = getIntent().getExtras();
        Object value = extras == null ? null : extras.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    /** Puts the page's buttons on the action bar; a tap runs the button's script in the page. */
    void setActionBarButtons(ActionBarButtonList list) {
        if (list == null || sceneSdkWebView == null || !(sceneSdkWebView.getWebView() instanceof DWebView)) {
            return;
        }
        if (actionBarController == null) {
            actionBarController = new ActionBarController(this);
        }
        titleBar.setVisibility(View.VISIBLE);
        actionBarController.setButtons(list, actionButtonContainer, (DWebView) sceneSdkWebView.getWebView());
    }

    public SceneSdkWebView getSceneSdkWebView() {
        return sceneSdkWebView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sceneSdkWebView != null) {
            sceneSdkWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sceneSdkWebView != null) {
            sceneSdkWebView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // The page takes the back key when it asked to.
        if (sceneSdkWebView != null && sceneSdkWebView.onBackPress()) {
            return;
        }
        if (controlPageBack && sceneSdkWebView != null && sceneSdkWebView.canGoBack()) {
            sceneSdkWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        if (!TextUtils.isEmpty(backLaunchParams)) {
            LaunchHelper.launch(getApplicationContext(), backLaunchParams);
            backLaunchParams = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionBarController != null) {
            actionBarController.clean();
            actionBarController = null;
        }
        if (pageInterface != null) {
            pageInterface.destory();
            pageInterface = null;
        }
        if (sceneSdkWebView != null) {
            sceneSdkWebView.destroy();
            sceneSdkWebView = null;
        }
    }

    /** The bridge object of this page: the common one plus the action bar buttons. */
    public static class PageInterface extends SceneSdkBaseWebInterface {
        private final CommonWebViewActivity activity;

        PageInterface(CommonWebViewActivity activity, WebView webView, WebContainer container) {
            super(activity, webView, container);
            this.activity = activity;
        }

        /** msg: {"moreType": bool, "buttons": [{"type", "src", "text", "javascript", "redPoint"}]} */
        @JavascriptInterface
        public void setActionBarButtons(JSONObject msg) {
            if (msg == null) {
                return;
            }
            final ActionBarButtonList list = JSON.parseObject(msg.toString(), ActionBarButtonList.class);
            ThreadUtils2.runInUIThread(() -> activity.setActionBarButtons(list));
        }
    }
}
