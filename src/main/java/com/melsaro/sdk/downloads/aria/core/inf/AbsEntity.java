package com.melsaro.sdk.downloads.aria.core.inf;

import com.melsaro.sdk.EntityMarker;

/**
 * What every transfer (download or upload) records: its size and how much of it is done.
 */
public abstract class AbsEntity implements EntityMarker {
    private long fileSize;
    private long currentProgress;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }
}
