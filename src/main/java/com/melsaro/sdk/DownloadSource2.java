package com.melsaro.sdk;

import android.content.Context;

/**
 * Download source of the self platform: hands the offerwall's download listener to
 * OfferwallAdLoader, whose downloads report through it.
 */
public class DownloadSource2 extends AbstractDownloadSource {

    public DownloadSource2(DownloadStateListener downloadListener) {
        super(downloadListener);
    }

    @Override
    public void registerToSource(Context context) {
        OfferwallAdLoader.registerDownloadListener(downloadListener);
    }

    @Override
    public void unRegisterFromSource(Context context) {
        OfferwallAdLoader.unregisterDownloadListener(downloadListener);
    }
}
