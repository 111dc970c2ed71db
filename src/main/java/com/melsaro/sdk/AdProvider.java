/*
 * Contract for an ad source: paged loading reported through a listener, and downloading one item.
 */
package com.melsaro.sdk;

import android.app.Activity;

public interface AdProvider {

    void loadAd(int pageNum, int pageSYize, AdLoadListener2 listener);

    void download(Activity activity, DownloadItem downloadItem);
}
