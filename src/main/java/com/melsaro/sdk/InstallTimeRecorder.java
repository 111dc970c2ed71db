/*
 * Stores an install timestamp per package in a private SharedPreferences file and decides reward
 * eligibility from it. recordAppInstallTime writes the current time under the package name.
 * checkCanGetReward requires that time to be more than a minute old and the app to still be
 * installed, as reported by AppUtils.isAppInstall.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallTimeRecorder {
    private InstallTimeRecorder(Context context) {
        this.context = context.getApplicationContext();
    }

    private static final String RECORD_FILE_NAME = "scene_sdk_record_app_install_time";

    /**
     * Singleton built from the first caller's context, stored as the application context; contexts
     * passed by later callers are ignored.
     */
    public static InstallTimeRecorder getIns(Context context) {
        if (instance == null) {
            synchronized (InstallTimeRecorder.class) {
                if (instance == null) {
                    instance = new InstallTimeRecorder(context);
                }
            }
        }
        return instance;
    }

    private volatile static InstallTimeRecorder instance;
    private Context context;

    /**
     * 记录app安装时间
     */
    public void recordAppInstallTime(String packageName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RECORD_FILE_NAME, Context.MODE_PRIVATE);
        // Recording the same package again overwrites its earlier time; apply saves to disk in the
        // background.
        sharedPreferences.edit().putLong(packageName, currentTimeMillis()).apply();
    }

    private long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getAppInstallTime(String packageName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RECORD_FILE_NAME, Context.MODE_PRIVATE);
        // Long.MAX_VALUE for an unrecorded package makes the elapsed time in checkCanGetReward
        // negative, so the check fails.
        return sharedPreferences.getLong(packageName, Long.MAX_VALUE);
    }


    /**
     * 安装超过一分钟 且 APP存在
     */
    public boolean checkCanGetReward(String packageName) {
        long appInstallTime = getAppInstallTime(packageName);
        long currentTime = currentTimeMillis();

        long oneMinute = 60000L;
        // Strictly greater: recorded at 1000 and checked at 61000 gives exactly 60000, which
        // fails; checked at 61001 it passes.
        boolean reachOneMinute = (currentTime - appInstallTime) > oneMinute;
        boolean exist = AppUtils.isAppInstall(context, packageName);

        return  reachOneMinute && exist;
    }
}
