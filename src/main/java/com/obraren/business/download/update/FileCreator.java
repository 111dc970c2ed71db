package com.obraren.business.download.update;

import java.io.File;

/**
 * Where the APK of an update is saved.
 */
public interface FileCreator {
    File create(UpdateInfo updateInfo);
}
