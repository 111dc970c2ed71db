package com.melsaro.sdk.downloads.aria.core.upload;

import com.melsaro.sdk.downloads.aria.core.inf.AbsEntity;

/**
 * An upload: which file and where to.
 */
public class UploadEntity extends AbsEntity {
    private String filePath;
    private String url;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
