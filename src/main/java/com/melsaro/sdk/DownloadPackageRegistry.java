/*
 * Process-wide singleton that records the package names of downloaded apps once each, for later
 * membership checks.
 */
package com.melsaro.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名记录
 */
public class DownloadPackageRegistry {
    private DownloadPackageRegistry() {

    }

    private volatile static DownloadPackageRegistry instance;
    private List<String> downloadPkgNames = new ArrayList<>();

    /**
     * Double-checked locking on the volatile field, so the first caller creates the single
     * instance and later callers reuse it.
     */
    public static DownloadPackageRegistry getInstance() {
        if (instance == null) {
            synchronized (DownloadPackageRegistry.class) {
                if (instance == null) {
                    instance = new DownloadPackageRegistry();
                }
            }
        }
        return instance;
    }

    public void addDownloadPkgName(String packageName) {
        // Names that are already listed, null or empty are skipped.
        if (!downloadPkgNames.contains(packageName) && !TextUtils.isEmpty(packageName)){
            downloadPkgNames.add(packageName);
        }
    }

    /**
     * Returns the backing list itself, so the caller sees later additions made here.
     */
    public List<String> getDownloadPkgs(){
        return downloadPkgNames;
    }


    public boolean containDownload(String packageName) {
        if (downloadPkgNames == null){
            return false;
        }

        return downloadPkgNames.contains(packageName);
    }
}
