package com.melsaro.sdk;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.obraren.sceneadsdk.offerwallAd.provider.self.SelfAppBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provider of the "self" platform: loads the app list from the integral wall service and
 * downloads an app's APK with okdownload. Download events go to every listener registered through
 * {@link DownloadSource2}, keyed by the download URL (the item's task id).
 */
public class OfferwallAdLoader extends BaseAdProvider {

    private static final String TAG = "OfferwallAdLoader";

    private static final List<DownloadStateListener> downloadListeners = new CopyOnWriteArrayList<>();

    private final OfferwallApiRequest api;

    public OfferwallAdLoader(Context context) {
        super(context);
        api = new OfferwallApiRequest(this.context);
        if (OkDownloadProvider.context == null) {
            OkDownloadProvider.context = this.context;
        }
    }

    static void registerDownloadListener(DownloadStateListener listener) {
        if (listener != null && !downloadListeners.contains(listener)) {
            downloadListeners.add(listener);
        }
    }

    static void unregisterDownloadListener(DownloadStateListener listener) {
        downloadListeners.remove(listener);
    }

    @Override
    public void loadAd(int pageNum, int pageSize, final AdLoadListener2 listener) {
        if (listener != null) {
            listener.onLoadStart();
        }
        api.getSelfAppList(pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                List<DownloadItem> items = new ArrayList<>();
                JSONArray list = response != null ? response.optJSONArray("list") : null;
                if (list != null) {
                    List<SelfAppBean> beans = JSON.parseArray(list.toString(), SelfAppBean.class);
                    for (SelfAppBean bean : beans) {
                        items.add(new SelfAppTask(bean));
                    }
                }
                if (listener != null) {
                    listener.onLoadSuccess(items);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onLoadFail(error != null ? error.getMessage() : null);
                }
            }
        });
    }

    /**
     * An installed app is opened, a finished APK is handed to the installer, and otherwise the
     * download starts (a second tap while it runs does nothing).
     */
    @Override
    public void download(Activity activity, DownloadItem downloadItem) {
        String packageName = downloadItem.getPackageName();
        if (AppUtils.isAppInstall(context, packageName)) {
            AppUtils.launchApp(activity, packageName);
            return;
        }
        String url = downloadItem.getDownloadUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        DownloadTask task = new DownloadTask.Builder(url, getApkDir(context))
                .setFilename(packageName + ".apk")
                .setMinIntervalMillisCallbackProcess(300)
                .setPassIfAlreadyCompleted(true)
                .build();
        if (StatusUtil.isSameTaskPendingOrRunning(task)) {
            return;
        }
        File apk = task.getFile();
        if (apk != null && apk.exists() && StatusUtil.isCompleted(task)) {
            AppUtils.gotoInstall(activity, apk);
            return;
        }
        task.enqueue(taskListener);
    }

    static File getApkDir(Context context) {
        File dir = context.getExternalFilesDir("offerwall");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "offerwall");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private final DownloadListener1 taskListener = new DownloadListener1() {
        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
            for (DownloadStateListener listener : downloadListeners) {
                listener.onDownloadStart(task.getUrl());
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
            int percent = totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0;
            for (DownloadStateListener listener : downloadListeners) {
                listener.onDownloadProgressUpdate(task.getUrl(), percent, currentOffset);
            }
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
            if (cause == EndCause.COMPLETED) {
                for (DownloadStateListener listener : downloadListeners) {
                    listener.onDownloadSuccess(task.getUrl());
                }
                AppUtils.gotoInstall(context, task.getFile());
            } else {
                SdkLog.loge(TAG, "download ended: " + cause + " " + (realCause != null ? realCause.getMessage() : ""));
                for (DownloadStateListener listener : downloadListeners) {
                    listener.onDownloadFailed(task.getUrl());
                }
            }
        }
    };
}
