package com.melsaro.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands JS interfaces and a close listener from the code that opens a page (an interactive ad's
 * click) to the web page host that opens next. The opener pulls them in before the launch; the
 * host attaches them to its WebView as the page is set up (attach), keeps them to that page's host
 * as it goes to other pages (beforeLoad) and tells of the page's close (notifyClose).
 */
public class JsBridge {

    /** Told once when the page the listener was pulled in for closes. */
    public interface CloseListener {
        void onClose();
    }

    private static volatile JsBridge instance;

    private final Map<String, Class<? extends BaseWebInterface>> interfaces = new LinkedHashMap<>();
    private final List<CloseListener> listeners = new ArrayList<>();
    /** Listeners handed to a page, told when that page closes. */
    private final Map<WebView, List<CloseListener>> attached = new WeakHashMap<>();
    /** Interfaces added to a page by name, kept only while it shows its first page's host. */
    private final Map<WebView, Map<String, BaseWebInterface>> added = new WeakHashMap<>();

    private JsBridge() {
    }

    public static JsBridge getDefault() {
        if (instance == null) {
            synchronized (JsBridge.class) {
                if (instance == null) {
                    instance = new JsBridge();
                }
            }
        }
        return instance;
    }

    public synchronized void pullListener(CloseListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * The interface is built for the next page with its (Context, WebView, WebContainer)
     * constructor and added under name.
     */
    public synchronized void pullWebAppInterface(String name, Class<? extends BaseWebInterface> type) {
        interfaces.put(name, type);
    }

    /**
     * Called by a web page host while it sets up its WebView: adds every pulled interface and
     * hands the pulled listeners to this page, so the next page starts clean. Returns how many
     * interfaces were added.
     */
    public synchronized int attach(Context context, WebView webView, WebContainer container) {
        Map<String, BaseWebInterface> pageInterfaces = new LinkedHashMap<>();
        for (Map.Entry<String, Class<? extends BaseWebInterface>> entry : interfaces.entrySet()) {
            try {
                BaseWebInterface webInterface = entry.getValue()
                        .getConstructor(Context.class, WebView.class, WebContainer.class)
                        .newInstance(context, webView, container);
                webView.addJavascriptInterface(webInterface, entry.getKey());
                pageInterfaces.put(entry.getKey(), webInterface);
            } catch (Exception e) {
                SdkLog.loge("JsBridge", "addJavascriptInterface " + entry.getKey() + " : " + e);
            }
        }
        interfaces.clear();
        if (!pageInterfaces.isEmpty()) {
            added.put(webView, pageInterfaces);
        }
        if (!listeners.isEmpty()) {
            attached.put(webView, new ArrayList<>(listeners));
            listeners.clear();
        }
        return pageInterfaces.size();
    }

    /**
     * Called by a web page host before its WebView goes to url (null: its first page again): once
     * the first page is shown, the interfaces attached to it are removed for a page of another host
     * than that page's, and added again on the way back to it.
     */
    public synchronized void beforeLoad(WebView webView, String url) {
        Map<String, BaseWebInterface> pageInterfaces = added.get(webView);
        WebBackForwardList history = pageInterfaces == null ? null : webView.copyBackForwardList();
        if (history == null || history.getSize() == 0) {
            return;
        }
        boolean sameHost = url == null
                || TextUtils.equals(Uri.parse(history.getItemAtIndex(0).getUrl()).getHost(), Uri.parse(url).getHost());
        for (Map.Entry<String, BaseWebInterface> entry : pageInterfaces.entrySet()) {
            if (sameHost) {
                webView.addJavascriptInterface(entry.getValue(), entry.getKey());
            } else {
                webView.removeJavascriptInterface(entry.getKey());
            }
        }
    }

    /**
     * Called by the web page host when its page closes: the listeners handed to it hear of it once,
     * and the interfaces attached to it are let go.
     */
    public void notifyClose(WebView webView) {
        List<CloseListener> toNotify;
        synchronized (this) {
            added.remove(webView);
            toNotify = attached.remove(webView);
        }
        if (toNotify != null) {
            for (CloseListener listener : toNotify) {
                listener.onClose();
            }
        }
    }
}
