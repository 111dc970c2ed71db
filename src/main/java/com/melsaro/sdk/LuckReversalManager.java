/*
 * Drives the lucky card feature from one process-wide instance. It starts home-data, lottery and
 * coin-reward requests through LuckReversalNetController. It reports each outcome by posting
 * events on the default EventBus instead of returning values. Home and lottery calls post a START
 * event first, then SUCCESS with a fastjson-parsed bean, or FAIL. The install reward is a two-step
 * flow: saveInstallADClickTime records a card type and a time, and a later getInstallGoldReward
 * pays out only inside a ten-minute window, then clears that record.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.luck_reversal.data.LuckReversalHomeDataBean;
import com.obraren.sceneadsdk.luck_reversal.data.LuckReversalLotteryDataBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LuckReversalManager {
    /**
     * 600000 ms is ten minutes, the longest allowed gap between the saved install ad click and the
     * reward request.
     */
    private static final int AD_CLICK_WINDOW_MS = 600000;
    private static volatile LuckReversalManager instance;

    private final LuckReversalNetController netController;
    /**
     * Last gold probability from home data; it stays 0 until a home request succeeds.
     */
    private int goldProbability;
    private int installCardType;
    private long installAdClickTime;
    private Context context;

    private LuckReversalManager(Context context) {
        this.context = context.getApplicationContext();
        this.netController = new LuckReversalNetController(this.context);
    }

    /**
     * The first caller's context is turned into the application context and kept; later context
     * arguments are ignored.
     */
    public static LuckReversalManager getIns(Context context) {
        if (instance == null) {
            synchronized (LuckReversalManager.class) {
                if (instance == null) {
                    instance = new LuckReversalManager(context);
                }
            }
        }
        return instance;
    }

    public int getGoldProbability() {
        return goldProbability;
    }

    public void getLuckReversalHomeData() {
        EventBus.getDefault().post(new LuckReversalHomeEvent(LuckReversalHomeEvent.START));
        netController.loadHomeData(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LuckReversalHomeDataBean dataBean = JSON.parseObject(response.toString(), LuckReversalHomeDataBean.class);
                // Caches the probability for getGoldProbability before subscribers see the SUCCESS
                // event.
                goldProbability = dataBean.getGoldProbability();
                EventBus.getDefault().post(new LuckReversalHomeEvent(LuckReversalHomeEvent.SUCCESS, dataBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure also shows the Volley error message as a toast; the lottery path below
                // does not.
                EventBus.getDefault().post(new LuckReversalHomeEvent(LuckReversalHomeEvent.FAIL));
                ToastUtils3.showSingleToast(context, error.getMessage());
            }
        });
    }

    public void getLuckReversalLotteryData(int cardType) {
        EventBus.getDefault().post(new LuckReversalLotteryEvent(LuckReversalLotteryEvent.START));
        netController.startLottery(cardType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LuckReversalLotteryDataBean dataBean = JSON.parseObject(response.toString(),LuckReversalLotteryDataBean.class);
                EventBus.getDefault().post(new LuckReversalLotteryEvent(LuckReversalLotteryEvent.SUCCESS, dataBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new LuckReversalLotteryEvent(LuckReversalLotteryEvent.FAIL));
            }
        });
    }

    public void saveInstallADClickTime(int cardType) {
        this.installCardType = cardType;
        this.installAdClickTime = System.currentTimeMillis();
    }

    /**
     * Only announces the install through an event and always returns true; no reward is requested
     * here.
     */
    public boolean handleAppInstall(String filePath) {
        EventBus.getDefault().post(new AppInstallEvent(AppInstallEvent.INSTALL_SUCCESS,filePath));
        return true;
    }

    public void getInstallGoldReward() {
        // Example: a click saved at time t with card type 2 passes at t + 600000 ms but not at t +
        // 600001 ms. Card type 0 never passes.
        if (installCardType > 0 && (System.currentTimeMillis() - installAdClickTime) <= AD_CLICK_WINDOW_MS) {
            netController.getCoin(installCardType, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    int coin = response.optInt("coin");
                    LuckReversalLotteryDataBean dataBean = new LuckReversalLotteryDataBean();
                    dataBean.setCoin(coin);
                    // The toast text fills %d with the awarded coin count.
                    ToastUtils3.showSingleToast(context,String.format("恭喜成功获得金卡奖励%d现金豆",coin));
                    EventBus.getDefault().post(new GoldRewardEvent(GoldRewardEvent.SUCCESS,dataBean));
                    //统计
                    Map<String,String> map = new HashMap<>();
                    map.put("award_coin",String.valueOf(coin));
                    // Reports the awarded coins, as a string under award_coin, for the
                    // golden-award statistic.
                    StatisticsManager.getIns(context).doStatistics("lucky_card_golden_award",map);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new GoldRewardEvent(GoldRewardEvent.FAIL));
                }
            });
        }
        // Cleared whether or not a request went out, so each saved click can lead to at most one
        // reward request.
        this.installCardType = 0;
        this.installAdClickTime = 0L;
    }

    /**
     * Same coin request and SUCCESS/FAIL events as the install reward, but with no time window, no
     * toast and no stored state.
     */
    public void getAdShowReward(int goldCardId) {
        netController.getCoin(goldCardId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                int coin = response.optInt("coin");
                LuckReversalLotteryDataBean dataBean = new LuckReversalLotteryDataBean();
                dataBean.setCoin(coin);
                EventBus.getDefault().post(new GoldRewardEvent(GoldRewardEvent.SUCCESS,dataBean));
                //统计
                Map<String,String> map = new HashMap<>();
                map.put("award_coin",String.valueOf(coin));
                StatisticsManager.getIns(context).doStatistics("lucky_card_golden_award",map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new GoldRewardEvent(GoldRewardEvent.FAIL));
            }
        });
    }

}
