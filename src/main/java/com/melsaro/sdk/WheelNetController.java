/*
 * Builds and sends the turntable HTTP requests for WheelController. Each method resolves its path
 * from SdkApiPaths through buildApiUrl, attaches a JSON body and the caller's Volley listeners,
 * and sends through the inherited request builder. Every body is empty except the three
 * coin-double fields. An exception thrown while building or sending is logged and printed, and
 * then neither listener is called, so a caller that already posted START gets no matching end
 * event.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONObject;

public class WheelNetController extends BaseNetController {
    /**
     * An instance field taken from the runtime class, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Created by WheelController with the application context.
     */
    protected WheelNetController(Context appContext) {
        super(appContext);
    }

    @Override
    protected String getServiceName() {
        // Service name hook for BaseNetController, the same value WithdrawNetController returns.
        return "scenead_core_service";
    }

    void requestWheelHome(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener){
        String url = buildApiUrl(SdkApiPaths.Endpoints.WHEEL_HOME);
        try{
            JSONObject jsonObject = new JSONObject();
            // Method codes follow Volley's Request.Method, where 0 is GET and 1 is POST.
            newRequestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(0) // GET
                    .build()
                    .request();
        } catch (Exception e) {
            // The exception stops here: neither listener runs, so the failure never reaches
            // WheelController's callbacks or events.
            SdkLog.loge(TAG,e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as requestWheelHome but sent as POST.
     */
    void requestLotteryDraw(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener){
        String url = buildApiUrl(SdkApiPaths.Endpoints.WHEEL_LOTTERY_DRAW);
        try{
            JSONObject jsonObject = new JSONObject();
            newRequestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1) // POST
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(TAG,e);
            e.printStackTrace();
        }
    }

    void requestWheelReward(int rewardId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener){
        // The int is joined by string concatenation, so id 12 becomes /api/turntable/extConfig/12;
        // the id travels in the path, not the body.
        String url = buildApiUrl(SdkApiPaths.Endpoints.WHEEL_GET_REWARD+rewardId);
        try{
            JSONObject jsonObject = new JSONObject();
            newRequestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(0) // GET
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(TAG,e);
            e.printStackTrace();
        }
    }

    void requestCoinDouble(long coinDetailId, int businessType, int coinDetailType, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener){
        String url = buildApiUrl(SdkApiPaths.Endpoints.WHEEL_POST_COIN_DOUBLE);
        try{
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put throws the checked JSONException, which the catch below handles like
            // any other failure.
            jsonObject.put("businessType",businessType);
            // Sent as a JSON number, so the full long value reaches the body.
            jsonObject.put("coinDetailId",coinDetailId);
            jsonObject.put("coinDetailType",coinDetailType);
            newRequestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1) // POST
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(TAG,e);
            e.printStackTrace();
        }
    }

    /**
     * 点击广告获得奖励
     * @param successListener
     * @param errorListener
     */
    void requestClickAdReward(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener){
        // POST with an empty body; WheelController reads userCoinDetail from the reply.
        String url = buildApiUrl(SdkApiPaths.Endpoints.WHEEL_AD_CLICK_AWARD);
        try{
            JSONObject jsonObject = new JSONObject();
            newRequestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1) // POST
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(TAG,e);
            e.printStackTrace();
        }
    }

    void requestRedPacketReward(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // POST with an empty body; WheelController parses the reply into WheelGetRedPacketReward.
        String url = buildApiUrl(SdkApiPaths.Endpoints.WHEEL_RED_PACKET_AWARD);
        try{
            JSONObject jsonObject = new JSONObject();
            newRequestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1) // POST
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(TAG,e);
            e.printStackTrace();
        }
    }

    void requestCountdownConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Also a POST with an empty body; the raw reply goes straight to the countdown callback.
        String url = buildApiUrl(SdkApiPaths.Endpoints.WHEEL_RED_PACKET_COUNTDOWN_CONFIG);
        try{
            JSONObject jsonObject = new JSONObject();
            newRequestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1) // POST
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(TAG,e);
            e.printStackTrace();
        }
    }
}
