/*
 * Runs app downloads started from ads. It records each task by URL, passes the work to
 * DownloadHelper and shows an optional progress notification whose button sends a broadcast back
 * to this manager's own receiver to pause or resume. Download callbacks, the receiver and the
 * click and install paths all report labeled events through downloadStatistics. A separate map
 * from package name to ad plan lets handleAppInstall attribute installs. downloadBeans and
 * notifyUrls share the lock on downloadBeans, and the listener and receiver are registered on the
 * first download call.
 */
package com.melsaro.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.zhike_ad.data.OriginAdInfo;
import com.obraren.sceneadsdk.zhike_ad.download.ZhikeDownloadBean;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载管理器
 */
public class ZhikeDownloadManager {

    /**
     * Lazy singleton. Only the first caller's application context is kept.
     */
    private static volatile ZhikeDownloadManager instance;
    private final Context appContext;
    /**
     * URLs whose task asked for a notification. It is only read or changed while holding the
     * downloadBeans lock.
     */
    private Set<String> notifyUrls = new HashSet<>();
    /**
     * One bean per download URL, holding the app name, package and last notification refresh time.
     * Guarded by synchronizing on the map itself.
     */
    private final Map<String, ZhikeDownloadBean> downloadBeans = new HashMap<>();
    /**
     * The action and the package-name category must match between createPendingIntent and the
     * receiver's filter for the pause button to reach downloadReceiver.
     */
    private static final String ACTION_DOWNLOAD_STATE = "operation_zhike_download_state";
    private static final String KEY_DOWNLOAD_URL = "download_url";
    /**
     * Set after the first registration, so later download calls do not register the listener and
     * receiver again.
     */
    private volatile boolean receiverRegistered;

