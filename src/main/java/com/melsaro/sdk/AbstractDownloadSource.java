/*
 * Base for download sources that send download progress to the DownloadStateListener given at
 * construction.
 */
package com.melsaro.sdk;

public abstract class AbstractDownloadSource implements SourceRegistrar {

    protected DownloadStateListener downloadListener;

    public AbstractDownloadSource(DownloadStateListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
