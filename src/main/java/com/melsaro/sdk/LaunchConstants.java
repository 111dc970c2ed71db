/*
 * Shared string keys for the launch system: the type values that handlers compare against the JSON
 * type field, and keys used for intent extras.
 */
package com.melsaro.sdk;

/**
 * 跳转相关常量类
 */
public interface LaunchConstants {

    /**跳转对应的类型*/
    interface LaunchType{
        /**提现页面*/
        String EXCHANGE = "exchange";
        /**
         * Handlers compare these with equals, so the values are case-sensitive and must match the
         * JSON type text exactly.
         */
        String EXTERNAL_AD = "external";
        String SINGIN_DIALOG = "signInDialog";
        String QZX_SIGN_IN_DIALOG = "qzxSignInDialog";

        String ZJTX_NEW_USER_DIALOG = "zjtxNewUserDialog";

        /** {@code com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog}*/
        String GENERAL_DIALOG = "generalDialog";
        /**成语答题对应的type*/
        String IDIOM_ANSWER = "idiom_answer";
        /**分享*/
        String SHARE_MINIPROGRAM = "share_miniprogram";
        String SIGN_FULI = "sign_fuli";
        String WHEEL = "wheel";
        /**
         * Served by NewsLaunchHandle together with NEWS; it selects the video news home instead.
         */
        String VIDEO = "video";
        /**WebView的Activity*/
        String WEBVIEW = "webview";
        /**
         * Matched by DownloadLaunchHandle, the first handler in the chain.
         */
        String COMMONAD_DOWNLOAD = "commonad_download";
        String WITHDRAW = "withdraw";
        String JDD_FIRST_DIALOG = "jddFirstDialog";
        /**打开新闻首页*/
        String NEWS = "news";
        String BQ_GAME = "bqgame";
        String NOVEL = "novel";
        String MINI_PROGRAM = "miniprogram";
        String PIPI_GAME = "pipi_game";
        String WALL = "wall";
        /**打开锁屏设置*/
        String LOCKER_SETTING = "lockerSetting";
        /**打开首页*/
        String LAUNCH_MAIN = "launch_main";
        /**
         * Matched by LuckReversalLaunchHandle, which also copies it into the intent's type extra.
         */
        String LUCK_REVERSAL = "luckReversal";
        String OWNER_JUMP_PROTOCOL = "ownerJumpProtocol";
        String SIGN = "scenesdk_sign";
        String TUIA = "tuia";
    }

    String KEY_OPEN_FROM = "open_from";

    /**
     * 回退路由键
     */
    String KEY_BACK_ROUTE = "back_route";


}
