package com.melsaro.sdk.downloads.aria.core.download;

import com.melsaro.sdk.downloads.aria.core.inf.AbsEntity;

/**
 * A download: where from and where to.
 */
public class DownloadEntity extends AbsEntity {
    private String url;
    private String downloadPath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}
