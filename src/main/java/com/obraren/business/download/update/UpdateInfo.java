package com.obraren.business.download.update;

/**
 * One APK to download: its address, the version name that names the file, and whether the update
 * is forced (no download notification then).
 */
public class UpdateInfo {
    private boolean forced;
    private String updateUrl;
    private String versionName;

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
