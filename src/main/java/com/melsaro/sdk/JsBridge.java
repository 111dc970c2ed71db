package com.melsaro.sdk;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands JS interfaces and a close listener from the code that opens a page (an interactive ad's
 * click) to the web page host that opens next. The opener pulls them in before the launch; the
 * host attaches them to its WebView as the page is set up (attach) and tells of the page's close
 * (notifyClose).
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
        int added = 0;
        for (Map.Entry<String, Class<? extends BaseWebInterface>> entry : interfaces.entrySet()) {
            try {
                BaseWebInterface webInterface = entry.getValue()
                        .getConstructor(Context.class, WebView.class, WebContainer.class)
                        .newInstance(context, webView, container);
                webView.addJavascriptInterface(webInterface, entry.getKey());
                added++;
            } catch (Exception e) {
                SdkLog.loge("JsBridge", "addJavascriptInterface " + entry.getKey() + " : " + e);
            }
        }
        interfaces.clear();
        if (!listeners.isEmpty()) {
            attached.put(webView, new ArrayList<>(listeners));
            listeners.clear();
        }
        return added;
    }

    /**
     * Called by the web page host when its page closes: the listeners handed to it hear of it once.
     */
    public void notifyClose(WebView webView) {
        List<CloseListener> toNotify;
        synchronized (this) {
            toNotify = attached.remove(webView);
        }
        if (toNotify != null) {
            for (CloseListener listener : toNotify) {
                listener.onClose();
            }
        }
    }
}
