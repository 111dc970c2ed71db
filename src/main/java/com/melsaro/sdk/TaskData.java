/*
 * Common view of a download task. The manager keys tasks by getTaskId and picks their download
 * source by getSourceType.
 */
package com.melsaro.sdk;

public interface TaskData<T> {

    int getStatus();

    void setStatus(int status);

    String getApkPath();

    void setApkPath(String path);

    String getAppName();

    String getPackageName();

    String getAppIcon();

    String getTaskId();

    String getSourceType();
}
