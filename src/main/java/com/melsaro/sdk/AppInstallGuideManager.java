/*
 * Drives a guide that rewards installs reached through ads, using a floating icon on app pages and
 * a dialog listing recorded installs. One shared instance loads server config when created. It
 * registers activity callbacks that attach the float view on resume and detach it on pause, and it
 * attaches the view to the current top activity. An install within five minutes of the stored ad
 * click is recorded, which rechecks the float view and shows the dialog again if one is open.
 * Store reads run on a global work thread and view work is posted to the UI thread, so the flag
 * fields are shared across both.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArraySet;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.imuxuan.floatingview.FloatViewListener;
import com.imuxuan.floatingview.FloatViewManager;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.guideAdInstalledAppReward.dialog.AdInstalledAppRewardDialog;
import com.obraren.sceneadsdk.guideAdInstalledAppReward.dialog.InstalledApp;
import com.obraren.sceneadsdk.guideAdInstalledAppReward.floatview.GuideFloatView;
import com.obraren.sceneadsdk.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.lockscreen.LockScreenActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class AppInstallGuideManager {
    /**
     * Window of 300 seconds after the stored ad click in which an install counts;
     * handleAppInstallEvent compares with <=, so exactly 300 seconds still counts.
     */
    private static final int MAX_CLICK_INTERVAL_SECONDS = 5 * 60; // 5分钟.

    /**
     * Limit passed to the store when loading package names for the dialog.
     */
    public static final int SHOW_APP_LIST_MAX_NUM = 5;

    private Context mContext;

    private GuideFloatView mFloatView;

    private static AppInstallGuideManager sInstance;

    /**
     * Set on the UI thread when a dialog is shown and cleared only by setNoShowingDialog. While it
     * is set, auto shows are skipped and each recorded install asks for the dialog again.
     */
    private boolean mShowingDialog;           // 是否正在显示已安装的应用弹窗.

    /**
     * True only after a config fetch returns non-null data, and nothing here resets it; until then
     * showFloatView adds nothing.
     */
    private boolean mConfigLoaded;

    /**
     * Set by the first showFloatView call, so an initial config load that finishes later can show
     * the float view itself.
     */
    private boolean mShowFloatRequested;

    private static final Object sLock = new Object();

    private boolean mAutoDialogShown = false;

    /**
     * Client used here only for the sign-in query that comes before an auto show.
     */
    private GuideRequestClient mApiClient;

    private AppInstallGuideManager(Context context) {
        mShowingDialog = false;
        mContext = context.getApplicationContext();
        mApiClient = new GuideRequestClient(mContext);
        initialize();
    }

    /**
     * Double-checked creation under sLock. The first caller's context fixes the stored application
     * context, and contexts from later calls are ignored.
     */
    public static AppInstallGuideManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInstallGuideManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Guide switch from the last loaded config. It is false by default, so install events and auto
     * shows are ignored until config arrives.
     */
    private boolean mGuideSwitchOn;

    /**
     * Download records searched by removeInstalledAppRecord and emptied by release.
     */
    private ArraySet<DownloadFileInfo> mInstalledApps = new ArraySet<>();

    /**
     * Registers the install receiver and starts a config load with auto show enabled, then hooks
     * the activity callbacks.
     */
    private void initialize() {
        SceneAdSdk.registerRewardAppInstallReceiver();
        loadConfig(true);
        // The float view follows the user from page to page; nothing else attaches it.
        SceneAdSdk.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                attachFloatView(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                deAttachFloatView(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // The top activity may have resumed before the callbacks were registered, so it is
        // attached once here on the UI thread.
        final Activity topActivity = SceneAdSdk.getTopActivity();
        if (topActivity != null) {
            ThreadUtils2.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    attachFloatView(topActivity);
                }
            });
        }
    }

    /**
     * 请求显示开关数据的.
     */
    public void requestConfigData() {
        loadConfig(false);
    }

    /**
     * 加载广告引导的配置信息.
     */
    private void loadConfig(final boolean autoShow) {
        // Both entry points store the switch, the protect time and the daily reward number. The
        // float view is shown from here only for the load started by initialize, and only if
        // showFloatView was already requested when the data arrived. Failures are ignored and
        // leave mConfigLoaded false.
        ConfigDataFetcher.getIns(SceneAdSdk.getApplication()).getConfigData(new ConfigCallback<ConfigData>() {
            @Override
            public void onSuccess(ConfigData data) {
                if (data != null) {
                    mGuideSwitchOn = data.isGuideSwitch();
                    ClickTimeStore.saveProtectTime(SceneAdSdk.getApplication(), data.getGuideProtect());
                    mConfigLoaded = true;
                    ClickTimeStore.saveLimitNumByDay(SceneAdSdk.getApplication(), data.getGuideRewardNumber());
                    if (autoShow && mShowFloatRequested) {
                        showFloatView();
                    }
                }
            }

            @Override
            public void onFail(String reason) {
            }
        });
    }

    /**
     * Runs its checks on a work thread and adds the float view on the UI thread only when config
     * is loaded, the switch is on, the daily total limit is not reached, the store reports a
     * guided install and the protect time has passed since first app open.
     */
    public void showFloatView() {
        ThreadUtils2.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                mShowFloatRequested = true;
                boolean isExistApp = InstalledAppStore.getInstance().isExitAdGuideInstallApp();
                long startTime = ClickTimeStore.getFirstOpenAppTime(SceneAdSdk.getApplication());

                // Seconds since first open. Example: opened 600 seconds ago with a protect time of
                // 300 gives 600 - 300 >= 0, so the time check passes.
                int curSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
                int curProtectTime = ClickTimeStore.getProtectTime(SceneAdSdk.getApplication());
                boolean isPastTime = curSeconds - curProtectTime >= 0;
                if (mConfigLoaded && mGuideSwitchOn && !ClickTimeStore.isLimitTotalNumByDay(SceneAdSdk.getApplication()) && isExistApp && isPastTime) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            FloatViewManager.get().add();
                            if (FloatViewManager.get().getFloatImageView() != null) {
                                Glide.with(SceneAdSdk.getApplication())
                                        .asGif()
                                        .load(R.drawable.sceneadsdk_guide_ad_installed_reward_float_view_icon)
                                        .into(FloatViewManager.get().getFloatImageView());
                            }
                            FloatViewManager.get().layoutParams(createFloatLayoutParams());
                            // A click opens the dialog with isAutoShow false, so the once-only
                            // auto-show flag is neither checked nor set.
                            FloatViewManager.get().listener(new FloatViewListener() {
                                @Override
                                public void onClick(FloatingMagnetView magnetView) {
                                    showInstalledAppDialog(false);
                                    GuideStatistics.doGuideOpenPopStatistics("点击");
                                }

                                @Override
                                public void onRemove(FloatingMagnetView magnetView) {

                                }
                            });
                        }
                    });
                    GuideStatistics.doGuideOpenPopStatistics("展开");
                }
            }
        });
    }

    private FrameLayout.LayoutParams createFloatLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

        // Pins the icon to the end edge, centered vertically. setMargins takes pixels, so 13 on
        // the left and 66 at the bottom are raw pixel values.
        layoutParams.setMargins(13, layoutParams.topMargin, layoutParams.rightMargin, 66);
        return layoutParams;
    }

    private void createFloatView() {
        mFloatView = new GuideFloatView(SceneAdSdk.getApplication());
        Glide.with(SceneAdSdk.getApplication())
                .asGif()
                .load(R.drawable.sceneadsdk_guide_ad_installed_reward_float_view_icon)
                .into(mFloatView.getIconIv());
    }

    /**
     * Called on every activity resume. The reward dialog and lock screen activities are skipped,
     * and errors from attach are swallowed.
     */
    public void attachFloatView(Activity act) {
        if (isFilterActivity(act)) {
            return;
        }
        try {
            FloatViewManager.get().attach(act);
        } catch (Exception e) {
            // catch exception when attach.
        }
    }

    /**
     * Called on every pause, so the icon leaves the page being left; the same activities are
     * skipped.
     */
    public void deAttachFloatView(Activity act) {
        if (isFilterActivity(act)) {
            return;
        }
        try {
            FloatViewManager.get().detach(act);
        } catch (Exception e) {
            // catch exception when de attach.
        }
    }

    /**
     * Removes the float view only if the daily total limit is reached or the store reports no
     * guided install. The store is read off the UI thread and the removal runs on it.
     */
    public void hideFloatView() {
        ThreadUtils2.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                boolean isExistApp = InstalledAppStore.getInstance().isExitAdGuideInstallApp();
                ThreadUtils2.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (ClickTimeStore.isLimitTotalNumByDay(SceneAdSdk.getApplication()) || !isExistApp) {
                                FloatViewManager.get().remove();
                                GuideStatistics.doGuideOpenPopStatistics("关闭");
                            }
                        } catch (Exception e) {
                            // ignore.
                        }
                    }
                });
            }
        });
    }

    /**
     * Removes the float view at once, with no limit or install check and no statistics event.
     */
    public void removeFloatView() {
        try {
            FloatViewManager.get().remove();
        } catch (Exception e) {
            // ignore.
        }
    }

    /**
     * Hides the view without removing it, so showFloatViewsLayout can show the same view again.
     */
    public void hideFloatViewLayout() {
        try {
            if (FloatViewManager.get().getView() != null) {
                FloatViewManager.get().getView().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // ignore.
        }
    }

    public void showFloatViewsLayout() {
        try {
            if (FloatViewManager.get().getView() != null) {
                FloatViewManager.get().getView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // ignore.
        }
    }

    public boolean isFilterActivity(Activity act) {
        return act instanceof AdInstalledAppRewardDialog
                || act instanceof LockScreenActivity;
    }

    /**
     * Lets ClickTimeStore reset its auto-show state first and stops if the flag is still set.
     * Otherwise it asks the server for sign-in state; request errors are ignored.
     */
    public void autoShowInstalledAppListDialog() {
        ClickTimeStore.resetAutoShowDialog(SceneAdSdk.getApplication());
        if (ClickTimeStore.isAutoShowedDialog(SceneAdSdk.getApplication())) {
            return;
        }
        mApiClient.requestIsSignIn(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                if (object != null) {
                    // A missing alreadySignIn field counts as not signed in.
                    boolean isSigned = object.optBoolean("alreadySignIn", false);
                    autoShowDialogIfSignedIn(isSigned);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 已签到时自动显示安装列表.
     *
     * @param signInState 是否已签到.
     */
    private void autoShowDialogIfSignedIn(boolean signInState) {
        // Checks again under the instance lock because the reply is asynchronous. It skips if a
        // dialog is open or an auto show has happened, and it needs both sign-in and the guide
        // switch.
        synchronized (this) {
            if (mShowingDialog) {
                return;
            }

            if (ClickTimeStore.isAutoShowedDialog(SceneAdSdk.getApplication())) {
                return;
            }
            if (signInState && mGuideSwitchOn) {
                showInstalledAppDialog(true);
            }
        }
    }

    /**
     * Removes the float view and clears the download records; config, flags and the shared
     * instance are kept.
     */
    public void release() {
        try {
            FloatViewManager.get().remove();
        } catch (Exception e) {
        }
        mInstalledApps.clear();
    }

    /**
     * 显示已安装的应用弹窗.
     */
    private void showInstalledAppDialog(final boolean isAutoShow) {
        // Loads package names on a work thread, then on the UI thread marks a dialog as showing
        // and opens it. An empty or null list shows nothing and leaves mShowingDialog unchanged.
        if (mContext != null) {
            ThreadUtils2.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    final List<String> packageNames = InstalledAppStore.getInstance()
                            .getAdGuideInstallAppDataList(SHOW_APP_LIST_MAX_NUM);
                    if (packageNames != null && packageNames.size() > 0) {
                        ThreadUtils2.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                mShowingDialog = true;

                                boolean hadAutoShowed = false;

                                // For an auto show the stored flag is read and then set before the
                                // dialog opens, so a second auto request that passed the earlier
                                // checks is dropped here.
                                if (isAutoShow) {
                                    hadAutoShowed = ClickTimeStore.isAutoShowedDialog(SceneAdSdk.getApplication());

                                    ClickTimeStore.saveAutoShowDialog(SceneAdSdk.getApplication(), true);
                                }

                                if (!hadAutoShowed) {
                                    AdInstalledAppRewardDialog.showAdInstalledDialog(mContext, getAppInstalledDataList(packageNames));
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Builds one entry per package name, in the same order, with its app name from AppUtils; null
     * input gives an empty list.
     */
    public ArrayList<InstalledApp> getAppInstalledDataList(List<String> packageNames) {
        ArrayList<InstalledApp> installedApps = new ArrayList<>();
        if (packageNames != null) {
            for (String packageName : packageNames) {
                String appName = AppUtils.getAppName(mContext, packageName);
                InstalledApp installedApp = new InstalledApp();
                installedApp.setAppName(appName);
                installedApp.setPackageName(packageName);
                installedApps.add(installedApp);
            }
        }
        return installedApps;
    }

    /**
     * 删除安装应用数据.
     *
     * @param packageName 包名.
     */
    private void deleteInstalledApp(final String packageName) {
        // Null or empty names are ignored; the deletion runs on a work thread.
        if (!TextUtils.isEmpty(packageName)) {
            ThreadUtils2.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    InstalledAppStore.getInstance().deleteAdGuideInstallApp(packageName);
                }
            });
        }
    }

    /**
     * 标记安装应用列表弹窗已不在显示.
     */
    public void setNoShowingDialog() {
        // Needs to be called when the dialog closes; otherwise auto shows stay skipped and every
        // recorded install asks for the dialog again.
        mShowingDialog = false;
    }


    /**
     * 从apk中获取包名.
     *
     * @param context Context
     * @param apkPath apk路径
     * @return 包名
     */
    private String getPackageNameFromApk(Context context, String apkPath) {
        // Returns the package name declared in the archive, or an empty string for a blank path,
        // an archive that cannot be read or any exception.
        try {
            if (apkPath == null || apkPath.trim().equals("")) {
                return "";
            }
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return info.packageName;
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * 移除应用安装记录, 在已下载的apk文件列表里查找.
     *
     * @param packageName 包名
     * @return 是否找到并移除.
     */
    private boolean removeInstalledAppRecord(String packageName) {
        // Walks the records with idx kept in step with the iterator. A record matches by the
        // package name read from its APK, or else by an app name equal to or starting with the
        // installed app's name (record "Foo Lite" matches installed "Foo"). The first match is
        // removed by position.
        boolean sameApp = false;
        Iterator<DownloadFileInfo> appIt = mInstalledApps.iterator();
        int idx = -1;
        while (appIt.hasNext()) {
            DownloadFileInfo data = appIt.next();
            idx++;
            String str = null;
            if (data.getFilePath() != null && !data.getFilePath().trim().equals("")) {
                str = getPackageNameFromApk(SceneAdSdk.getApplication(), data.getFilePath());
            }
            if (str != null && !str.trim().equals("")) {
                if (str.equals(packageName)) {
                    sameApp = true;
                    break;
                }
            }
            if (data.getAppName() == null) {
                continue;
            }
            String name = AppUtils.getAppName(SceneAdSdk.getApplication(), packageName);
            if (name.equals(data.getAppName()) || data.getAppName().startsWith(name)) {
                sameApp = true;
                break;
            }
        }
        if (sameApp) {
            mInstalledApps.removeAt(idx);
        }
        return sameApp;
    }

    /**
     * 记录安装的应用包名.
     *
     * @param packageName 包名.
     */
    private void recordInstalledApp(final String packageName) {
        // Stores the package, asks for the dialog again if one is showing, then reruns the float
        // view checks.
        ThreadUtils2.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                InstalledAppStore.getInstance().addAdGuideInstallApp(packageName);

                if (mShowingDialog) {
                    showInstalledAppDialog(false);
                }
                showFloatView();
            }
        });

    }

    /**
     * 纯应用安装的事件.
     *
     * @param packageName 包名.
     */
    public void handleAppInstallEvent(String packageName) {
        // Installs are ignored until a config with the switch on has loaded.
        if (!mGuideSwitchOn) {
            return;
        }
        // Seconds since the stored ad click. Example: a click 240 seconds ago is within the 300
        // second window, so the install is recorded.
        int currClickTime = (int) ((System.currentTimeMillis() - ClickTimeStore.getClickAdTime(SceneAdSdk.getApplication())) / 1000);
        if (!TextUtils.isEmpty(packageName)) {
            if (currClickTime <= MAX_CLICK_INTERVAL_SECONDS) {
                recordInstalledApp(packageName);
                GuideStatistics.doGuideOpenTaskStatistics(AppUtils.getAppName(SceneAdSdk.getApplication(), packageName), "下载完成");
            }
        }
    }

    /**
     * 应用下载完成的事件.
     *
     * @param fileInfo apk文件信息
     */
    public void handleAppDownloadFinishEvent(DownloadFileInfo fileInfo) {
        SceneAdSdk.registerRewardAppInstallReceiver();
    }


    /**
     * 应用已卸载的事件.
     *
     * @param packageName 包名.
     */
    public void handleUninstalledEvent(String packageName) {
        // Null names stop here; deleteInstalledApp also drops empty ones.
        if (packageName != null) {
            deleteInstalledApp(packageName);
        }
    }
}
