package com.obraren.business.download.update;

/**
 * Makes the callback that follows one download (a notification, a page's progress...).
 */
public interface DownloadNotifier {
    DownloadCallback create(UpdateInfo updateInfo);
}
