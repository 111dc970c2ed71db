// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: screen sides, the download of an ad's APK with okdownload (installed when done) and its notification.
package com.selbevia.midunovel.nativead.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.selbevia.midunovel.base.util.FoxBaseAppUtil;
import com.selbevia.midunovel.base.util.FoxBaseCommonUtils;
import com.selbevia.midunovel.base.util.FoxBaseEncryptUtils;
import com.selbevia.midunovel.nativead.listener.TmDownloadListener;

import java.io.File;

public class TuiaUtil {

    private static final String CHANNEL_ID = "tm_download";

    public static int getScreenShortSide() {
        return Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    }

    public static int getScreenLongSide() {
        return Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    }

    /** Downloads url to tm/{md5}tm.apk and opens the installer when it is complete. */
    public static void downloadAndInstall(final Context context, String url, final TmDownloadListener listener) {
        try {
            OkDownload.with();
        } catch (IllegalStateException notInitialised) {
            OkDownload.setSingletonInstance(new OkDownload.Builder(context.getApplicationContext()).build());
        }
        File file = FoxBaseCommonUtils.checkFileExit("tm", FoxBaseEncryptUtils.encryptMD5ToString(url) + "tm.apk");
        DownloadTask task = new DownloadTask.Builder(url, file.getParentFile())
                .setFilename(file.getName())
                .setMinIntervalMillisCallbackProcess(300)
                .build();
        task.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
                if (listener != null) {
                    listener.taskStart(task);
                }
            }

            @Override
            public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
                if (listener != null) {
                    listener.fetchProgress(task, blockIndex, increaseBytes);
                }
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                if (listener != null) {
                    listener.taskEnd(task, cause, realCause);
                }
                if (cause == EndCause.COMPLETED && task.getFile() != null) {
                    FoxBaseAppUtil.openFile(context, task.getFile());
                }
            }
        });
    }

    public static void showChannel1Notification(Context context, String id, String title, String content,
                                                String subText, int progress, PendingIntent contentIntent, String ticker) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(content)
                .setSubText(subText)
                .setTicker(ticker)
                .setOnlyAlertOnce(true)
                .setProgress(100, progress, false);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        manager.notify(Integer.parseInt(id), builder.build());
    }

    public static void cancelNotify(Context context, String id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(Integer.parseInt(id));
        }
    }
}
