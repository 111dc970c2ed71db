/*
 * Carries one package name through a getter and setter, with no other state.
 */
package com.melsaro.sdk;

public class AppPackageRecord {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
