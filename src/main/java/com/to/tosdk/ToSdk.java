/*
 * Static entry point that sets up the ad SDK and hands out ads to the host app. init stores its
 * settings in static fields, starts the Turing device-ID service, and starts TMSDK with a server
 * address taken from AdConfig. It then loads local config, and only if TMSDK started does it
 * request remote config and start the package, lifecycle and floating-button managers. The three
 * load methods are gated on the shared tmsdkInitialized flag and forward to AdLoader with a type
 * code and a count, wrapping the returned StyleAdEntity objects as DownloadAd, PointsWallAd or
 * RewardVideoAd. The listener methods edit the shared lists in GlobalListeners, and init must run
 * before any load call.
 */
package com.to.tosdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.melsaro.sdk.AdConfig;
import com.melsaro.sdk.AdLoadCallback2;
import com.melsaro.sdk.AdStatsManager;
import com.melsaro.sdk.ApkUtils;
import com.melsaro.sdk.AppLifecycleManager;
import com.melsaro.sdk.CoinListener;
import com.melsaro.sdk.DownloadAd;
import com.melsaro.sdk.DownloadAdImpl;
import com.melsaro.sdk.TongWanDownloadListener;
import com.melsaro.sdk.FloatingButtonManager;
import com.melsaro.sdk.GlobalListeners;
import com.melsaro.sdk.PackageMonitor;
import com.melsaro.sdk.PointsWallAd;
import com.melsaro.sdk.PointsWallAdImpl;
import com.melsaro.sdk.RewardVideoAd;
import com.melsaro.sdk.SdkLog2;
import com.melsaro.sdk.SharedPrefs;
import com.tencent.turingfd.sdk.base.ITuringFdCallback;
import com.tencent.turingfd.sdk.base.TuringFdConfig;
import com.tencent.turingfd.sdk.base.TuringFdService;
import com.tmsdk.AbsTMSConfig;
import com.tmsdk.TMSDKContext;
import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.ad.StyleAdEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ToSdk {

    public static boolean useTestServer = false;

    public static Application application;

    /**
     * Stays false until the end of init's setup steps; every load method checks it and reports an
     * error to the listener instead of loading while it is false.
     */
    public static boolean tmsdkInitialized = false;

    /**
     * Only the SdkConfig2 overload of init writes this; the four-argument init leaves it at its
     * previous value.
     */
    public static String deviceId = "";

    /**
     * 初始化SDK
     *
     * @param application SDK application
     * @param config      SDK配置对象
     */
    public static void init(Application application, SdkConfig2 config) {
        // mDeviceId has no initializer, so deviceId becomes null here when the builder's deviceId
        // setter was never called.
        deviceId = config.mDeviceId;
        init(application, config.mAppKey, config.mLogEnable, config.mUseTestServer);
    }

    /**
     * 初始化SDK
     *
     * @param application   SDK application
     * @param appKey        SDK appKey
     * @param logEnable     是否打开日志
     * @param useTestServer 是否使用测试服务器
     */
    public static void init(Application application, String appKey, boolean logEnable, boolean useTestServer) {
        // The log flag is set before initTuring and TMSDK start, so their log calls already follow
        // the chosen setting.
        SdkLog2.logEnabled = logEnable;
        ToSdk.useTestServer = useTestServer;
        ToSdk.application = application;
        initTuring(application, appKey);

        TMSDKContext.setTMSDKLogEnable(logEnable);
        // getServerAddress asks AdConfig each time TMSDK calls it rather than capturing an address
        // now; the boolean result is held until the later config steps are done.
        boolean initResult = TMSDKContext.init(application, new AbsTMSConfig() {
            @Override
            public String getServerAddress() {
                return AdConfig.getServerAddress();
            }
        });

        // These AdConfig and SdkInitializer steps run whether or not TMSDK started; only
        // afterwards is the result stored in tmsdkInitialized.
        AdConfig.appKey = appKey;
        AdConfig.preferences = SharedPrefs.of("to_sdk_sp_name_ad_config");
        AdConfig.loadLocalConfig();
        SdkInitializer.init();
        tmsdkInitialized = initResult;
        // On failure every later step is skipped: no remote config request, package monitor,
        // lifecycle tracking or floating button.
        if (!tmsdkInitialized) {
            SdkLog2.e("ToSdk", "ToSdk初始化失败");
            return;
        }

        // Touches the singleton so that it gets created
        AdStatsManager adStatsManager = AdStatsManager.Holder.INSTANCE;

        AdConfig.requestConfig();

        PackageMonitor.init(application);

        AppLifecycleManager.Holder.INSTANCE.init(application);
        FloatingButtonManager.Holder.INSTANCE.init(application);
    }

    /**
     * Builds the Turing config with an empty open ID and the appKey as metadata; its three
     * callbacks only log the values they receive.
     */
    public static void initTuring(Context context, String appKey) {
        String openId = "";
        TuringFdConfig config = TuringFdConfig.newBuilder(context, openId)
                .metaData(appKey)
                .turingCallback(new ITuringFdCallback() {
                    @Override
                    public void a(long value) {
                        SdkLog2.d("ToSdk", "turingCallback", "a", value);
                    }

                    @Override
                    public void b(long value) {
                        SdkLog2.d("ToSdk", "turingCallback", "b", value);
                    }

                    @Override
                    public void a(long first, long second) {
                        SdkLog2.d("ToSdk", "turingCallback", "a", first, second);
                    }
                })
                .build();
        TuringFdService.init(config);

        // The device ID is fetched on a new thread, so ToastUtils.openIdTicket is filled some time
        // after this method returns; a nonzero error code leaves that field unchanged.
        new Thread() {
            @Override
            public void run() {
                TuringFdService.ITuringDID turingDID = TuringFdService.getTuringDID(context);
                final int errorCode = turingDID.getErrorCode();
                if (errorCode != 0) {
                    SdkLog2.e("ToSdk", "turing error");
                    return;
                }
                SdkLog2.d("ToSdk", "openid ticket : " + turingDID.getOpenIdTicket());
                SdkLog2.d("ToSdk", "expiredTimestamp : " + turingDID.getExpiredTimestamp());
                ToastUtils.openIdTicket = turingDID.getOpenIdTicket();
            }
        }.start();
    }

    /**
     * 加载下载广告
     *
     * @param listener 加载广告的状态监听
     */
    public static void loadDownloadAd(final AdLoadCallback2<DownloadAd> listener) {
        if (!tmsdkInitialized) {
            SdkLog2.e("ToSdk", "ToSdk初始化失败");
            if (listener != null) {
                listener.onError("ToSdk初始化失败");
            }
            return;
        }
        // Requests type 2 with a count of 1 and wraps only the first entity, so a success call
        // needs a non-empty list.
        AdLoader.load(2, new AdLoader.Callback() {
            @Override
            public void onGetAdFail(String msg) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }

            @Override
            public void onGetAdSucc(AdManager adManager, List<StyleAdEntity> adEntityList) {
                if (listener != null) {
                    listener.onAdLoaded(new DownloadAdImpl(adManager, adEntityList.get(0)));
                }
            }
        }, 1);
    }

    /**
     * 加载下载广告列表
     *
     * @param listener 加载广告列表的状态监听
     */
    public static void loadDownloadListAd(final AdLoadCallback2<PointsWallAd> listener) {
        if (!tmsdkInitialized) {
            SdkLog2.e("ToSdk", "ToSdk初始化失败");
            if (listener != null) {
                listener.onError("ToSdk初始化失败");
            }
            return;
        }
        // Same type 2 as a single download ad but with a count of 4, and every result is grouped
        // into one PointsWallAd.
        AdLoader.load(2, new AdLoader.Callback() {

            @Override
            public void onGetAdFail(String msg) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }

            @Override
            public void onGetAdSucc(AdManager adManager, List<StyleAdEntity> adEntityList) {
                if (listener != null) {
                    List<DownloadAd> downloadAdList = new ArrayList<>();
                    // Caps the wall at four ads, for example six entities give four DownloadAdImpl
                    // objects and two entities give two.
                    int length = Math.min(adEntityList.size(), 4);
                    for (int i = 0; i < length; i++) {
                        downloadAdList.add(new DownloadAdImpl(adManager, adEntityList.get(i)));
                    }
                    listener.onAdLoaded(new PointsWallAdImpl(downloadAdList));
                }
            }
        }, 4);
    }

    /**
     * 加载激励广告
     *
     * @param listener 加载广告的状态监听
     */
    public static void loadRewardVideoAd(final AdLoadCallback2<RewardVideoAd> listener) {
        if (!tmsdkInitialized) {
            SdkLog2.e("ToSdk", "ToSdk初始化失败");
            if (listener != null) {
                listener.onError("ToSdk初始化失败");
            }
            return;
        }
        // Type 1 with a count of 1; unlike the other loads, these callbacks call listener without
        // a null check, so listener must be non-null once init has succeeded.
        AdLoader.load(1, new AdLoader.Callback() {
            @Override
            public void onGetAdFail(String msg) {
                listener.onError(msg);
            }

            @Override
            public void onGetAdSucc(AdManager adManager, List<StyleAdEntity> adEntityList) {
                listener.onAdLoaded(new RewardVideoAdImpl(adManager, adEntityList.get(0)));
            }
        }, 1);
    }

    /**
     * 绑定悬浮窗
     *
     * @param activity 需要绑定悬浮窗的Activity
     * @param x        悬浮窗的横坐标
     * @param y        悬浮窗的纵坐标
     */
    public static void showFloatingButton(Activity activity, int x, int y) {
        // Passes the activity and the x and y coordinates unchanged to the shared
        // FloatingButtonManager instance.
        FloatingButtonManager.Holder.INSTANCE.show(activity, x, y);
    }

    /**
     * 解绑悬浮窗
     *
     * @param activity 需要解绑悬浮窗的Activity
     */
    public static void hideFloatingButton(Activity activity) {
        FloatingButtonManager.Holder.INSTANCE.hide(activity);
    }

    /**
     * 添加激励监听
     *
     * @param listener 激励监听
     */
    public static void addGlobalCoinListener(CoinListener listener) {
        // Adds straight to the shared coin list; nothing here checks whether the same listener is
        // already present.
        GlobalListeners.coinListeners.add(listener);
    }

    /**
     * 移除激励监听
     *
     * @param listener 激励监听
     */
    public static void removeGlobalCoinListener(CoinListener listener) {
        GlobalListeners.coinListeners.remove(listener);
    }

    /**
     * 添加下载状态监听
     *
     * @param listener 下载状态监听
     */
    public static void addGlobalDownloadListener(TongWanDownloadListener listener) {
        GlobalListeners.addDownloadListener(listener);
    }

    /**
     * 移除下载监听
     *
     * @param listener 下载状态监听
     */
    public static void removeGlobalDownloadListener(TongWanDownloadListener listener) {
        GlobalListeners.removeDownloadListener(listener);
    }

    /**
     * 清除所有激励、下载的监听
     */
    public static void clearGlobalListener() {
        // Clears both lists directly rather than going through removeDownloadListener, so any
        // extra work that method does is not run here.
        GlobalListeners.coinListeners.clear();
        GlobalListeners.downloadListeners.clear();
    }

    /**
     * 安装APK
     *
     * @param apkPath apk的路径
     */
    @Deprecated
    public static void installApkByPath(String apkPath) {
        // Uses TMSDK's application context rather than the application field stored by init.
        ApkUtils.install(TMSDKContext.getApplicationContext(), apkPath);
    }

    /**
     * 下载激励广告（已废弃，不执行任何操作）
     *
     * @param activity 上下文
     * @param ad       激励广告对象
     */
    @Deprecated
    public static void downloadRewardAd(final Activity activity, final RewardVideoAd ad) {
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToAdType {
    }

    /**
     * Fluent settings holder for init: each setter returns this so calls chain. mAppKey starts as
     * an empty string, mDeviceId as null and both flags as false.
     */
    public static class SdkConfig2 {
        public String mDeviceId;
        public boolean mLogEnable;
        public boolean mUseTestServer;
        public String mAppKey = "";

        public SdkConfig2 appKey(String appKey) {
            mAppKey = appKey;
            return this;
        }

        public SdkConfig2 deviceId(String deviceId) {
            mDeviceId = deviceId;
            return this;
        }

        public SdkConfig2 logEnable(boolean enable) {
            mLogEnable = enable;
            return this;
        }

        public SdkConfig2 useTestServer(boolean used) {
            mUseTestServer = used;
            return this;
        }
    }
}
