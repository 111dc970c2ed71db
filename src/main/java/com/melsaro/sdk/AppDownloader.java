package com.melsaro.sdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.util.ArrayList;

/**
 * Downloads a HongYi download ad's APK with the system download manager and reports its download
 * and install tracking URLs: begin download when queued, end download when done, begin install
 * when the installer opens and end install when a package is added after that.
 */
public class AppDownloader {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Context context;
    private final String url;
    private final String fileName;
    private String notifyTitle;
    private String notifyDesc;

    public AppDownloader(Context context, String url, String fileName) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * Shows the download in the notification bar with this title and description.
     */
    public AppDownloader setNotify(String title, String desc) {
        this.notifyTitle = title;
        this.notifyDesc = desc;
        return this;
    }

    public void startDownloadWithReport(ArrayList<String> beginDownloadUrls, final ArrayList<String> endDownloadUrls,
                                        final ArrayList<String> beginInstallUrls, final ArrayList<String> endInstallUrls) {
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            LogUtils2.log("下载服务不可用");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(APK_MIME);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        if (notifyTitle != null) {
            request.setTitle(notifyTitle);
            request.setDescription(notifyDesc);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        final long downloadId = downloadManager.enqueue(request);
        LogUtils2.log("开始下载:" + url + " id:" + downloadId);
        AdReporter.reportAdBeginDownload(beginDownloadUrls);

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                if (!isSuccessful(downloadManager, downloadId)) {
                    LogUtils2.log("下载失败:" + url);
                    return;
                }
                AdReporter.reportAdEndDownload(endDownloadUrls);
                install(downloadManager.getUriForDownloadedFile(downloadId), beginInstallUrls, endInstallUrls);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
    }

    private static boolean isSuccessful(DownloadManager downloadManager, long downloadId) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    private void install(Uri apkUri, ArrayList<String> beginInstallUrls, final ArrayList<String> endInstallUrls) {
        if (apkUri == null) {
            LogUtils2.log("找不到下载的安装包:" + fileName);
            return;
        }
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                context.unregisterReceiver(this);
                LogUtils2.log("安装完成:" + intent.getData());
                AdReporter.reportAdEndInstall(endInstallUrls);
            }
        }, packageFilter, Context.RECEIVER_EXPORTED);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, APK_MIME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        AdReporter.reportAdBeginInstall(beginInstallUrls);
    }
}
