/*
 * Defines the bridge methods an H5 page calls through DSBridge, and supplies static helpers that
 * implementations can delegate to. Each helper reads named fields from the page's JSONObject and
 * answers either with a returned string, usually serialized JSON, or through a CompletionHandler.
 * The key-value helpers keep page data in the WebView preference store under keys prefixed with
 * "WEB_KEY_VALUE-". The two download helpers fill an UpdateInfo and an UpdateConfig and hand both
 * to UpdateManager. checkDownloadedApks later searches the same cache folders, using the same name
 * fallbacks, to report which requested apks are already on disk.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.business.dialog.LoadingV2Dialog;
import com.obraren.business.download.update.NotificationInstallCreator;
import com.obraren.business.download.update.ApkFileChecker;
import com.obraren.business.download.update.AppApkFileCreator;
import com.obraren.business.download.update.DefaultApkFileCreator;
import com.obraren.business.download.update.DefaultDownloadNotifier;
import com.obraren.business.download.update.DownloadCallback;
import com.obraren.business.download.update.PackageUtils;
import com.obraren.business.download.update.ProgressDownloadNotifier;
import com.obraren.business.download.update.UpdateConfig;
import com.obraren.business.download.update.UpdateInfo;
import com.obraren.business.download.update.UpdateManager;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 说明： JSBridge api
 **/

@Keep
public interface AppJsApi {

    /**.
     * 关闭
     */
    void close(JSONObject msg);

    /**.
     * H5 页面调用激励视频SDK
     */
    void loadAdSdk(JSONObject msg, CompletionHandler<String> handler);

    /**.
     * H5 页面调用显示激励视频SDK
     */
    void showAd(JSONObject msg);

    /**.
     * H5 页面调用，启动应用
     */
    void launch(JSONObject msg);

    /**.
     * 显示LOADING
     */
    void showLoading(JSONObject msg);

    /**.
     * 隐藏LOADING
     */
    void hideLoading(JSONObject msg);

    /**.
     * 获取用户信息
     */
    String userInfo(JSONObject msg);

    /**.
     * 打开外部浏览器
     */
    void openByBrowser(JSONObject msg, CompletionHandler<String> handler);

    /**.
     * 加载广告SDK
     */
    void loadAdView(JSONObject msg);

    /**.
     * 显示广告视图
     */
    void showAdView(JSONObject jsonObject);

    /**.
     * 隐藏广告视图
     */
    void hideAdView(JSONObject jsonObject);

    /**.
     * 异形屏机型上的刘海距离
     */
    double notchHeight(JSONObject msg);

    /**.
     * 获取网络状态
     */
    String getNetworkState(JSONObject msg);

    /**.
     * 获取启动的状态
     */
    void getLaunchStatus(JSONObject jsonObject, CompletionHandler<String> handler);

    /**.
     * 启用返回处理
     */
    void enableOnBackpressed(JSONObject msg);

    /**.
     * 启用进入后台和前台回调
     */
    void enableOnResumeOnPause(JSONObject msg);

    /**.
     * 判断广告位是否关闭
     */
    boolean isCloseAd(JSONObject jsonObject);

    /**
     * 显示无网络的弹窗
     */
    void showNoNetworkDialog(JSONObject msg, CompletionHandler<String> handler);

    /**
     * 获取网络状态，通过回调返回
     */
    void getNetworkState(JSONObject msg, CompletionHandler<String> handler);

    /**
     * json 对象中 key为 text
     * 显示吐司消息
     */
    void toast(JSONObject msg);

    /**
     * app 对 h5 的 localStorage 数据进行持久化。
     * 提供的方法有 setItem,getItem,removeItem。
     */
    boolean setItem(JSONObject msg);
    /**
     * app 对 h5 的 localStorage 数据进行持久化。
     * 提供的方法有 setItem,getItem,removeItem。
     */
    String getItem(JSONObject msg);

