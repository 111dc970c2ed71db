package com.melsaro.sdk;

/**
 * APK安装器接口
 */
public interface ApkInstaller {
    /**
     * 安装APK任务
     *
     * @param taskData 任务数据
     */
    void install(TaskData taskData);
}
