/*
 * Mutable holder for one package name, set and read through its accessors.
 */
package com.melsaro.sdk;

/**
 * 存放应用包名的对象
 *
 */
public class AppPackageHolder {
    /**包名*/
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
