package com.obraren.business.download.update;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.melsaro.sdk.SceneAdSdk;

import java.io.File;
import java.io.IOException;

/**
 * Downloads an APK with okdownload as its UpdateConfig says: a file that is already there and
 * passes the check is not fetched again; a finished file is checked, then offered for installing.
 * Callbacks arrive on the main thread.
 */
public class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void launchDownload(final UpdateInfo updateInfo, final UpdateConfig config) {
        Context context = SceneAdSdk.getApplication();
        if (OkDownloadProvider.context == null) {
            OkDownloadProvider.context = context.getApplicationContext();
        }
        final DownloadCallback callback = config.getDownloadNotifier() != null
                ? config.getDownloadNotifier().create(updateInfo) : null;
        FileCreator creator = config.getFileCreator() != null ? config.getFileCreator() : new DefaultApkFileCreator();
        final File target = creator.create(updateInfo);

        if (target.exists() && check(updateInfo, config, target)) {
            if (callback != null) {
                callback.onDownloadStart();
                callback.onDownloadProgress(target.length(), target.length());
                callback.onDownloadComplete(target);
            }
            install(updateInfo, config, target);
            return;
        }

        DownloadTask task = new DownloadTask.Builder(updateInfo.getUpdateUrl(), target.getParentFile())
                .setFilename(target.getName())
                .setMinIntervalMillisCallbackProcess(200)
                .setPassIfAlreadyCompleted(false)
                .build();
        if (StatusUtil.isSameTaskPendingOrRunning(task)) {
            return;
        }
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                if (callback != null) {
                    callback.onDownloadStart();
                }
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                if (callback != null) {
                    callback.onDownloadProgress(currentOffset, totalLength);
                }
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                File file = task.getFile();
                if (cause != EndCause.COMPLETED) {
                    if (callback != null) {
                        callback.onDownloadError(realCause != null ? realCause : new IOException(String.valueOf(cause)));
                    }
                    return;
                }
                if (file == null || !check(updateInfo, config, file)) {
                    if (file != null) {
                        file.delete();
                    }
                    if (callback != null) {
                        callback.onDownloadError(new IOException("下载的文件不是有效的安装包"));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onDownloadComplete(file);
                }
                install(updateInfo, config, file);
            }
        });
    }

    private static boolean check(UpdateInfo updateInfo, UpdateConfig config, File file) {
        return config.getFileChecker() == null || config.getFileChecker().check(updateInfo, file);
    }

    private static void install(UpdateInfo updateInfo, UpdateConfig config, File file) {
        if (config.getInstallNotifier() != null) {
            config.getInstallNotifier().notifyInstall(updateInfo, file);
        }
    }
}
