// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: opens a downloaded APK with the system installer (utilcodex's AppUtils).
package com.selbevia.midunovel.base.util;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

public class FoxBaseAppUtil {
    public static void openFile(Context context, File file) {
        AppUtils.installApp(file);
    }
}
