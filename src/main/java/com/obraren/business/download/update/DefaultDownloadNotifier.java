package com.obraren.business.download.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melsaro.sdk.SceneAdSdk;

import java.io.File;

/**
 * Shows the download in a notification: its progress, then done or failed.
 */
public class DefaultDownloadNotifier implements DownloadNotifier {

    static final String CHANNEL_ID = "sceneadsdk_download";

    @Override
    public DownloadCallback create(final UpdateInfo updateInfo) {
        final Context context = SceneAdSdk.getApplication();
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final int id = String.valueOf(updateInfo.getUpdateUrl()).hashCode();
        ensureChannel(manager);
        return new DownloadCallback() {
            private int lastPercent = -1;

            @Override
            public void onDownloadStart() {
                show(0, false, "正在下载");
            }

            @Override
            public void onDownloadComplete(File file) {
                manager.cancel(id);
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                int percent = total > 0 ? (int) (current * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    show(percent, false, "正在下载 " + percent + "%");
                }
            }

            @Override
            public void onDownloadError(Throwable e) {
                show(0, true, "下载失败");
            }

            private void show(int percent, boolean done, String text) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_sys_download)
                        .setContentTitle(updateInfo.getVersionName())
                        .setContentText(text)
                        .setOnlyAlertOnce(true)
                        .setOngoing(!done)
                        .setAutoCancel(done);
                if (!done) {
                    builder.setProgress(100, percent, false);
                }
                manager.notify(id, builder.build());
            }
        };
    }

    static void ensureChannel(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }
}
