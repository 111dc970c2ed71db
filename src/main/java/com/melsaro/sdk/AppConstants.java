package com.melsaro.sdk;

import android.os.Environment;

/**
 * The host app's build constants (the AppBuildConfig names the SDK reads directly).
 */
public class AppConstants {

    public static final String PRODUCT_ID = "10001";

    public static final String SDK_AD_POSITION_SPLASH = "1";

    public static final int DEFAULT_CHANNEL = 1;

    public static final String NORMAL_DATA_SERVER_ADDRESS = "https://game.sample-b.example/";

    public static final String NORMAL_DATA_SERVER_ADDRESS_VIPGIFT = "https://portal.sample-a.example/";

    /**
     * Files and folders on external storage, under the app's SD card folder.
     */
    public static class DownloadPaths {
        public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath()
                + "/" + BuildConfig.SDCARD_FOLDER_NAME;
        public static final String LOG_TEST_FILE = ROOT_PATH + "/log/log_test.txt";
        public static final String IMAGE_CACHE_PATH = ROOT_PATH + "/image_cache";
    }
}
