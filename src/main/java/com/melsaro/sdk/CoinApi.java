/*
 * Sends coin requests through the request builder inherited from BaseNetController: a GET for the
 * user's coin info and PUT requests to add and subtract coins. Each method builds a JSON body,
 * attaches the caller's Volley listeners and fires the request without waiting; responses come
 * back through those listeners. An exception while building the request is logged and swallowed,
 * so in that case neither listener is called.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class CoinApi extends BaseNetController {

    /**
     * Simple class name, used as the log tag.
     */
    private final String tag;

    public CoinApi(Context context) {
        super(context);
        tag = getClass().getSimpleName();
    }

    /**
     * 拉取用户信息
     *
     * @param successListener 成功
     * @param errorListener   失败
     */
    public void getUserInfo(
            Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) {
        String url = buildApiUrl(ApiPaths.CoinApiPaths.GET_COIN);
        try {
            // The GET still sends an empty JSON object as its body.
            JSONObject jsonObject = new JSONObject();
            newRequestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 添加金币
     *
     * @param businessType    业务类型
     * @param coinCount       金币数
     * @param reason          原因
     * @param successListener 成功
     * @param errorListener   失败
     */
    public void addCoin(int businessType,
                        int coinCount,
                        String reason,
                        Response.Listener<JSONObject> successListener,
                        Response.ErrorListener errorListener) {
        String url = buildApiUrl(ApiPaths.CoinApiPaths.ADD_COIN);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("businessType", businessType);
            // coinCount is sent only when positive, so a count of 0 or less leaves the field out
            // of the body. CoinManager.addJddFirstCoin passes 0 and so sends no count.
            if (coinCount > 0) {
                jsonObject.put("coinCount", coinCount);
            }
            jsonObject.put("reason", reason);
            newRequestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 扣除余额
     *
     * @param businessType    业务类型
     * @param coinCount       金币数
     * @param reason          原因
     * @param successListener 成功
     * @param errorListener   失败
     */
    public void subtractCoin(int businessType,
                             int coinCount,
                             String reason,
                             Response.Listener<JSONObject> successListener,
                             Response.ErrorListener errorListener) {
        String url = buildApiUrl(ApiPaths.CoinApiPaths.SUBTRACT_COIN);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("businessType", businessType);
            // Unlike addCoin, the count is always sent, including zero or a negative value.
            jsonObject.put("coinCount", coinCount);
            jsonObject.put("reason", reason);
            newRequestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * Service name reported by this controller; the same string appears in the URL that
     * CoinManager builds for the no-create user query.
     */
    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }
}
