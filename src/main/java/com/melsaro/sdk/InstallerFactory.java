/*
 * Picks the installer for a source type: "TongWan" installs through ToSdk, and any other type does
 * nothing.
 */
package com.melsaro.sdk;

public class InstallerFactory {

    public static ApkInstaller create(String type) {
        switch (type) {
            case "TongWan":
                return new ToSdkInstaller();
            default:
                return new NoOpInstaller();
        }
    }

}
