/*
 * Static database settings: a name, a version, and a map from entity names to their classes, all
 * set when the class loads.
 */
package com.melsaro.sdk;

import android.text.TextUtils;

import com.melsaro.sdk.downloads.aria.core.download.DownloadEntity;
import com.melsaro.sdk.downloads.aria.core.upload.UploadEntity;
import com.melsaro.sdk.thirdParty.error.CrashEntity;

import java.util.HashMap;
import java.util.Map;

public class EntityDbConfig {
    static String dbName;
    static int dbVersion = 4;
    static Map<String, Class> entityClasses = new HashMap<>();

    static {
        // dbName has no initializer, so it is null here and always gets the default name.
        if (TextUtils.isEmpty(dbName)) {
            //使用默认数据库名称
            dbName = "MercuryCacheDB";
        }
        if (dbVersion == -1) {
            dbVersion = 1;
        }
        // Keys are the simple class names of the entities.
        entityClasses.put("DownloadEntity", DownloadEntity.class);
        entityClasses.put("UploadEntity", UploadEntity.class);
        entityClasses.put("CrashEntity", CrashEntity.class);
    }
}
