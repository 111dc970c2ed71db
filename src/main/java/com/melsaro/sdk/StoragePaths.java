package com.melsaro.sdk;

import android.os.Environment;

/**
 * The app's folder on external storage and the debug files in it.
 */
public class StoragePaths {

    public static final String PATH_MAIN = Environment.getExternalStorageDirectory().getPath()
            + "/" + BuildConfig.SDCARD_FOLDER_NAME;

    /** Properties file holding the debug server host (TestHostConfig). */
    public static final String PATH_ADDRESS_TEST_FILE = PATH_MAIN + "/test_address.properties";
}