    public static ZhikeDownloadManager getInstance(Context context) {
        if(instance == null){
            synchronized (ZhikeDownloadManager.class){
                if(instance == null){
                    instance = new ZhikeDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private ZhikeDownloadManager(Context context){
        this.appContext = context.getApplicationContext();
    }

    /**
     * Registered with DownloadHelper in registerListeners. Start, progress and pause refresh the
     * notification, while success and failure remove it and report a statistic.
     */
    private DownloadStateListener downloadListener = new DownloadStateListener() {
        @Override
        public void onDownloadStart(String url) {
            updateNotification(url);
            downloadStatistics("下载开始回调");
        }

        @Override
        public void onDownloadProgressUpdate(String url, int progress, long soFarBytes) {
            //1秒更新一次
            synchronized (downloadBeans) {
                ZhikeDownloadBean downloadBean = downloadBeans.get(url);
                if(downloadBean != null) {
                    // Throttles refreshes per URL to at most about one a second. For example, with
                    // the last refresh at 5000 ms, a callback at 5800 is skipped and one at 6001
                    // refreshes and stores 6001.
                    if(System.currentTimeMillis()
                            - downloadBean.getLastUpdateTime() > 1000) {
                        updateNotification(url);
                        downloadBean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
                // This check runs whether or not the URL has a bean and outside the throttle.
                if(progress == 100){
                    downloadStatistics("下载进度100");
                }

            }
        }

        @Override
        public void onDownloadSuccess(String url) {
            // Only the notification is removed. The bean and notifyUrls entry stay, so the URL
            // keeps its task record.
            cancelNotification(url);
            downloadStatistics("下载完成");
        }

        @Override
        public void onDownloadFailed(String url) {
            cancelNotification(url);
            downloadStatistics("下载失败");
        }

        @Override
        public void onPause(String url) {
            // Refreshes the notification so it shows the paused state and the resume label.
            updateNotification(url);
        }
    };

    /**
     * Taken once when the manager is built, so every notification shows this same time.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Builds or replaces the notification for one URL. It does nothing unless the URL asked for
     * notifications and has a bean. Size, progress and state are read from DownloadHelper at call
     * time.
     */
    private void updateNotification(String downloadUrl){
        synchronized (downloadBeans) {
            if (!notifyUrls.contains(downloadUrl)) {
                return;
            }
            ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean == null) {
                return;
            }

            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "download_app");
                //获取RemoteViews
                RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                // setAutoCancel is called twice, and the later value, true, is the one in effect.
                builder.setAutoCancel(false)
                        .setCustomContentView(remoteViews)
                        .setWhen(startTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId("download_app")
                        .setSmallIcon(android.R.drawable.stat_sys_download);

                remoteViews.setTextViewText(R.id.download_name,
                        bean.getAppName());

                long totalBytes = DownloadHelper.getTotalSize(downloadUrl);
                long soFarBytes = DownloadHelper.getSoFar(downloadUrl);
                // Shows downloaded and total sizes, each formatted by FormatUtils with the second
                // argument set to 1.
                remoteViews.setTextViewText(R.id.download_size_info,
                        String.format("%s/%s", FormatUtils.getFormatSize(soFarBytes, 1), FormatUtils.getFormatSize(totalBytes, 1)));
                int progress = DownloadHelper.getProgress(downloadUrl);
                remoteViews.setProgressBar(R.id.download_notification_progressbar, 100,
                        progress,
                        false);
                String stateStr = "正在下载";
                String operation = "暂停";
                // The state text and the button label follow the task state. A paused task offers
                // resume, and anything else offers pause.
                int taskState = DownloadHelper.getTaskState(downloadUrl);
                // -2: 已暂停
                if(taskState == -2){
                    stateStr = "已暂停";
                    operation = "继续";
                }
                remoteViews.setTextViewText(R.id.download_state,
                        stateStr);
                remoteViews.setTextViewText(R.id.pause_btn,
                        operation);

                //暂停和开始
                remoteViews.setOnClickPendingIntent(R.id.pause_btn,
                        createPendingIntent(downloadUrl));

                Notification notification = builder.build();
                NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from API 26. Creating an existing channel again has no
                // effect, so this runs on every refresh.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel("download_app", "下载进度", NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    nm.createNotificationChannel(channel);
                }
                // The download id is the notification id, so each refresh replaces the same entry
                // and cancelNotification removes it.
                nm.notify(DownloadHelper.getDownloadId(downloadUrl), notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void cancelNotification(String downloadUrl){
        try {
            NotificationManager nm = (NotificationManager) appContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(DownloadHelper.getDownloadId(downloadUrl));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The package is set and the package name is added as a category. These match the filter in
     * registerListeners, so the broadcast stays inside this app.
     */
    private PendingIntent createPendingIntent(String downloadUrl){
        Intent intent = new Intent();
        intent.putExtra(KEY_DOWNLOAD_URL, downloadUrl);
        intent.setAction(ACTION_DOWNLOAD_STATE);
        intent.addCategory(appContext.getPackageName());
        intent.setPackage(appContext.getPackageName());
        // The request code is the download id, the same value as the notification id. With
        // FLAG_UPDATE_CURRENT, a matching PendingIntent gets its extras replaced.
        int requestCode = DownloadHelper.getDownloadId(downloadUrl);
        return PendingIntent.getBroadcast(appContext,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Handles the notification button. A paused task is resumed and any other state is paused.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()){
                case ACTION_DOWNLOAD_STATE:{
                    String downloadUrl = intent.getStringExtra(
                            KEY_DOWNLOAD_URL);
                    // Broadcasts without a URL are ignored.
                    if(!TextUtils.isEmpty(downloadUrl)){
                        // -2: 已暂停，可继续下载
                        boolean canStarted = DownloadHelper.getTaskState(downloadUrl)
                                == -2;
                        if(canStarted){
                            // Resumes through download with null name and package. addDownloadTask
                            // returns early because the URL is already recorded, so the original
                            // bean and notification choice are kept.
                            download(downloadUrl, null, null);
                        }else {
                            // Pauses, then refreshes right away so the button changes to resume
                            // without waiting for a callback.
                            DownloadHelper.getIns(context).pause(downloadUrl);
                            updateNotification(downloadUrl);
                        }
                    }

                    break;
                }
            }
        }
    };

    /**
     * Registers the download listener and the receiver once per manager. The flag is checked and
     * set without a lock.
     */
    private void registerListeners(){
        if(!receiverRegistered){
            DownloadHelper.getIns(appContext).registerDownloadListener(downloadListener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_DOWNLOAD_STATE);
            intentFilter.addCategory(appContext.getPackageName());
            // NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
            appContext.registerReceiver(downloadReceiver,
                    intentFilter, Context.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Records a task once per URL. A repeat call keeps the first name, package and notification
     * choice. For example, download(u, "A", "p", true) followed by download(u, "B", "q", false)
     * keeps A, p and notifications on.
     */
    private void addDownloadTask(String downloadUrl, String appName,
                                 String targetPkgName,
                                 boolean useNotification){
        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(downloadUrl)) {
                return;
            }
            downloadBeans.put(downloadUrl, new ZhikeDownloadBean(downloadUrl,
                    appName,
                    targetPkgName));
            if(useNotification) {
                notifyUrls.add(downloadUrl);
            }
        }
        // Reached only for a new URL, because a duplicate returns from inside the lock.
        DownloadPackageRegistry.getInstance().addDownloadPkgName(targetPkgName);
    }

    /**
     * Same as the four-argument form with notifications off.
     */
    public void download(String downloadUrl, String appName, String targetPkgName){
        download(downloadUrl, appName, targetPkgName, false);
    }

    /**
     * Records the task and registers listeners first, so callbacks that follow find the bean. It
     * then opens the app if it is installed, installs from the file if the download is finished,
     * and otherwise starts the download.
     */
    public void download(String downloadUrl, String appName,
                         String targetPkgName, boolean useNotification){
        addDownloadTask(downloadUrl, appName, targetPkgName, useNotification);
        registerListeners();
        // When the app is already installed, the task is still recorded but nothing is downloaded.
        if(AppUtils.isAppInstall(appContext, targetPkgName)){
            //直接打开
            AppUtils.launchApp(appContext, targetPkgName);
        }else {
            if(!DownloadHelper.isDownloadFinish(downloadUrl)){
                DownloadHelper.getIns(appContext).download(downloadUrl, appName, false);
                ToastUtils3.makeText(appContext, "已开始下载", Toast.LENGTH_SHORT).show();

            }else {
                // A finished download is not fetched again. The file at the helper's download path
                // is handed to the installer.
                String downloadPath = DownloadHelper.getDownloadPath(downloadUrl);
                File file = new File(downloadPath);
                AppUtils.gotoInstall(appContext, file);
            }
        }

    }

    /**
     * Maps package name to the ad plan whose click led to the download. Written from click
     * handlers and read on install, hence the concurrent map.
     */
    private Map<String, AdPlanDto> adPlanCache = new ConcurrentHashMap<>();

    /**
     * A later click for the same package replaces the stored plan.
     */
    public void recordDownloadInfo(String pkgName, AdPlanDto adPlan){
        adPlanCache.put(pkgName, adPlan);
    }

    /**
     * Returns true only for packages recorded by recordDownloadInfo. The entry is kept, so
     * reporting the same package again also returns true.
     */
    public boolean handleAppInstall(String pkgName){
        AdPlanDto adPlanDto = adPlanCache.get(pkgName);
        //确认是直客广告
        if(adPlanDto != null){
            downloadStatistics("安装成功");
            // Failures while building or sending the install event are swallowed, and the method
            // still returns true.
            try {
                Map<String, Object> extraInfo = new HashMap<>(); //额外信息
                extraInfo.put("commonAdResourceId", adPlanDto.getResourceId());
                MaterialDto materialDto = adPlanDto.getMaterialDto();
                if(materialDto != null){
                    extraInfo.put("materialButton", materialDto.getButton());
                    extraInfo.put("materialDetail", materialDto.getDetail());
                    extraInfo.put("materialIcon", materialDto.getIcons());
                    extraInfo.put("materialId", materialDto.getId());
                    extraInfo.put("materialImage", materialDto.getImage());
                    extraInfo.put("materialLabel", materialDto.getLabel());
                }
                OriginAdInfo originAdInfo = adPlanDto.getOriginAdInfo();
                // The install event is sent only when the plan carries origin ad info. Otherwise
                // just the download statistic above is reported.
                if(originAdInfo != null){
                    AdStatistics.getInstance(appContext)
                            .adInstall(originAdInfo.getAdPlacement(),
                                    originAdInfo.getAdSource(),
                                    originAdInfo.getAd_source_id(),
                                    originAdInfo.getAd_style(),
                                    extraInfo);
                }
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    /**
     * Wraps the label under download_state and sends it as a single zhike_download_event. A JSON
     * error is printed and the event is sent anyway.
     */
    public void downloadStatistics(String msg){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("download_state", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(appContext).doStatistics("zhike_download_event", jsonObject);

    }
}
