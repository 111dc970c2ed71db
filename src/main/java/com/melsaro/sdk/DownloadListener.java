package com.melsaro.sdk;

import java.io.File;

/**
 * Told how much of a resource ImageLoaderConfig has cached: percentage reaches 100 when the file
 * is complete.
 */
public interface DownloadListener {
    void onCacheAvailable(File file, String url, int percentage);
}
