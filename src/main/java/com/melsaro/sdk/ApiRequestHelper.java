/*
 * Builds the request URLs and JSON bodies for the app's server calls. The host comes from getHost
 * or one of its variants. In debug mode a non-empty host saved through TestHostConfig replaces the
 * built-in AppConstants address. Each URL builder appends taskName and a query with shandle (0 in
 * debug, 1 otherwise), handle fixed at 0 and an rd millisecond timestamp. Bodies start from
 * getPostDataWithPhead, which puts the device and account header from getPheadJson under "phead";
 * getParamJsonObject then nests that object under "data" beside the same handle and shandle flags,
 * and the Orderly variants repeat these steps with OrderlyJsonObject.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no fields, so each result is computed at call time
 * from the debug flag, TestHostConfig and the account provider.
 */
public class ApiRequestHelper {
    
    /**
     * @param isDebug 是否为debug模式
     * @return 根据funId和当前模块业务名称返回相应的URL
     */
    public static String getUrl(int funId, String taskName, boolean isDebug) {
        // Delegates to the four-argument int overload with the host from getHost. Example: funId
        // 40001, taskName "quTaskCenter", isDebug false gives the default address +
        // "quTaskCenter/common?funid=40001&shandle=1&handle=0&rd=" followed by the current millis.
        return getUrl(funId,taskName, getHost(isDebug), isDebug);
    }
    
    
    public static String getUrlVipGift(int funId, String taskName, boolean isDebug) {
        // Same URL shape as getUrl, but the host comes from getHostVipGift, so a debug test host
        // can map to a separate gift server.
        return getUrl(funId, taskName, getHostVipGift(isDebug), isDebug);
    }

    public static String getPushUrl(int funId, String taskName, boolean isDebug) {
        // getPushHost ignores isDebug, so between debug and release only the shandle value in the
        // query changes.
        return getUrl(funId, taskName, getPushHost(isDebug), isDebug);
    }

    /**
     * host is joined to taskName with no separator, so it is expected to end with "/", as every
     * literal host in this class does.
     */
    public static String getUrl(int funId, String taskName, String host, boolean isDebug) {
        int handle = 0;
        int shandle = isDebug ? 0 : 1;
        // rd changes every millisecond, so two calls with the same arguments normally produce
        // different URLs.
        return host + taskName + "/common?funid=" + funId + "&shandle=" + shandle + "&handle=" + handle + "&rd=" + System.currentTimeMillis();
    }


    public static String getUrl(String urlPath, String taskName, boolean isDebug) {
        // Argument order differs from the caller's: the four-argument String overload takes host
        // first, then urlPath, then taskName, and puts the path after the task name. Example:
        // urlPath "/list", taskName "quTaskCenter" gives host + "quTaskCenter/list?shandle=...".
        return getUrl(getHost(isDebug), urlPath, taskName, isDebug);
    }

    public static String getUrl(String host, String urlPath, String taskName, boolean isDebug) {
        int handle = 0;
        int shandle = isDebug ? 0 : 1;
        // The query here starts with "?", so urlPath should not already carry a query string of
        // its own.
        return host + taskName + urlPath
                + "?shandle=" + shandle + "&handle=" + handle + "&rd=" + System.currentTimeMillis();
    }
    
    /**
     * Only in debug mode is the test config consulted. A non-empty saved host wins there; an empty
     * or missing entry falls through to the release address, which is also what every non-debug
     * call gets.
     */
    public static String getHost(boolean isDebug){
        if(isDebug){
            String host = TestHostConfig.getInstance().getTestNetAddress();
            if(!host.isEmpty()){
                return host;
            }
        }
        return AppConstants.NORMAL_DATA_SERVER_ADDRESS;
    }

    /**
     * Maps the saved debug host to a gift-server host by substring, tested in the order "dev",
     * "test", "pre". An empty host, or one that contains none of the three, falls back to the
     * release gift address. Because contains is used, a host with "dev" anywhere in it selects the
     * dev server even if it also contains "test".
     */
    public static String getHostVipGift(boolean isDebug){
        if(isDebug){
            String host = TestHostConfig.getInstance().getTestNetAddress();
            if(!host.isEmpty()){
                if(host.contains("dev")){
                    return "http://dev.gift-server.example/";
                }else if(host.contains("test")){
                    return "http://test.gift-server.example/";
                }else if(host.contains("pre")){
                    return "https://pre.gift-server.example/";
                }
            }
        }
        return AppConstants.NORMAL_DATA_SERVER_ADDRESS_VIPGIFT;
    }

