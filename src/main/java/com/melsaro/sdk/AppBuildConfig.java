/*
 * Lists build-time settings that the app supplies through ProviderManager.setAppBuildConfig and
 * that other code reads back through getAppBuildConfig: IDs, keys and secrets for third-party
 * SDKs, ad positions, server addresses and a product ID. Every value is a method, so the
 * implementing class decides where each one comes from.
 */
package com.melsaro.sdk;

public interface AppBuildConfig {
    String MERCURY_MEDIA_ID();

    String MERCURY_MEDIA_KEY();

    String BQGAME_APP_ID();

    String BQGAME_APP_HOST();

    String QZX_CSJ_APP_ID();

    String QZX_GDT_APP_ID();

    String SDK_AD_POSITION_SILENT();

    String SDK_AD_POSITION_SPLASH();

    String SHUMEI_ORGANIZATION();

    String SDK_BAIDU_APPID();

    String SDK_YM_NOVEL_APP_ID();

    String PRODUCT_ID();

    /**
     * The only setting returned as an int rather than a string.
     */
    int DEFAULT_CHANNEL();

    String QQZone_APP_ID();

    String QQZone_APP_KEY();

    String WB_APP_KEY();

    String WB_APP_SECRET();

    String WB_APP_REDIRECTURL();

    String UMI_APP_ID();

    String UMI_APP_SECRET();

    String XIAOMI_APP_ID();
    String XIAOMI_APP_KEY();

    String OPPO_APP_KEY();
    String OPPO_APP_SECRET();

    String SDK_TUIA_APPKEY();
    String SDK_TONGWAN_APPKEY();

    String NORMAL_DATA_SERVER_ADDRESS();

    String NORMAL_DATA_SERVER_ADDRESS_VIPGIFT();

    String XW_APP_ID();
    String XW_APP_SECRET();

    String WX_APP_ID();
    String WX_APP_SECRET();
    String WX_MINI_SOURCE_ID();

    String KUAI_SHOU_APP_ID();

    String MOBVISTA_APP_ID();
    String MOBVISTA_APP_KEY();

    String WX_MINI_ID();
}
