package com.melsaro.sdk.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melsaro.sdk.PreCacheApi;
import com.melsaro.sdk.core.model.DownloadAdModel;

/**
 * Package added/removed broadcasts (AdActionLauncher registers it): when an app whose installer
 * AriaDownloadService opened is installed, the ad's installedtk trackers are called.
 */
public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            return;
        }
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName == null) {
            return;
        }
        DownloadAdModel model = AriaDownloadService.INSTALLING.remove(packageName);
        if (model != null) {
            PreCacheApi.reportTrackers(model.installedtk, context.getApplicationContext());
        }
    }
}
