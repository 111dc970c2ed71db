// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: keeps the host's download listener of each ad.
package com.xm.sdk.ads.business.download;

import com.xm.sdk.ads.open.api.download.WSAppDownloadListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppDownloadManager {

    private static final AppDownloadManager INSTANCE = new AppDownloadManager();
    private final Map<String, WSAppDownloadListener> listeners = new ConcurrentHashMap<>();

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(String adId, WSAppDownloadListener listener) {
        if (adId == null) {
            return;
        }
        if (listener == null) {
            listeners.remove(adId);
        } else {
            listeners.put(adId, listener);
        }
    }
}
