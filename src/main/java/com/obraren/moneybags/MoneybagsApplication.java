package com.obraren.moneybags;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import com.melsaro.sdk.AdViewBidManager;
import com.melsaro.sdk.ApiRequestHelper;
import com.melsaro.sdk.AppConstants;
import com.melsaro.sdk.SceneAdParams;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.TestHostConfig;
import com.obraren.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * The host app: starts the SDK with its parameters. In debug the SDK is pointed at the replacement
 * server through the test host setting, unless a host was saved before.
 */
public class MoneybagsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        SceneAdParams params = SceneAdParams.builder()
                .isDebug(true)
                .netMode(SceneAdSdk.NET_MODE_TEST)
                .prdid(AppConstants.PRODUCT_ID)
                .channel(String.valueOf(AppConstants.DEFAULT_CHANNEL))
                .appName(getString(R.string.app_name))
                .appVersion("1.0")
                .appVersionCode(1)
                .rewardUnit("现金豆")
                .csjAppId("csj-app-id")
                .gdtAppId("gdt-app-id")
                .kuaiShouAppId("kuaishou-app-id")
                .mobvistaAppId("mobvista-app-id")
                .mobvistaAppKey("mobvista-app-key")
                .baiduAppId("baidu-app-id")
                .ymNovelAppId("ym-novel-app-id")
                .tuiaAppKey("tuia-app-key")
                .tongWanAppKey("tongwan-app-key")
                .wxAppId("wx-app-id")
                .bQGameAppid("bqgame-app-id")
                .bQGameAppHost(getString(R.string.replacement_server_host))
                .mainActivityClass(MainActivity.class)
                .requestHeaderHandler(() -> ApiRequestHelper.getPheadJson(this))
                .build();
        SceneAdSdk.init(this, params);
        // The kuaiyou video ads (debug menu) load through AdViewBidManager, which needs the app id first.
        AdViewBidManager.getInstance().init(this, "kuaiyou-app-id");
        if (SceneAdSdk.isDebug() && TestHostConfig.getInstance().getTestNetAddress().isEmpty()) {
            TestHostConfig.getInstance().setTestHost(getString(R.string.replacement_server_host));
        }
        // The SDK's statistics go to Sensors (StatisticsManager); its uploads go to the app's host.
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(ApiRequestHelper.getHost(SceneAdSdk.isDebug()) + "sa"));
    }
}
