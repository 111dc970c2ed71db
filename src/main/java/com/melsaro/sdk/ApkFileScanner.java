/*
 * Finds the most recently modified APK in an ad source's download folder and reports its absolute
 * path. scan stores the source tag and listener in fields, then runs the shared scanTask on a
 * global work thread. That task picks the folder for the tag, calls findLatestApk and calls the
 * listener only when an APK is found, so a failed scan reports nothing.
 */
package com.melsaro.sdk;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 目前只支持穿山甲 & 广点通Apk文件扫描
 *
 */
public class ApkFileScanner {

    /** 广告渠道 */
    private String adSource;
    private String adPlacementId;
    private String adAppId;
    private String adAccountId;

    private ResultListener listener;

    /**
     * Reads adSource and listener from the fields when it runs, so a second scan started before
     * this one runs can change what it uses.
     */
    private Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            File downloadDir;
            if ("CSJ".equals(adSource)) {
                downloadDir = SceneAdSdk.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            } else if ("GDT".equals(adSource)) {
                downloadDir = new File(SceneAdSdk.getApplication().getExternalCacheDir(), "com_qq_e_download/apk");
            } else {
                downloadDir = null;
            }
            if (downloadDir == null || !downloadDir.exists()) {
                return;
            }
            File latestApk = findLatestApk(downloadDir.getAbsolutePath());
            if (latestApk == null || !latestApk.exists()) {
                return;
            }
            if (listener != null) {
                listener.onResult(latestApk.getAbsolutePath());
            }
        }
    };

    public void scan(String adSource, String adPlacementId, String adAppId, String adAccountId, ResultListener listener) {
        Log.i("niniwowodd", "handleAppInstallEvent5");
        this.adSource = adSource;
        this.adPlacementId = adPlacementId;
        this.adAppId = adAppId;
        this.adAccountId = this.adAccountId;
        this.listener = listener;
        ThreadUtils2.runInGlobalWorkThread(scanTask);
    }

    /**
     * 根据路径得到下载路径下时间最近的APK地址
     *
     * @param apkDir 下载目录路径
     */
    private File findLatestApk(String apkDir) {
        try {
            File dir = new File(apkDir);
            if (!dir.isDirectory()) {
                return null;
            }
            File[] files = dir.listFiles();
            if (files.length < 1) {
                return null;
            }
            // Copies the files into a list so they can be sorted newest first by lastModified;
            // Collections.sort is stable, so equal times keep their listing order.
            List<File> list = new ArrayList<File>(files.length);
            Collections.addAll(list, files);
            Comparator<File> comparator = new Comparator<File>() {
                public int compare(File arg0, File arg1) {
                    // 按照时间降序排列
                    if (arg0.lastModified() > arg1.lastModified()) {
                        return -1;
                    } else if (arg0.lastModified() == arg1.lastModified()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            };
            Collections.sort(list, comparator);
            // Returns the newest entry that still exists and ends in ".apk". Example: a.txt at
            // 300, b.apk at 200 and c.apk at 100 give b.apk.
            for (File file : list) {
                if (file.exists() && file.getName().endsWith(".apk")) {
                    return file;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no entry matches or when any exception was caught above.
        return null;
    }

    public interface ResultListener {
        void onResult(String path);
    }

}
