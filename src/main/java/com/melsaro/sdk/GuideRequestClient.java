/*
 * Sends the guide's two server calls through the request builder from BaseNetController, each with
 * an empty JSON body and the caller's listeners. The common-coin call is a POST to a path built by
 * buildApiUrl under this service name and sent through requestOpen. The sign-in query is a GET to
 * the base host plus a fixed core-service path, sent through request.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

/**
 *  SceneAdAPI服务 请求方法
 * */
public class GuideRequestClient extends BaseNetController {
    @Override
    protected String getServiceName() {
        return "scenead_open_service";
    }

    public GuideRequestClient(Context context) {
        super(context);
    }


    public void requestCommonCoinGuideApp(Response.Listener<JSONObject> okListener,
            Response.ErrorListener errorListener){
        String url = buildApiUrl("/api/commonCoin/guideAdd");

        JSONObject json = new JSONObject();

        newRequestBuilder()
                .Url(url)
                .Json(json)
                .Success(okListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .requestOpen();

    }
    /**
     * 查询 签到状态
     * */
    public void requestIsSignIn(Response.Listener<JSONObject> okListener,
            Response.ErrorListener errorListener){
        String url = getBaseHost();
        url = url +"scenead_core_service/api/signIn";
        JSONObject json = new JSONObject();

        newRequestBuilder()
                .Url(url)
                .Json(json)
                .Success(okListener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build()
                .request();

    }

}
