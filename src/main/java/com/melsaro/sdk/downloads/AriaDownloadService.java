package com.melsaro.sdk.downloads;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.melsaro.sdk.AppUtils;
import com.melsaro.sdk.DownloadHelper;
import com.melsaro.sdk.DownloadStateListener;
import com.melsaro.sdk.PreCacheApi;
import com.melsaro.sdk.core.model.DownloadAdModel;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads the app of a download ad (extra "download_ad_model", a DownloadAdModel) and opens its
 * installer, calling the ad's trackers: downloadtk when the download starts, downloadedtk when it
 * ends, installtk when the installer opens. PackageReceiver calls installedtk once the app is in.
 * An app already installed is just opened.
 */
public class AriaDownloadService extends Service {

    public static final String KEY_DOWNLOAD_AD_MODEL = "download_ad_model";

    /** Downloads of this service by url. */
    private static final Map<String, DownloadAdModel> DOWNLOADING = new ConcurrentHashMap<>();
    /** Apps whose installer was opened, by package name (read by PackageReceiver). */
    static final Map<String, DownloadAdModel> INSTALLING = new ConcurrentHashMap<>();

    private final DownloadStateListener listener = new DownloadStateListener() {
        @Override
        public void onDownloadStart(String taskId) {
        }

        @Override
        public void onDownloadProgressUpdate(String taskId, int percent, long speed) {
        }

        @Override
        public void onDownloadSuccess(String taskId) {
            DownloadAdModel model = DOWNLOADING.remove(taskId);
            if (model != null) {
                PreCacheApi.reportTrackers(model.downloadedtk, getApplicationContext());
                install(model);
            }
        }

        @Override
        public void onPause(String taskId) {
        }

        @Override
        public void onDownloadFailed(String taskId) {
            DOWNLOADING.remove(taskId);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadHelper.getIns(getApplicationContext()).registerDownloadListener(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadAdModel model = intent == null ? null : (DownloadAdModel) intent.getSerializableExtra(KEY_DOWNLOAD_AD_MODEL);
        if (model != null && !TextUtils.isEmpty(model.link)) {
            handle(model);
        }
        return START_NOT_STICKY;
    }

    private void handle(DownloadAdModel model) {
        if (!TextUtils.isEmpty(model.package_name) && AppUtils.isAppInstall(this, model.package_name)) {
            AppUtils.launchApp(this, model.package_name);
            return;
        }
        if (DownloadHelper.isDownloadFinish(model.link)) {
            install(model);
            return;
        }
        if (DownloadHelper.isDownloading(model.link)) {
            return;
        }
        DOWNLOADING.put(model.link, model);
        PreCacheApi.reportTrackers(model.downloadtk, getApplicationContext());
        DownloadHelper.getIns(getApplicationContext()).download(model.link, model.package_name, false);
    }

    private void install(DownloadAdModel model) {
        String path = DownloadHelper.getDownloadPath(model.link);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        if (!TextUtils.isEmpty(model.package_name)) {
            INSTALLING.put(model.package_name, model);
        }
        PreCacheApi.reportTrackers(model.installtk, getApplicationContext());
        AppUtils.gotoInstall(getApplicationContext(), new File(path));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
