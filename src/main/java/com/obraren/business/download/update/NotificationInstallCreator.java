package com.obraren.business.download.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.melsaro.sdk.AppUtils;
import com.melsaro.sdk.SceneAdSdk;

import java.io.File;

/**
 * Offers a finished download for installing: opens the installer and leaves a notification that
 * opens it again.
 */
public class NotificationInstallCreator implements InstallNotifier {

    @Override
    public void notifyInstall(UpdateInfo updateInfo, File apk) {
        Context context = SceneAdSdk.getApplication();
        AppUtils.gotoInstall(context, apk);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            DefaultDownloadNotifier.ensureChannel(manager);
            manager.notify(String.valueOf(updateInfo.getUpdateUrl()).hashCode(), new NotificationCompat.Builder(context, DefaultDownloadNotifier.CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_sys_download_done)
                    .setContentTitle(updateInfo.getVersionName())
                    .setContentText("下载完成，点击安装")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
