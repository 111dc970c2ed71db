// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: the global coin and download listeners.
package com.melsaro.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalListeners {

    public static final List<CoinListener> coinListeners = new CopyOnWriteArrayList<>();
    public static final List<TongWanDownloadListener> downloadListeners = new CopyOnWriteArrayList<>();

    public static void addDownloadListener(TongWanDownloadListener listener) {
        if (listener != null && !downloadListeners.contains(listener)) {
            downloadListeners.add(listener);
        }
    }

    public static void removeDownloadListener(TongWanDownloadListener listener) {
        downloadListeners.remove(listener);
    }
}
