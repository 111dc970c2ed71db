package com.melsaro.sdk;

import java.util.List;

/**
 * Through OfferwallManager2.loadAd, success and failure arrive on the UI thread, and success
 * carries the filtered apps.
 */
public interface AdLoadListener2 {
    // Default, so callers that only want the result (OfferwallActivity) need not override it.
    default void onLoadStart() {
    }

    void onLoadSuccess(List<DownloadItem> ads);
    void onLoadFail(String desc);
}
