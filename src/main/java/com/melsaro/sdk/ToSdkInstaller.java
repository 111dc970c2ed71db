/*
 * Installs through ToSdk from the task's APK path, which TongWanDownloadSource stores when a
 * download finishes.
 */
package com.melsaro.sdk;

import com.to.tosdk.ToSdk;

/**
 * 使用TO SDK实现的APK安装器
 */
public class ToSdkInstaller implements ApkInstaller {
    @Override
    public void install(TaskData taskData) {
        ToSdk.installApkByPath(taskData.getApkPath());
    }
}
