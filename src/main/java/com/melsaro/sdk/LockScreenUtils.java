package com.melsaro.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Lock screen helpers.
 */
public class LockScreenUtils {

    /**
     * True when another installed app may dismiss the keyguard (asks for DISABLE_KEYGUARD), i.e.
     * has a lock screen of its own.
     */
    public static boolean hasOtherLockScreenApp(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (PackageInfo info : packages) {
            if (info.packageName.equals(context.getPackageName()) || info.requestedPermissions == null) {
                continue;
            }
            for (String permission : info.requestedPermissions) {
                if (Manifest.permission.DISABLE_KEYGUARD.equals(permission)) {
                    return true;
                }
            }
        }
        return false;
    }
}
