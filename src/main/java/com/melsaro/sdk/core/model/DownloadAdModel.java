package com.melsaro.sdk.core.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The download part of an ad: the APK link, its package and the trackers called when the download
 * starts and ends and the app is installed.
 */
public class DownloadAdModel implements Serializable {
    public String link;
    public String package_name;
    public ArrayList<String> downloadtk;
    public ArrayList<String> downloadedtk;
    public ArrayList<String> installtk;
    public ArrayList<String> installedtk;
}
