// Stand-in for the WS splash SDK's core framework (com.my.sxg.core_framework): the request manager whose tagged requests can be cancelled.
package com.my.sxg.core_framework.net.okhttputils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpRequestManager {

    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    /** Requests in flight by tag; a cancelled request's answer is not delivered. */
    private final Map<String, Runnable> pending = new ConcurrentHashMap<>();

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    /** Registers a request in flight under tag; it is dropped on cancelTag. */
    public void add(String tag, Runnable onCancel) {
        pending.put(tag, onCancel);
    }

    /** The request under tag has answered; false when it was cancelled. */
    public boolean finish(String tag) {
        return pending.remove(tag) != null;
    }

    public void cancelTag(String tag) {
        Runnable onCancel = pending.remove(tag);
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
