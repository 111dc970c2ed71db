package com.obraren.business.download.update;

import java.io.File;

/**
 * Progress of one APK download, on the main thread.
 */
public interface DownloadCallback {
    void onDownloadStart();

    void onDownloadComplete(File file);

    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable e);
}
