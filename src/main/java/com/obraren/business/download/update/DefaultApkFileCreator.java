package com.obraren.business.download.update;

import android.content.Context;

import com.melsaro.sdk.SceneAdSdk;

import java.io.File;

/**
 * Saves the host app's own update under the cache folder "update".
 */
public class DefaultApkFileCreator implements FileCreator {

    @Override
    public File create(UpdateInfo updateInfo) {
        Context context = SceneAdSdk.getApplication();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "update");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, AppApkFileCreator.getNormalName("update_" + updateInfo.getVersionName()));
    }
}
