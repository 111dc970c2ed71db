package com.melsaro.sdk;

import android.content.Context;
import android.webkit.WebView;

/**
 * Base of an object a page reaches through addJavascriptInterface: it knows the page's context,
 * its WebView and the container hosting it.
 */
public class BaseWebInterface {

    private final Context context;
    private final WebView webView;
    private final WebContainer container;

    public BaseWebInterface(Context context, WebView webView, WebContainer container) {
        this.context = context;
        this.webView = webView;
        this.container = container;
    }

    public Context getContext() {
        return context;
    }

    public WebView getWebView() {
        return webView;
    }

    public WebContainer getContainer() {
        return container;
    }
}
