/*
 * Download source for types without a channel; it never reports any events.
 */
package com.melsaro.sdk;

public class NoOpDownloadSource extends DownloadSource {

    @Override
    void registerListener() {
        // No operation
    }

    @Override
    void unregisterListener() {
        // No operation
    }
}
