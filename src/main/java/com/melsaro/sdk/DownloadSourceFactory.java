/*
 * Maps a source-type string to a DownloadSource: "TongWan" gets TongWanDownloadSource, and any
 * other value gets a NoOpDownloadSource.
 */
package com.melsaro.sdk;

public class DownloadSourceFactory {

    public static DownloadSource create(String sourceType) {
        switch (sourceType) {
            case "TongWan": {
                return new TongWanDownloadSource();
            }
            default:
                return new NoOpDownloadSource();
        }

    }
}
