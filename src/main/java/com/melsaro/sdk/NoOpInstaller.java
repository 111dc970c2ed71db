/*
 * Installer used for unrecognised source types; install ignores its task.
 */
package com.melsaro.sdk;

/**
 * 无操作的APK安装器
 */
public class NoOpInstaller implements ApkInstaller {
    @Override
    public void install(TaskData taskData) {
        // No operation
    }
}
