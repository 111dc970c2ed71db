/*
 * Holds the shared fields of a download task. The base constructor ignores its argument, so each
 * subclass copies values from its own source object into the package-private fields. Status starts
 * at 0, and the task id is the package name, so two tasks for one package share an id.
 */
package com.melsaro.sdk;

public abstract class BaseTaskData<T> implements TaskData {
    String appName;
    String packageName;
    String iconUrl;
    String downloadUrl;
    String apkPath;
    private int status = 0;

    public BaseTaskData(T t) {
    }

    @Override
    public String getTaskId() {
        return packageName;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getApkPath() {
        return apkPath;
    }

    @Override
    public void setApkPath(String path) {
        apkPath = path;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getAppIcon() {
        return iconUrl;
    }

}
