// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: common helpers: empty checks and the SDK's download files.
package com.selbevia.midunovel.base.util;

import java.io.File;

public class FoxBaseCommonUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The file named name in the SDK's download directory dir (it may not exist yet). */
    public static File checkFileExit(String dir, String name) {
        File base = FoxBaseUtils.getApp().getExternalFilesDir(dir);
        if (base == null) {
            base = new File(FoxBaseUtils.getApp().getFilesDir(), dir);
        }
        return new File(base, name);
    }
}
