package com.obraren.business.download.update;

import java.io.File;

/**
 * Offers the downloaded APK for installing.
 */
public interface InstallNotifier {
    void notifyInstall(UpdateInfo updateInfo, File apk);
}
