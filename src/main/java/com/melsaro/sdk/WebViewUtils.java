package com.melsaro.sdk;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Helpers for the SDK's WebViews: settings, scheme links, calling the page's script, posting the
 * request head and tearing a WebView down.
 */
public class WebViewUtils {

    /**
     * JavaScript, DOM storage, file access, wide viewport and mixed content; remote debugging
     * follows debug.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setFullFunctionForWebView(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debug);
        }
    }

    /**
     * Links that are not http(s) pages (tel:, weixin:, market:, intent: ...) go to the app that
     * handles them. Returns true when the link was taken away from the WebView.
     */
    public static boolean handleUrlIntent(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("javascript:")
                || lower.startsWith("file://") || lower.startsWith("about:") || lower.startsWith("data:")) {
            return false;
        }
        try {
            Intent intent = lower.startsWith("intent://") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (lower.startsWith("intent://")) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app for the link: it is still kept out of the WebView.
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs js ("javascript:fn(...)" or a bare expression) in the page on the main thread.
     */
    public static void evaluateJavascript(final WebView webView, final String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(js.startsWith("javascript:") ? js.substring("javascript:".length()) : js, null);
                } else {
                    webView.loadUrl(js.startsWith("javascript:") ? js : "javascript:" + js);
                }
            }
        });
    }

    /**
     * Posts postData to url; the body is the JSON text itself.
     */
    public static void postUrlData(WebView webView, String url, JSONObject postData) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String body = postData == null ? "{}" : postData.toString();
        webView.postUrl(url, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Puts params as quoted string arguments into a call that ends with "()":
     * ("javascript:f()", "a", "b") gives "javascript:f('a','b')". Quotes and backslashes in a
     * param are escaped; a null param becomes ''.
     */
    public static String addParamsToCallBackJs(String js, String... params) {
        if (TextUtils.isEmpty(js) || params == null || params.length == 0) {
            return js;
        }
        StringBuilder args = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            if (i > 0) {
                args.append(',');
            }
            String p = params[i] == null ? "" : params[i];
            args.append('\'')
                    .append(p.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r"))
                    .append('\'');
        }
        int close = js.lastIndexOf(')');
        int open = js.lastIndexOf('(', close);
        if (open < 0 || close < 0) {
            return js + "(" + args + ")";
        }
        return js.substring(0, open + 1) + args + js.substring(close);
    }

    /**
     * Detaches the WebView from its parent, stops it and frees it.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