    /**
     * Works like getHost, except that a saved host exactly equal to the dev gift-server address is
     * swapped for the test game host. That address is therefore never returned from here.
     */
    public static String getHostIgnoreDev(boolean isDebug){
        if(isDebug){
            String host = TestHostConfig.getInstance().getTestNetAddress();
            if("http://dev.gift-server.example/".equals(host)){
                return "https://testgame.game-server.example/";
            }
            if(!host.isEmpty()){
                return host;
            }
        }
        return AppConstants.NORMAL_DATA_SERVER_ADDRESS;
    }

    /**
     * path is appended right after a host ending in "/", so a leading slash in path would produce
     * a double slash.
     */
    public static String composeFullUrl(String path, boolean isDebug) {
        return getHost(isDebug) + path;
    }

    /**
     * Looks up the account service through ARouter on every call. When navigation yields no
     * provider, the result is null; getPheadJson then passes null to JSONObject.put, which leaves
     * "access_token" out of the header.
     */
    public static String getAccessToken() {
        AccountProvider accountProvider = (AccountProvider) ARouter.getInstance()
                .build("/account/provider/AccountServiceImp").navigation();
        return accountProvider != null ? accountProvider.getAccessToken() : null;
    }

    public static String getPhoneNum(Context context) {
        AccountProvider accountProvider = (AccountProvider) ARouter.getInstance()
                .build("/account/provider/AccountServiceImp").navigation();
        return null;
    }

    public static String getCreateTime(Context context) {
        AccountProvider accountProvider = (AccountProvider) ARouter.getInstance()
                .build("/account/provider/AccountServiceImp").navigation();
        return null;
    }

    public static int getLoginType(Context context) {
        return -1;
    }

