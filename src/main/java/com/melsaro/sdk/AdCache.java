package com.melsaro.sdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loaded ads kept per position, so a later AdWorker of that position shows one at once instead
 * of requesting its config. A cached loader holds no activity or listener (AdLoader2.toCache).
 */
public class AdCache {

    /** How long a loaded ad stays usable. */
    private static final long EXPIRE_TIME = 30 * 60 * 1000L;

    private static volatile AdCache defaultInstance;

    private final Map<String, Entry> cache = new HashMap<>();

    private static class Entry {
        final AdLoader2 loader;
        final long time;

        Entry(AdLoader2 loader, long time) {
            this.loader = loader;
            this.time = time;
        }
    }

    public static AdCache getDefault() {
        if (defaultInstance == null) {
            synchronized (AdCache.class) {
                if (defaultInstance == null) {
                    defaultInstance = new AdCache();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Loads an ad of the position with caching on and keeps it. Does nothing while an unexpired
     * ad of the position is cached.
     */
    public void cacheAd(Activity activity, final String position) {
        if (activity == null || position == null || hasValidCache(position)) {
            return;
        }
        AdParams params = new AdParams();
        params.setUseCache(true);
        final AdWorker[] holder = new AdWorker[1];
        holder[0] = new AdWorker(activity, position, params, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                AdWorker worker = holder[0];
                AdLoader2 loader = worker != null ? worker.getSucceedLoader() : null;
                if (loader != null) {
                    putAd(position, loader.toCache());
                }
            }

            @Override
            public void onAdFailed(String msg) {
                SdkLog.loge(AdWorker.AD_LOG_TAG, position + " cache load failed: " + msg);
            }
        });
        holder[0].load();
    }

    public synchronized void putAd(String position, AdLoader2 loader) {
        if (position != null && loader != null) {
            cache.put(position, new Entry(loader, System.currentTimeMillis()));
        }
    }

    private synchronized boolean hasValidCache(String position) {
        Entry entry = cache.get(position);
        return entry != null && System.currentTimeMillis() - entry.time < EXPIRE_TIME;
    }

    /**
     * Takes the cached ad of the position out of the cache; null when there is none or it has
     * expired. An ad is handed out once.
     */
    public synchronized AdLoader2 peekAdFromCache(String position) {
        Entry entry = cache.remove(position);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() - entry.time >= EXPIRE_TIME) {
            return null;
        }
        return entry.loader;
    }
}
