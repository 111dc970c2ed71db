/*
 * Builds and sends the news service's HTTP requests: home data, the news list, the lock-screen
 * list and the award-coin callback. Each method fills a JSONObject of parameters, then passes the
 * URL, body, listeners and HTTP method to the builder from BaseNetController and fires it with
 * request(). Responses and errors go straight to the caller's Volley listeners. The two list
 * requests also attach a nested device object with model, IMEI, OS version and display resolution.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;
import android.os.Build;

import androidx.annotation.IntRange;

import com.android.volley.Request;

import org.json.JSONObject;

/**
 * 新闻api调用
 */
public class NewsApiRequest extends BaseNetController {
    /**
     * These URLs are built once per instance by joining the news host and getServiceName() with no
     * separator, so the host value has to end with one. Field initializers run after
     * super(context), and the override here returns a constant.
     */
    private final String homeUrl = ApiConfig.getNewsHost() + getServiceName() + "/api/article/index/v2" ;
    private final String newsListUrl = ApiConfig.getNewsHost() + getServiceName() + "/api/article/articleList/info";
    private final String lockNewsListUrl = ApiConfig.getNewsHost() + getServiceName() + "/api/article/lockScreen/articleList/info";

    protected NewsApiRequest(Context context) {
        super(context);
    }

    /**
     * 首页数据接口
     */
    void requestHomeData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = homeUrl;

        // The home request carries no parameters, so an empty object is passed as the body.
        JSONObject paramsJson = new JSONObject();

        newRequestBuilder()
                .Url(url)
                .Json(paramsJson)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build().request();
    }

    /**
     * 请求新闻列表数据
     */
    void requestNewsList(String navigationId, @IntRange(from = 1) int page, int index, String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = newsListUrl;

        JSONObject paramsJson = new JSONObject();
        // Any exception here is only printed. The request below is still sent with whatever fields
        // were put before the failure.
        try {
            paramsJson.put("navigationId", navigationId);
            paramsJson.put("page", page);
            // NewsManager passes its cached newsType here, which stays null until home data has
            // loaded. Android's JSONObject.put with a null value leaves the key out.
            paramsJson.put("type", type);
            paramsJson.put("index", index);
            // The device details are nested under a single key rather than mixed with the paging
            // fields.
            JSONObject bytedanceV3RequestJson = new JSONObject();
            bytedanceV3RequestJson.put("device_model", Build.MODEL);
            bytedanceV3RequestJson.put("imei", DeviceUtils2.getIMEI(context));
            bytedanceV3RequestJson.put("os", "Android");
            bytedanceV3RequestJson.put("os_version", Build.VERSION.RELEASE);
            bytedanceV3RequestJson.put("resolution", DeviceUtils2.getDisplay(context));
            paramsJson.put("bytedanceV3Request", bytedanceV3RequestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        newRequestBuilder()
                .Url(url)
                .Json(paramsJson)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
    }

    /**
     * Same body as requestNewsList but without navigationId and type, and sent to the lock-screen
     * URL.
     */
    void requestLockNewsList(@IntRange(from = 1) int page, int index, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = lockNewsListUrl;
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("page", page);
            paramsJson.put("index", index);
            JSONObject bytedanceV3RequestJson = new JSONObject();
            bytedanceV3RequestJson.put("device_model", Build.MODEL);
            bytedanceV3RequestJson.put("imei", DeviceUtils2.getIMEI(context));
            bytedanceV3RequestJson.put("os", "Android");
            bytedanceV3RequestJson.put("os_version", Build.VERSION.RELEASE);
            bytedanceV3RequestJson.put("resolution", DeviceUtils2.getDisplay(context));
            paramsJson.put("bytedanceV3Request", bytedanceV3RequestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        newRequestBuilder()
                .Url(url)
                .Json(paramsJson)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
    }

    /**
     * 假点击金币领取
     */
    void requestAwardCoin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Unlike the other requests, this URL comes from the base class's buildApiUrl and not from
        // the fixed news-host fields.
        String url = buildApiUrl("/api/article/awardCoinCallBack");

        JSONObject paramsJson = new JSONObject();

        newRequestBuilder()
                .Url(url)
                .Json(paramsJson)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build().request();
    }


    /**
     * The result is read by the URL field initializers above, so changing it changes every
     * news-list path.
     */
    @Override
    protected String getServiceName() {
        return "scenead_news_service";
    }
}
