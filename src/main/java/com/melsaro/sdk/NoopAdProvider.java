/*
 * Fallback provider for unsupported platforms: loading reports failure at once on the caller's
 * thread, and downloading does nothing.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;

public class NoopAdProvider extends BaseAdProvider {

    public NoopAdProvider(Context context) {
        super(context);
    }

    @Override
    public void loadAd(int pageNum, int pageSize,AdLoadListener2 listener) {
        if (listener != null) {
            listener.onLoadFail("");
        }
    }

    @Override
    public void download(Activity activity, DownloadItem downloadItem) {

    }
}
