/*
 * Coordinates turntable requests and counts successful spins. Each request method hands listeners
 * to WheelNetController and reports the outcome in one of two styles. The event style posts a
 * WheelEvent START, then SUCCESS with data parsed by fastjson, or ERROR, on the default EventBus.
 * The callback style reports through CallbackDispatcher to a ConfigCallback. A successful lottery
 * draw raises continueCount, markLastAutoPopIntervalTime takes a snapshot of it, and
 * getShowAdInterval reads the spin interval from the local config, so callers can compare the
 * three numbers. A single lazily created instance holds the application context and the net
 * controller.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.config.data.ConfigBean;
import com.obraren.sceneadsdk.wheel.data.WheelDataBean;
import com.obraren.sceneadsdk.wheel.data.WheelGetRedPacketReward;
import com.obraren.sceneadsdk.wheel.data.WheelGetReward;
import com.obraren.sceneadsdk.wheel.data.WheelLotteyDarwBean;

import org.json.JSONObject;

public class WheelController {
    /**
     * Log tag; its only use here is the click-ad error log.
     */
    private static String TAG = "WheelController";

    /**
     * Volatile so the double-checked creation in getIns publishes a fully constructed instance to
     * other threads.
     */
    private static volatile WheelController instance = null;
    private Context appContext;
    private WheelNetController netController;
    private int continueCount;              //连续转的次数,每转成功一次加一
    private int autoPopCount;

    /**
     * Volatile so reads see the latest mark; only markLastAutoPopIntervalTime writes it.
     */
    private volatile int lastAutoPopIntervalTime;//标记时记录一下当前连续转的次数

    private WheelController(Context context){
        // Keeps the application context rather than the caller's, so the long-lived singleton
        // holds no Activity.
        this.appContext = context.getApplicationContext();
        netController = new WheelNetController(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; context arguments on later calls are ignored.
     */
    public static WheelController getIns(Context context){
        if(instance == null){
            synchronized(WheelController.class){
                if(instance == null){
                    instance = new WheelController(context);
                }
            }
        }
        return instance;
    }

    public void requestWheelData(){
        // START is posted before the request is built, so if WheelNetController swallows a build
        // exception, START is the only event subscribers see.
        EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_GET_WHEEL_DATA_START));
        netController.requestWheelHome(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                WheelDataBean wheelDataBean = JSON.parseObject(jsonObject.toString(),WheelDataBean.class);
                EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_GET_WHEEL_DATA_SUCCESS,wheelDataBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_GET_WHEEL_DATA_ERROR));
            }
        });
    }

    public void requestLotteryDarw(){
        EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_POST_WHEEL_LOTTEY_DRAW_START));
        netController.requestLotteryDraw(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Counted only on a successful reply and before parsing; failed draws leave the
                // count unchanged.
                continueCount += 1;
                WheelLotteyDarwBean wheelLotteyDarwBean = JSON.parseObject(jsonObject.toString(),WheelLotteyDarwBean.class);
                EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_POST_WHEEL_LOTTEY_DRAW_SUCCESS,wheelLotteyDarwBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_POST_WHEEL_LOTTEY_DRAW_ERROR));
                // The ERROR event goes out first, then NetErrorHandler2 receives the VolleyError
                // with the application context.
                NetErrorHandler2.handleNetError(WheelController.this.appContext,volleyError);
            }
        });
    }

    /**
     * Callback variant: no WheelEvent is posted, and the result goes only to the callback.
     */
    public void requestWheelGetReward(int rewardId, ConfigCallback<WheelGetReward> callback){
        netController.requestWheelReward(rewardId, response -> handleWheelGetRewardResponse(callback, response),
                error -> handleWheelGetRewardError(callback, error));
    }

    private static void handleWheelGetRewardResponse(ConfigCallback callback, JSONObject response) {
        WheelGetReward wheelGetReward = JSON.parseObject(response.toString(), WheelGetReward.class);
        // A null parse result is reported as an error with a null message instead of as a success.
        if (wheelGetReward == null) {
            CallbackDispatcher.error(callback, null);
            return;
        }
        CallbackDispatcher.success(callback, wheelGetReward);
    }

    private static void handleWheelGetRewardError(ConfigCallback callback, VolleyError error) {
        // VolleyError.getMessage can be null, so the callback may receive a null message.
        CallbackDispatcher.error(callback, error.getMessage());
    }

    /**
     * Event variant of the call above: same request and parsing, but the outcome is posted as
     * WheelEvent instead.
     */
    public void requestWheelGetReward(int rewardId){
        EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_GET_WHEEL_GET_REWARD_START));
        netController.requestWheelReward(rewardId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                WheelGetReward wheelGetReward = JSON.parseObject(jsonObject.toString(),WheelGetReward.class);
                EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_GET_WHEEL_GET_REWARD_SUCCESS,wheelGetReward));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_GET_WHEEL_GET_REWARD_ERROR));
            }
        });
    }

    public void requestWheelCoinDouble(long coinDetailId, int businessType, int coinDetailType){
        EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_POST_WHEEL_COIN_DOUBLE_START));
        netController.requestCoinDouble(coinDetailId, businessType, coinDetailType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Success carries no data; the reply body is ignored.
                EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_POST_WHEEL_COIN_DOUBLE_SUCCESS));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error handler runs before the ERROR event here, the opposite order from the
                // lottery draw.
                NetErrorHandler2.handleNetError(WheelController.this.appContext,volleyError);
                EventBus.getDefault().post(new WheelEvent(WheelEvent.WHAT_POST_WHEEL_COIN_DOUBLE_ERROR));
            }
        });
    }

    /**
     * 更新转盘点击广告时奖励
     *
     */
    public void requestWheelClickAdReward(){
        // Posts no events; the only feedback is a toast on success, and errors are only logged.
        netController.requestClickAdReward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                JSONObject userCoinDetailObject = jsonObject.optJSONObject("userCoinDetail");
                // optJSONObject gives null when the key is missing, and optInt gives 0, so either
                // case shows no toast.
                if (userCoinDetailObject!=null){
                    final int actualCoin = userCoinDetailObject.optInt("actualCoin");
                    if (actualCoin>0){
                        // The toast goes through ThreadUtils2.runInUIThread; actualCoin is final
                        // so the Runnable can capture it.
                        ThreadUtils2.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // actualCoin fills %d and the unit from
                                // ProductHelper.getRewardUnit fills %s, so 50 shows that 50 units
                                // were won.
                                ToastUtils3.makeText(WheelController.this.appContext,String.format("恭喜点击广告获得%d%s奖励!",actualCoin, ProductHelper.getRewardUnit()),Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                SdkLog.loge(TAG,"requestWheelClickAdReward onErrorResponse : + "+volleyError.getMessage());
            }
        });
    }


    /**
     * Callback-only, with the same null-parse and error handling as the callback reward request.
     */
    public void requestWheelRedPacketReward(ConfigCallback<WheelGetRedPacketReward> callback) {
        netController.requestRedPacketReward(response -> handleRedPacketResponse(callback, response),
                error -> handleRedPacketError(callback, error));
    }

    private static void handleRedPacketResponse(ConfigCallback callback, JSONObject response) {
        WheelGetRedPacketReward wheelGetRedPacketReward = JSON.parseObject(response.toString(), WheelGetRedPacketReward.class);
        if (wheelGetRedPacketReward == null) {
            CallbackDispatcher.error(callback, null);
            return;
        }
        CallbackDispatcher.success(callback, wheelGetRedPacketReward);
    }

    private static void handleRedPacketError(ConfigCallback callback, VolleyError error) {
        CallbackDispatcher.error(callback, error.getMessage());
    }

    public void requestCountdownTimeConfig(ConfigCallback<JSONObject> callback) {
        netController.requestCountdownConfig(response -> handleCountdownResponse(callback, response),
                error -> handleCountdownError(callback, error));
    }

    private static void handleCountdownResponse(ConfigCallback callback, JSONObject response) {
        // Nothing is parsed here; the raw JSONObject goes to the callback, and only a null reply
        // becomes an error.
        if (response == null) {
            CallbackDispatcher.error(callback, null);
            return;
        }
        CallbackDispatcher.success(callback, response);
    }

    private static void handleCountdownError(ConfigCallback callback, VolleyError error) {
        CallbackDispatcher.error(callback, error.getMessage());
    }


    /**
     * 连续转了多少次
     * @return 连续转了多少次
     */
    public int getContinueCount() {
        // Never reset in this class, so it counts successful draws since the singleton was
        // created.
        return continueCount;
    }

    /**
     * 转多少次进行一次插屏
     * @return 转多少次进行一次插屏
     */
    public int getShowAdInterval(){
        ConfigBean configBean = ConfigManager.getInstance(appContext).getLocalConfigBean();
        // Falls back to 0 when ConfigManager has no local ConfigBean, so a zero interval can mean
        // no config is loaded rather than one set to zero.
        return configBean == null ? 0: configBean.getTurnTablePopInterval();
    }

    public void markLastAutoPopIntervalTime(){
        // Example: mark after 5 successful draws, then draw twice more; getContinueCount returns 7
        // and getLastAutoPopIntervalTime still returns 5.
        lastAutoPopIntervalTime = continueCount;
    }

    public int getLastAutoPopIntervalTime() {
        return lastAutoPopIntervalTime;
    }
}
