// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: opens the system installer for a downloaded APK.
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ApkUtils {

    public static void install(Context context, String apkPath) {
        if (context == null || apkPath == null || !new File(apkPath).exists()) {
            SdkLog2.e("ApkUtils", "no apk at " + apkPath);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
