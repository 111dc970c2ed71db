package com.melsaro.sdk;

import java.io.File;

/**
 * Progress of a video being cached ahead of playback (ImageLoaderConfig): the cache file, the
 * video url and how many percent are available.
 */
public interface DownloadListener3 {
    void onCacheProgress(File file, String url, int percentsAvailable);
}
