/*
 * Configures the GDT source: init only stores the GDT app id from SceneAdParams and marks the
 * source ready. Each activity start on Android 6.0 or later asks for whichever of three runtime
 * permissions are still missing.
 */
package com.melsaro.sdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通广告源适配器
 */
public class GdtAdapter extends AdSource {

    private String appId;

    @Override
    public void init(Context context, SceneAdParams params) {
        SdkLog.logi(null, getSourceType() + " init begin");

        // Stored for later reads through getAppId; init makes no GDT SDK call.
        appId = params.getGdtAppId();

        SdkLog.logi(null, getSourceType() + " init finish");

        initSucceed();
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);

        // Runtime permissions exist only from API 23 (M); below that, permissions are granted at
        // install and checkSelfPermission is not available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPhonePermissions(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPhonePermissions(Activity activity) {
        List<String> permList = new ArrayList<>();

        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Requests only the missing permissions, in a single call; for example, if only location
        // is missing, the array holds just ACCESS_FINE_LOCATION. Nothing is requested when all
        // three are granted.
        if (permList.size() > 0) {
            String[] permArray = new String[permList.size()];
            permList.toArray(permArray);
            activity.requestPermissions(permArray, 1024);
        }
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public boolean canCache(int adStyleId) {
        return adStyleId == 4
                || adStyleId == 6;
    }

    @Override
    public String getSourceType() {
        return "GDT";
    }

    @Override
    public boolean isVideoAd(int adStyleId) {
        return adStyleId == 6
                || adStyleId == 12;
    }
}