    /**
     * app 对 h5 的 localStorage 数据进行持久化。
     * 提供的方法有 setItem,getItem,removeItem。
     */
    void removeItem(JSONObject msg);

    /**
     * sIsAppinstall below gives a shared body: it reads the "pkgname" field and returns false when
     * msg is null or that field is empty.
     */
    boolean isAppInstall(JSONObject msg);

    void downloadApk(JSONObject jsonObject);

    /**
     * sDownloadApkByProgressRate below reports through this handler, sending start and progress
     * through setProgressData and ending the call with complete on success or error.
     */
    void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler<String> handler);

    String getPheadString(JSONObject msg);

    /**
     * sDownloadApkFile below answers this with {"downloadedApk":[...]}, holding the request
     * entries whose apk file is found on disk and accepted as an apk.
     */
    void downloadedApkFileList(JSONObject msg, CompletionHandler<String> handler);

    /**
     * Completes the handler with an empty JSON object only when the main service runs the dialog's
     * callback, so the page's call stays open while the dialog is up.
     */
    static void sShowNoNetworkDialog(Context context, CompletionHandler<String> handler) {
        ProviderManager.getInstance().getMainService().showNoNetworkDialog(context, () -> completeEmpty(handler));
    }

    /**
     * Sends "{}" rather than nothing, so the page always receives parseable JSON.
     */
    static void completeEmpty(CompletionHandler<String> handler) {
        handler.complete(new JSONObject().toString());
    }

    /**
     * Replies {"status":true} when BrowserUtils.gotoBrowser reports success and {"status":false}
     * otherwise; a missing "url" field reaches gotoBrowser as an empty string.
     */
    static void sOpenByBrowser(Context context, JSONObject msg, CompletionHandler<String> handler) {
        String url = msg.optString("url");
        JSONObject result = new JSONObject();
        try {
            if (BrowserUtils.gotoBrowser(context, url)) {
                result.put("status", true);
            } else {
                result.put("status", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Completed outside the try, so the page gets an answer even if filling the result throws.
        handler.complete(result.toString());
    }

    /**
     * Returns {"state":...}, where state names the connection type; for example, Wi-Fi gives
     * {"state":"WIFI"}. When not connected, for NETWORK_NO, and for any type not listed, state
     * stays the empty string.
     */
    static String sGetNetworkState() {
        String state = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_ETHERNET:
                    state = "ETHERNET";
                    break;
                case NETWORK_WIFI:
                    state = "WIFI";
                    break;
                case NETWORK_4G:
                    state = "4G";
                    break;
                case NETWORK_3G:
                    state = "3G";
                    break;
                case NETWORK_2G:
                    state = "2G";
                    break;
                case NETWORK_UNKNOWN:
                    state = "UNKNOWN";
                    break;
                case NETWORK_NO:
                    state = "";
                    break;
                default:
                    break;
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Returns without showing anything when msg is null or its "text" field is absent or empty;
     * otherwise the toast is handed to ThreadUtils2.runInUIThread.
     */
    static void sTosat(JSONObject msg) {
        if (msg == null) {
            return;
        }
        String text = msg.optString("text");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils2.runInUIThread(() -> showToast(text));
    }

    @SensorsDataInstrumented
    static void showToast(String text) {
        ToastUtils3.makeText(AppHelper.getApplicationContext(), text, 0).show();
        SensorsDataAutoTrackHelper.trackTabHost(text);
    }

    /**
     * Routes to the URI in "param" through ARouter. The callback is passed only when "closeSelf"
     * is true, so the caller's NavCallback sees the navigation result; otherwise navigation runs
     * without it. A null msg or an empty param does nothing, and routing exceptions are printed
     * and swallowed.
     */
    static void sLaunch(JSONObject msg, NavCallback callback) {
        if (msg == null) {
            return;
        }
        String param = msg.optString("param");
        boolean closeSelf = msg.optBoolean("closeSelf");
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(param));
            if (closeSelf) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the value stored under "WEB_KEY_VALUE-" plus "key". If nothing is stored, it returns
     * the "value" field, or "" when that field is absent. For key "token", the stored key is
     * "WEB_KEY_VALUE-token".
     */
    static String sGetItem(JSONObject msg) {
        String key = msg.optString("key");
        String defaultValue = msg.optString("value", "");
        return AccountPreferences.getDefaultWebViewPreference(AppHelper.getApplicationContext()).getString("WEB_KEY_VALUE-" + key, defaultValue);
    }

    /**
     * Stores "value", or "" if absent, under the same prefixed key that sGetItem reads. Returns
     * the result of commitImmediate, so the page learns whether the write was committed.
     */
    static boolean sSetItem(JSONObject msg) {
        String key = msg.optString("key");
        String value = msg.optString("value");
        AccountPreferences preference = AccountPreferences.getDefaultWebViewPreference(AppHelper.getApplicationContext());
        preference.putString("WEB_KEY_VALUE-" + key, value);
        return preference.commitImmediate();
    }

    /**
     * Removes the same prefixed key written by sSetItem; a missing "key" field targets
     * "WEB_KEY_VALUE-" alone.
     */
    static void sRemoveItem(JSONObject msg) {
        AccountPreferences.getDefaultWebViewPreference(AppHelper.getApplicationContext()).remove("WEB_KEY_VALUE-" + msg.optString("key"));
    }

    /**
     * Reuses the passed dialog, or builds one on the Activity behind context, falling back to the
     * top Activity. The dialog is returned, and is null when no Activity is found, so the caller
     * keeps it for the next call and for sHideLoading. With a null msg the dialog shows with its
     * current settings; otherwise imageUrl defaults to "" and cancelable to false.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog dialog, JSONObject msg) {
        if (dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            }
            if (activity != null) {
                dialog = new LoadingV2Dialog(activity);
            }
        }
        if (dialog != null) {
            if (msg != null) {
                String imageUrl = msg.optString("imageUrl", "");
                boolean cancelable = msg.optBoolean("cancelable", false);
                dialog.setImageUrl(imageUrl);
                dialog.setCancelable(cancelable);
            }
            dialog.show();
        }
        return dialog;
    }

    static void sHideLoading(LoadingV2Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Converts the notch height that NotchUtils reports in pixels into dp before it goes to the
     * page.
     */
    static double sNotchHeight(Activity activity) {
        return DensityUtils.px2dip(NotchUtils.sNotchHeight(activity));
    }

    /**
     * Serializes the account provider's user info object with fastjson.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ProviderManager.getInstance().getAccountProvider().getUserInfo());
    }

    static void sDownloadApk(JSONObject msg) {
        boolean forced = msg.optBoolean("forced", false);
        String updateUrl = msg.optString("updateUrl", "");
        // Without "versionName", the current time in milliseconds is used, so each such request
        // gets a distinct version name.
        String versionName = msg.optString("versionName", String.valueOf(System.currentTimeMillis()));
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setForced(forced);
        updateInfo.setUpdateUrl(updateUrl);
        updateInfo.setVersionName(versionName);
        UpdateConfig config = UpdateConfig.create();
        config.setFileCreator(new DefaultApkFileCreator());
        // 非强制更新时才显示下载通知
        if (!forced) {
            config.setDownloadNotifier(new DefaultDownloadNotifier());
        }
        // The install notifier and file checker are set whether or not the download is forced;
        // only the download notifier depends on forced.
        config.setInstallNotifier(new NotificationInstallCreator());
        config.setFileChecker(new ApkFileChecker());
        UpdateManager.getInstance().launchDownload(updateInfo, config);
    }

    static boolean sIsAppinstall(JSONObject msg) {
        if (msg == null) {
            return false;
        }
        String packageName = msg.optString("pkgname");
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return PackageUtils.isAppInstall(AppHelper.getApplicationContext(), packageName);
    }

    /**
     * 下载 apk，并通过 handler 回调下载进度（status: 0 开始，1 进度，2 完成，-1 失败）
     */
    static void sDownloadApkByProgressRate(JSONObject msg, CompletionHandler<String> handler) {
        String updateUrl = msg.optString("updateUrl", "");
        // Falls back to the URL as the version name and to "default" as the app name;
        // checkDownloadedApks uses the same fallbacks, so it looks for the same file names.
        String versionName = msg.optString("versionName", updateUrl);
        String appName = msg.optString("appName", "default");
        // An empty "updateUrl" starts nothing, and the handler receives no reply.
        if (!TextUtils.isEmpty(updateUrl)) {
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setForced(false);
            updateInfo.setUpdateUrl(updateUrl);
            updateInfo.setVersionName(versionName);
            UpdateConfig config = UpdateConfig.create();
            config.setFileCreator(new AppApkFileCreator(appName));
            config.setFileChecker(new ApkFileChecker());
            // Start and progress go through setProgressData, which keeps the page's call open;
            // completion and error go through complete, which ends it.
            config.setDownloadNotifier(new ProgressDownloadNotifier(new DownloadCallback() {
                @Override
                public void onDownloadStart() {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("status", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(result.toString());
                }

                @Override
                public void onDownloadComplete(File file) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("status", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(result.toString());
                }

                @Override
                public void onDownloadProgress(long current, long total) {
                    JSONObject result = new JSONObject();
                    // This is the fraction of bytes received. For example, current 512 and total
                    // 2048 give 0.25, formatted as "25.00%"; any value above 1.0 is reported as
                    // "100%".
                    double progress = (double) current / (double) total;
                    String progressText = progress > 1.0 ? "100%" : String.format("%.2f", Double.valueOf(progress * 100.0)) + "%";
                    try {
                        result.put("current", current);
                        result.put("total", total);
                        result.put("progress", progressText);
                        result.put("status", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(result.toString());
                }

                @Override
                public void onDownloadError(Throwable e) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("status", -1);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    handler.complete(result.toString());
                }
            }));
            UpdateManager.getInstance().launchDownload(updateInfo, config);
        }
    }

    /**
     * Reads the "apkList" array and runs the scan through ThreadUtils2.runInGlobalWorkThread;
     * without that array nothing runs and the handler gets no reply.
     */
    static void sDownloadApkFile(JSONObject msg, CompletionHandler<String> handler) {
        JSONArray apkList = msg.optJSONArray("apkList");
        if (apkList != null) {
            int length = apkList.length();
            ThreadUtils2.runInGlobalWorkThread(() -> checkDownloadedApks(length, apkList, handler));
        }
    }

    /**
     * 在下载缓存目录中查找已下载完成且有效的 apk，回调其列表
     */
    static void checkDownloadedApks(int length, JSONArray apkList, CompletionHandler<String> handler) {
        try {
            JSONArray downloaded = new JSONArray();
            for (int i = 0; i < length; i++) {
                JSONObject apk = apkList.getJSONObject(i);
                // Uses the same fallbacks as sDownloadApkByProgressRate: versionName, else
                // updateUrl, else "". The app name falls back to "default".
                String versionName = apk.optString("versionName", apk.optString("updateUrl", ""));
                File[] files = AppApkFileCreator.getAppDownloadCacheDir(apk.optString("appName", "default")).listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Matches the normalized file name for this version. The loop stops at the
                        // first match even when that file fails the apk check, so that entry is
                        // simply left out.
                        if (file.getName().equals(AppApkFileCreator.getNormalName(versionName)) && !file.isDirectory()) {
                            // The entry is added only when PackageUtils.isApkFile accepts the
                            // file's absolute path.
                            if (PackageUtils.isApkFile(AppHelper.getApplicationContext(), file.getAbsolutePath())) {
                                // The request object itself goes into the reply, so the page gets
                                // back the same fields it sent for that apk.
                                downloaded.put(apk);
                            }
                            break;
                        }
                    }
                }
            }
            JSONObject result = new JSONObject();
            result.put("downloadedApk", downloaded);
            handler.complete(result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
