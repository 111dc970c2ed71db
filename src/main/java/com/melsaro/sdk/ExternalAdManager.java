package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Out-of-app ads need the app's auto-start permission. Launch type "external" opens the system
 * page where the user grants it; having been sent there is remembered as the permission being on.
 */
public class ExternalAdManager {

    private static final String PREF_PERMISSION_OPEN = "external_ad_auto_rise_permission_open";

    private static volatile ExternalAdManager instance;
    private final Context context;

    private ExternalAdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ExternalAdManager getIns(Context context) {
        if (instance == null) {
            synchronized (ExternalAdManager.class) {
                if (instance == null) {
                    instance = new ExternalAdManager(context);
                }
            }
        }
        return instance;
    }

    /** Opens the app's system settings page, where auto-start is switched on. */
    public void showConfigActivity() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AppUtils.startActivitySafely(context, intent)) {
            context.getSharedPreferences(PREF_PERMISSION_OPEN, Context.MODE_PRIVATE).edit()
                    .putBoolean(PREF_PERMISSION_OPEN, true).apply();
        }
    }

    public boolean getPermissionOpen() {
        return context.getSharedPreferences(PREF_PERMISSION_OPEN, Context.MODE_PRIVATE)
                .getBoolean(PREF_PERMISSION_OPEN, false);
    }
}
