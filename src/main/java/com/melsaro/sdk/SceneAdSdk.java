package com.melsaro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog;
import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;
import com.xm.sdk.ads.common.config.ImageLoaderHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry point: the host calls init once from its Application; everything else reads the
 * application and the params from here.
 */
public class SceneAdSdk {

    /** SceneAdParams.netMode of the test servers; 1 (the default) is the production servers. */
    public static final int NET_MODE_TEST = 0;

    private static Application application;
    private static SceneAdParams params;
    private static String startFrom;
    private static final MdidInfo mdidInfo = new MdidInfo();
    private static final List<Activity> activities = new ArrayList<>();
    private static boolean installReceiverRegistered;
    private static boolean rewardAppInstallReceiverRegistered;

    public static void init(Application app, SceneAdParams sceneAdParams) {
        boolean first = application == null;
        application = app;
        params = sceneAdParams;
        if (!first) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
        // The image code of the SDK loads through the Universal Image Loader.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        // So does the WS splash, through the loader it is handed.
        ImageLoaderHolder.getInstance().setImageLoader((context, url, view, options) -> ImageLoader.getInstance().displayImage(url, view));
        RouteTable.register(app);
        // The install-reward guide's protect time counts from the app's first open.
        ClickTimeStore.saveFirstOpenAppTime(app);
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    /**
     * The host's request head (SceneAdParams' RequestHeaderProvider); {} when the host gave none.
     */
    public static JSONObject getRequestHeader() {
        JSONObject header = null;
        if (params != null && params.getRequestHeaderHandler() != null) {
            header = params.getRequestHeaderHandler().getRequestHeader();
        }
        return header != null ? header : new JSONObject();
    }

    public static boolean isTest() {
        return params != null && params.getNetMode() == NET_MODE_TEST;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static String getPrdid() {
        return params != null ? params.getPrdid() : null;
    }

    public static String getWxAppId() {
        return params != null ? params.getWxAppId() : null;
    }

    public static String getUserIdentify() {
        return params != null ? params.getUserIdentify() : null;
    }

    /**
     * Sets the logged-in user's identify ("" on logout) and tells the pages that show user data.
     */
    public static void updateUserIdentify(String userIdentify) {
        if (params != null) {
            params.setUserIdentify(userIdentify);
        }
        EventBus.getDefault().post(new UserIdentifyEvent(TextUtils.isEmpty(userIdentify)
                ? UserIdentifyEvent.WHAT_LOGOUT : UserIdentifyEvent.WHAT_LOGIN, userIdentify));
    }

    /**
     * Sets the activity channel and reports it as the user's property.
     */
    public static void updateActivityChannel(String activityChannel) {
        if (params != null) {
            params.setActivityChannel(activityChannel);
        }
        if (application != null) {
            UploadShenceManager.getInstance(application).updateUserActivityChannel(activityChannel);
        }
    }

    /**
     * Where the user entered the SDK's pages from; sent with the statistics events.
     */
    public static void setStartFrom(String from) {
        startFrom = from;
    }

    public static String getStartFrom() {
        return startFrom;
    }

    /**
     * The Activity on top: the last one resumed (or created) that is not destroyed.
     */
    public static Activity getTopActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            return null;
        }
    }

    /**
     * The device ids of the MSA device-id service; that service is not part of this build, so the
     * OAID stays null.
     */
    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static class MdidInfo {
        private String oaid;

        public String getOaid() {
            return oaid;
        }
    }

    /**
     * Opens the general reward dialog for the bean (as a general_dialog launch does).
     */
    public static void showGeneralWinningDialog(GeneralWinningDialogBean bean) {
        if (application == null || bean == null) {
            return;
        }
        Intent intent = new Intent(application, GeneralWinningDialog.class);
        intent.putExtra("configString", JSON.toJSONString(bean));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(application, intent);
    }

    /**
     * Claims the first check-in award of the jdd task; when the server grants one, CoinManager opens
     * JddFirstDialog with it.
     */
    public static void showJddFirstDialog() {
        if (application == null) {
            return;
        }
        CoinManager.getIns(application).addJddFirstCoin();
    }

    /**
     * Once per process: an installed package is handed to every install feature of the SDK.
     */
    public static synchronized void registerInstallReceiver() {
        if (installReceiverRegistered || application == null) {
            return;
        }
        installReceiverRegistered = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() == null) {
                    return;
                }
                String packageName = intent.getData().getSchemeSpecificPart();
                RewardDownloadManager.getIns().handleInstall(packageName);
                InstallReminderManager.getInstance().handelAppInstall(packageName);
                ZhikeDownloadManager.getInstance(application).handleAppInstall(packageName);
                OfferwallManager.getsIns(application).handelAppInstall(packageName);
                LuckReversalManager.getIns(application).handleAppInstall(packageName);
            }
        }, filter);
    }

    /**
     * Once per process: installs and removals go to the install-reward guide.
     */
    public static synchronized void registerRewardAppInstallReceiver() {
        if (rewardAppInstallReceiverRegistered || application == null) {
            return;
        }
        rewardAppInstallReceiverRegistered = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() == null) {
                    return;
                }
                String packageName = intent.getData().getSchemeSpecificPart();
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    AppInstallGuideManager.getInstance(application).handleAppInstallEvent(packageName);
                } else {
                    AppInstallGuideManager.getInstance(application).handleUninstalledEvent(packageName);
                }
            }
        }, filter);
    }

    /**
     * Keeps the living Activities, the last resumed at the end.
     */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activities) {
                activities.remove(activity);
                activities.add(activity);
            }
        }

        /** Started activities; 0 means the app is in the background. */
        private int startedCount;

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedCount++ == 0) {
                EventBus.getDefault().post(new AppStateEvent(AppStateEvent.WHAT_FOREGROUND));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
                activities.add(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedCount > 0 && --startedCount == 0) {
                EventBus.getDefault().post(new AppStateEvent(AppStateEvent.WHAT_BACKGROUND));
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }
    }
}
