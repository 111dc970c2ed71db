package com.obraren.business.download.update;

import java.io.File;

/**
 * Whether a downloaded (or already present) file is a usable APK.
 */
public interface FileChecker {
    boolean check(UpdateInfo updateInfo, File file);
}
