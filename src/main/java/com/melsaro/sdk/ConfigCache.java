/*
 * Fetches text from a URL with a Volley GET and keeps each reply in memory, keyed by URL, together
 * with its arrival time. getConfig answers from that entry when it is young enough and non-empty;
 * otherwise it makes a new request. Every answer, cached or fresh, reaches the callback on the UI
 * thread.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置缓存
 */
public class ConfigCache {

    /**
     * A stored reply with its arrival time, from System.currentTimeMillis.
     */
    static final class CacheEntry {
        long timestamp;
        String content;

        CacheEntry(long timestamp, String content) {
            this.timestamp = timestamp;
            this.content = content;
        }
    }

    private Context context;
    private static volatile ConfigCache instance;
    /**
     * Concurrent map, so getConfig may read while a response writes an entry.
     */
    private Map<String, CacheEntry> cache;

    private ConfigCache(Context context) {
        cache = new ConcurrentHashMap<>();
        this.context = context.getApplicationContext();
    }

    public static ConfigCache getsIns(Context context) {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache(context);
                }
            }
        }
        return instance;
    }

    public void getConfig(final String url, final long maxAge, final ConfigCallback<String> callback) {
        if (TextUtils.isEmpty(url)) {
            notifyFailure(callback, "url is null");
            return;
        }
        final CacheEntry entry = cache.get(url);
        if (entry != null) {
            // Age check example: an entry saved at 1000 ms and read at 4000 ms has an age of 3000.
            // It is served when maxAge is 3000 or more and refetched when maxAge is 2999. An entry
            // with empty content is always refetched.
            final long timeout = System.currentTimeMillis() - entry.timestamp;
            if (timeout <= maxAge && !TextUtils.isEmpty(entry.content)) {
                notifySuccess(callback, entry.content);
                return;
            }
        }
        RequestQueueProvider.getRequestQueue(context).add(new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String content) {
                // Success is reported before the entry is stored; a failed request leaves any
                // older entry in place.
                notifySuccess(callback, content);
                cache.put(url, new CacheEntry(System.currentTimeMillis(), content));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyFailure(callback, error.getMessage());
            }
        }));
    }

    private void notifyFailure(final ConfigCallback<String> callback, final String msg) {
        if (callback != null) {
            ThreadUtils2.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(msg);
                }
            });
        }
    }

    private void notifySuccess(final ConfigCallback<String> callback, final String content) {
        if (callback != null) {
            ThreadUtils2.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(content);
                }
            });
        }
    }

}
