/*
 * Shared constants for the web-page feature: JavaScript strings sent into the page,
 * launch-parameter keys for a web page, JSON field names, and countdown-tip states. The
 * EnergyCountdownTip values run from 1 to 4, as show and hide pairs for the tip and for the close
 * tip.
 */
package com.melsaro.sdk;

/**
 * Most JsMethodName values are complete javascript: strings ending in (), ready to evaluate as
 * they are. METHOD_SDK_AD_LISTENER, METHOD_AD_VIEW_LISTENER and METHOD_CLOSEAD stop at the
 * function name with no parentheses. METHOD_GET_H5_DATA is a bare name without the javascript:
 * prefix.
 */
public interface WebViewConstants2 {

    /**
     * [Js请求的方法类型]
     */
    public interface JsMethodName {
        /**
         * 通知Js处理事件
         */
        String METHOD_HANDLE_EVENT = "javascript:handleEvent()";

        /**
         * 刷新页面
         */
        String METHOD_REFRESH = "javascript:refresh()";

        /**
         * 通知js执行返回
         */
        String METHOD_ON_BACKPRESSED = "javascript:onBackPressed()";

        /**
         * 其他事件通知Js
         */
        String METHOD_ON_NOTIFY_WEB_MESSAGE = "javascript:onNotifyWebMessage()";

        /**
         * 用于界面回到前台后通知Js
         */
        String METHOD_ON_RESUME = "javascript:onResume()";
        /**
         * 用于界面退到后台后通知Js
         */
        String METHOD_ON_PAUSE = "javascript:onPause()";

        /**
         * 从H5获取数据
         */
        String METHOD_GET_H5_DATA = "getDataFromH5";
        /**
         * 发送sdkAdListener相关事件
         */
        String METHOD_SDK_AD_LISTENER = "javascript:sdkAdListener";
        /**
         * 发送adViewListener相关事件
         */
        String METHOD_AD_VIEW_LISTENER = "javascript:adViewListener";

        /**
         * 发送关闭广告事件
         */
        String METHOD_CLOSEAD = "javascript:onCloseAd";
    }

    /**
     * [Web页面的启动参数]
     */
    public interface WebPageParams {
        /**
         * Each WebPageParams constant holds the key string itself, e.g. URL is the key htmlUrl and
         * TITLE is the key title.
         */
        String URL = "htmlUrl";
        String TITLE = "title";

        /**
         * [是否显示标题]
         */
        String SHOW_TITLE = "showTitle";

        /**
         * [是否带head]
         */
        String WITHHEAD = "withHead";

        /**
         * [是否显示Progress Bar]
         */
        String IS_SHOW_PROGRESS_BAR = "showProgressBar";

        /**
         * [是否用Post访问]
         */
        String USEPOST = "usePost";

        /**
         * [Post数据]
         */
        String POST_DATA = "postData";

        /**
         * [是否让Js处理返回事件]
         */
        String TAKEOVER_BACK_PRESSED = "takeOverBackPressed";

        /**
         * [是否在界面回到前台和退到后台时通知Js]
         */
        String CALL_BACK_WHEN_RESUM_AND_PAUSE = "callbackWhenResumAndPause";
        /**
         * [是否由H5页面控制页面返回]
         */
        String CONTROL_PAGE_BACK = "controlPageBack";
        /**
         * [是否显示标题栏]
         */
        String SHOW_TOOLBAR = "showToolbar";

        /**
         * [是否全屏展示 true为全屏 false为非全屏]
         */
        String IS_FULL_SCREEN = "isFullScreen";

        /**
         * h5页面相关的分享参数
         */
        String SHARE_ACTION = "shareAction";

        /**
         * [是否在用户登陆成功后重新加载页面]
         */
        String WHEN_LOGIN_RELOAD_PAGE = "whenLoginReloadPage";

        /**
         * h5页面回退时的参数
         */
        String BACK_LAUNCH_PARAMS = "backLaunchParams";

        /**
         * 注入Js
         */
        String INJECT_JS = "injectJS";
    }

    /**
     * [JSON Key]
     */
    public interface JsonKey {
        /**
         * Field names used exactly as written: adHead, phead and data.
         */
        String KEY_AD_HEAD = "adHead";
        String KEY_PHEAD = "phead";
        String KEY_DATA = "data";
    }

    /**
     * 倒计时提示的状态
     */
    public interface EnergyCountdownTip {
        //显示倒计时提示
        int SHOW_ENERGY_COUNTDOWN_TIP = 1;
        //隐藏倒计时提示
        int HIDE_ENERGY_COUNTDOWN_TIP = 0x2;
        //显示关闭倒计时提示
        int SHOW_ENERGY_COUNTDOWN_CLOSE_TIP = 0x3;
        //隐藏关闭倒计时提示
        int HIDE_ENERGY_COUNTDOWN_CLOSE_TIP = 0x4;
    }

}
