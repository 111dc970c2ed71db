/*
 * Starts a download service for a download ad and, in the same call, begins listening for packages
 * being installed or removed; stopDownloadService undoes both. The service intent and receiver
 * live in static fields, so each start replaces them and a stop acts on whatever the latest start
 * stored. Any failure in either method is caught and only printed.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.melsaro.sdk.core.model.DownloadAdModel;
import com.melsaro.sdk.downloads.AriaDownloadService;
import com.melsaro.sdk.downloads.PackageReceiver;

public class AdActionLauncher {

    private static Intent serviceIntent;
    private static BroadcastReceiver packageReceiver;

    public static void startDownloadService(Activity context, DownloadAdModel model) {
        try {
            PermissionUtils.requestPermissions(context);
            serviceIntent = new Intent(context, AriaDownloadService.class);
            serviceIntent.putExtra("download_ad_model", model);
            context.startService(serviceIntent);
            packageReceiver = new PackageReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: URI as their data, and a filter with no data
            // scheme matches only intents without data, so without this line the receiver would
            // get none of them.
            intentFilter.addDataScheme("package");
            context.getApplicationContext().registerReceiver(packageReceiver, intentFilter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void stopDownloadService(Context context) {
        try {
            context.getApplicationContext().unregisterReceiver(packageReceiver);
            context.stopService(serviceIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
