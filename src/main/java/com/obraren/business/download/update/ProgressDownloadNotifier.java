package com.obraren.business.download.update;

/**
 * Hands every download event to the given callback (a page that shows the progress itself).
 */
public class ProgressDownloadNotifier implements DownloadNotifier {

    private final DownloadCallback callback;

    public ProgressDownloadNotifier(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public DownloadCallback create(UpdateInfo updateInfo) {
        return callback;
    }
}