    /**
     * 将固定参数和自定义参数组装在一起
     * 自定义的参数放在 "data" 之下
     *
     * @param params 用户自定义的参数
     * @return 最后生成的结构，完整的 参数JSONObject；组装失败时返回 params
     *
     */
    public static JSONObject getParamJsonObject(JSONObject params, boolean isDebug) {
        // The wrapper is filled first, and params is reassigned only after all three puts succeed,
        // so an exception leaves the caller's object returned as is. Result:
        // {"handle":0,"shandle":0 or 1,"data":params}; a null params gives no "data" key, since
        // JSONObject.put with null removes the mapping.
        JSONObject jsonObject = new JSONObject();

        try {
            // 网络响应的header配置
            jsonObject.put("handle", 0);
            jsonObject.put("shandle", isDebug?0:1);

            jsonObject.put("data", params);
            params = jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 将固定参数和自定义参数组装在一起（有序JSON）
     * 自定义的参数放在 "data" 之下
     *
     * @param params 用户自定义的参数
     * @return 最后生成的结构，完整的 参数JSONObject；组装失败时返回 params
     *
     */
    public static OrderlyJsonObject getParamOrderlyJsonObject(OrderlyJsonObject params, boolean isDebug) {
        // Same steps as getParamJsonObject on an OrderlyJsonObject, putting "handle", "shandle"
        // and "data" in that order.
        OrderlyJsonObject orderlyJsonObject = new OrderlyJsonObject();

        try {
            // 网络响应的header配置
            orderlyJsonObject.put("handle", 0);
            orderlyJsonObject.put("shandle", isDebug?0:1);
            orderlyJsonObject.put("data", params);
            params = orderlyJsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 得到 通用参数 的json
     *
     * @return 返回通用json
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject json = new JSONObject();
        // A null context yields an empty header instead of an exception, because most of the
        // values below need the context.
        if (context == null) {
            return json;
        }
        // All puts share one try block. If one throws JSONException, the keys already put stay,
        // the rest are skipped, and the partly filled object is still returned.
        try {
            json.put("pversion", getPversion());    // 网络协议版本
            json.put("phoneid", getPhoneId(context));             // 手机id，这里用android id来代替
            json.put("phone", Build.MODEL);                 // 手机型号
            
            json.put("imei", DeviceUtils2.getIMEI(context));                 // 设备的标识
            json.put("cversion", AppVersionUtils.getAppVersionCode(context, context.getPackageName()));       // app版本号
            json.put("cversionname", AppVersionUtils.getAppVersionName(context, context.getPackageName()));       // app版本名称
            json.put("channel", ChannelUtil.getChannelFromApk(context));         // 渠道
            json.put("lang", DeviceUtils2.getLanguage(context));                 // 语言
            json.put("sdk", Build.VERSION.SDK_INT);                            // 系统版本号

            json.put("imsi", DeviceUtils2.getSimOperator(context));                 // 网络识别码
            json.put("sys", Build.VERSION.RELEASE);    // 系统版本名，比如6.0.1
            json.put("lng", -1);	// 经度，固定为-1
            json.put("lat", -1);	// 纬度，固定为-1
            json.put("cityid", -1);	// 城市ID，固定为-1
            json.put("gcityid", -1);	// GPS城市ID，固定为-1
            json.put("platform", "android");	// 操作平台类型
            json.put("prdid", AppConstants.PRODUCT_ID);	// 产品命令字集
            json.put("time_zone", DeviceUtils2.getCurrentTimeZone());	// 时区
            json.put("timezoneid", DeviceUtils2.getCurrentTimeZoneID());	// 标识时区名
            json.put("dpi", NetworkUtils2.getDisplay(context));		// 分辨率
            if (getCreateTime(context) != null) {
                json.put("user_create_time", getCreateTime(context));   // 用户注册时间
            }
            if (getPhoneNum(context) != null) {
                json.put("phone_number", getPhoneNum(context));        // 用户手机号码
            }
            json.put("access_token", getAccessToken());        // 用户登录认证

            json.put("net", NetworkUtils2.buildNetworkState(context));    // 网络状态
            json.put("mac", NetworkUtils2.getLocalMacAddressFromIp());    // mac地址
            json.put("shumei_deviceid", ShumeiHelper.getDeviceId());    // 数美id
            json.put("vendor", Build.MANUFACTURER);            // 手机厂商

            json.put("ua", NetworkUtils2.getUserAgent(context));       // UA 字符串
            json.put("oaid", AppConfig.getInstance().getOAID());

            // font_scale reads from the application context's resources, not the passed context.
            // It is the one key that getPheadOrderlyJson does not send.
            json.put("font_scale", FontScaleManager.getInstance().getTargetFontAdaptation(AppHelper.getApplicationContext().getResources()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same keys in the same order as getPheadJson, put into an OrderlyJsonObject, with font_scale
     * left out.
     */
    public static OrderlyJsonObject getPheadOrderlyJson(Context context) {
        OrderlyJsonObject orderlyJsonObject = new OrderlyJsonObject();
        if (context == null) {
            return orderlyJsonObject;
        }
        try {
            orderlyJsonObject.put("pversion", getPversion());    // 网络协议版本
            orderlyJsonObject.put("phoneid", getPhoneId(context));             // 手机id，这里用android id来代替
            orderlyJsonObject.put("phone", Build.MODEL);                 // 手机型号

            orderlyJsonObject.put("imei", DeviceUtils2.getIMEI(context));                 // 设备的标识
            orderlyJsonObject.put("cversion", AppVersionUtils.getAppVersionCode(context, context.getPackageName()));       // app版本号
            orderlyJsonObject.put("cversionname", AppVersionUtils.getAppVersionName(context, context.getPackageName()));       // app版本名称
            orderlyJsonObject.put("channel", ChannelUtil.getChannelFromApk(context));         // 渠道
            orderlyJsonObject.put("lang", DeviceUtils2.getLanguage(context));                 // 语言
            orderlyJsonObject.put("sdk", Build.VERSION.SDK_INT);                            // 系统版本号

            orderlyJsonObject.put("imsi", DeviceUtils2.getSimOperator(context));                 // 网络识别码
            orderlyJsonObject.put("sys", Build.VERSION.RELEASE);    // 系统版本名，比如6.0.1
            orderlyJsonObject.put("lng", -1);	// 经度，固定为-1
            orderlyJsonObject.put("lat", -1);	// 纬度，固定为-1
            orderlyJsonObject.put("cityid", -1);	// 城市ID，固定为-1
            orderlyJsonObject.put("gcityid", -1);	// GPS城市ID，固定为-1
            orderlyJsonObject.put("platform", "android");	// 操作平台类型
            orderlyJsonObject.put("prdid", AppConstants.PRODUCT_ID);	// 产品命令字集
            orderlyJsonObject.put("time_zone", DeviceUtils2.getCurrentTimeZone());	// 时区
            orderlyJsonObject.put("timezoneid", DeviceUtils2.getCurrentTimeZoneID());	// 标识时区名
            orderlyJsonObject.put("dpi", NetworkUtils2.getDisplay(context));		// 分辨率
            if (getCreateTime(context) != null) {
                orderlyJsonObject.put("user_create_time", getCreateTime(context));   // 用户注册时间
            }
            if (getPhoneNum(context) != null) {
                orderlyJsonObject.put("phone_number", getPhoneNum(context));        // 用户手机号码
            }
            orderlyJsonObject.put("access_token", getAccessToken());        // 用户登录认证

            orderlyJsonObject.put("net", NetworkUtils2.buildNetworkState(context));    // 网络状态
            orderlyJsonObject.put("mac", NetworkUtils2.getLocalMacAddressFromIp());    // mac地址
            orderlyJsonObject.put("shumei_deviceid", ShumeiHelper.getDeviceId());    // 数美id
            orderlyJsonObject.put("vendor", Build.MANUFACTURER);            // 手机厂商

            orderlyJsonObject.put("ua", NetworkUtils2.getUserAgent(context));       // UA 字符串
            orderlyJsonObject.put("oaid", AppConfig.getInstance().getOAID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderlyJsonObject;
    }

    public static String getPhoneId(Context context) {
        // In debug builds, a non-empty EDIT_DEVICE_NUMBER property replaces the Android ID, so a
        // chosen device id can be sent. An empty or missing property falls back to the real ID,
        // which is also what release builds use.
        if(DebugConfig.isDebug()){
            String phoneId = PropertiesManager.getInstance().getProperties("EDIT_DEVICE_NUMBER", null);
            if(!TextUtils.isEmpty(phoneId)){
                return phoneId;
            }
        }
        return DeviceUtils2.getAndroidId(context);
    }

    /**
     * 以JSON格式作为POST的数据内容时，可以通过此方法完成
     * @return 包含 phead 数据的json
     */
    public static JSONObject getPostDataWithPhead(Context context) {
        // The header sits under "phead". Callers such as TaskCenterApi then add their own keys
        // beside it on the same object and wrap the result with getParamJsonObject.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phead", getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Orderly counterpart of getPostDataWithPhead, built from getPheadOrderlyJson.
     */
    public static OrderlyJsonObject getPostDataWithPheadByOrderly(Context context) {
        OrderlyJsonObject jsonObject = new OrderlyJsonObject();
        try {
            jsonObject.put("phead", getPheadOrderlyJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 获取 服务器返回数据为 jsp 格式的请求 的 URL
     * @param funId 命令字
     * @param taskName 接口名
     * @return 请求 URL
     */
    public static String getJspUrl(int funId, String taskName) {
        // Takes the debug flag from DebugConfig, not from a parameter, and sends ispage=2 where
        // the other builders send shandle and handle.
        return getHost(DebugConfig.isDebug()) + taskName + "/common?funid=" + funId + "&ispage=2&rd=" + System.currentTimeMillis();
    }

    /**
     * 在uri后面加上时间戳
     */
    public static String getUrlWithTimeStamp(String uri) {
        // A null uri is returned as null. rd is added only when "&rd=" is absent, so URLs from the
        // builders above, which already end with it, pass through unchanged. The added part starts
        // with "&", which assumes uri already has a query.
        if (uri != null) {
            if (!uri.contains("&rd=")) {
                uri = uri + "&rd=" + System.currentTimeMillis();
            }
        }
        return uri;
    }

    /**
     * 当前是否是测试地址
     */
    public static boolean isTestServerAddress() {
        // Exact string comparison against a fixed test host, so a value that differs only in
        // scheme or trailing slash does not count.
        return getHost(DebugConfig.isDebug()).equals("https://testgame.game-server.example/");
    }

    /**
     * 当前是否是PRE服务器地址
     */
    public static boolean isPreServerAddress() {
        // Same exact-match test, against the fixed pre host.
        return getHost(DebugConfig.isDebug()).equals("http://pregame.game-server.example/");
    }

    /**
     * 当前是否是Dev服务器地址
     */
    public static boolean isDevServerAddress() {
        // Compares with the dev gift-server address, the same string that getHostIgnoreDev swaps
        // out.
        return getHost(DebugConfig.isDebug()).equals("http://dev.gift-server.example/");
    }

    public static String getPushHost(boolean isDebug){
        // Returns one fixed host whatever isDebug is.
        return "https://push-server.example/";
    }

    public static int getPversion() {
        // Release builds send the build-time protocol version; debug builds take the value from
        // AppConfig instead.
        if (!DebugConfig.isDebug()) {
            return BuildConfig.PVERSON;
        } else {
            return AppConfig.getInstance().getDebugPversion();
        }
    }
}
