/*
 * A singleton for video news that fetches pages of the video list and turns viewing progress into
 * a coin reward. getVideoList parses the videoList array from the response and hands a
 * VideoNewsLists tagged with the requested page to CallbackDispatcher. Progress handling mirrors
 * NewsManager: recordRewardProgress clamps to 100, and reaching it makes requestFinishReward ask
 * CoinApi for coins. START and then SUCCESS or FAIL are posted as VideoRewardStateEvent on the
 * default EventBus. A touch-guide flag is cached in memory and persisted in SharedPreferences.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.coin.data.AddCoinDetailBean;
import com.obraren.sceneadsdk.coin.data.UserInfoBean;
import com.obraren.sceneadsdk.news_video.data.VideoItemBean;
import com.obraren.sceneadsdk.news_video.data.VideoNewsLists;

import java.util.List;

import org.json.JSONObject;

public class VideoNewsManager {

    private final Context context;
    private CoinApi coinManager;
    /**
     * The same coin type as NewsManager.ADD_COIN_TYPE; only the reason text differs.
     */
    private static final int addCoinType = 10035;
    private static final String addCoinReason = "完成视频新闻观看";
    /**
     * 奖励金币的进度
     */
    private float rewardProgress;
    /**
     * Keeps consecutive reward errors from reaching NetErrorHandler2 more than once. Any
     * successful coin response clears it.
     */
    private boolean rewardErrorShown;
    /**
     * 线程安全
     */
    private volatile boolean rewardRequesting;
    /**
     * Null means the flag has not yet been read from preferences.
     */
    private Boolean guideTouchShown;

    /**
     * Only the application context is kept, because the singleton outlives any screen.
     */
    private VideoNewsManager(final Context context) {
        this.context = context.getApplicationContext();
        coinManager = new CoinApi(this.context);
    }

    private static volatile VideoNewsManager instance;

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is used.
     */
    public static VideoNewsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoNewsManager.class) {
                if (instance == null) {
                    instance = new VideoNewsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取视频新闻列表
     *
     * @param requestPager 请求第几页
     */
    public void getVideoList(final int requestPager, final ConfigCallback<VideoNewsLists> callback) {
        // The service path is joined directly to the news host here, so the host must end with a
        // separator. The GET carries no body.
        String requestUrl = ApiConfig.getNewsHost() + "scenead_news_service/api/video/getList";

        RequestBuilderFactory.requestBuilder(context).Url(requestUrl)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            CallbackDispatcher.error(callback, "没数据");
                            return;
                        }
                        List<VideoItemBean> videoItemBeans = JSON.parseArray(response.optString("videoList"), VideoItemBean.class);
                        if (videoItemBeans == null) {
                            // When parsing yields null, the error carries an empty message, unlike
                            // the null-response case above.
                            CallbackDispatcher.error(callback, "");
                            return;
                        }
                        VideoNewsLists videoNewsLists = new VideoNewsLists();
                        // The page number is the one requested; nothing is read from the response
                        // for it.
                        videoNewsLists.setPageNum(requestPager);
                        videoNewsLists.setVideoList(videoItemBeans);
                        CallbackDispatcher.success(callback, videoNewsLists);
                    }
                }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CallbackDispatcher.error(callback, error.getMessage());
            }
        }).Method(Request.Method.GET).build().request();
    }

    /**
     * 记录奖励进度
     *
     * @param progress 进度值
     */
    public void recordRewardProgress(float progress) {
        // Values above 100 are clamped. For example, 130 becomes 100 and starts a reward request.
        // While rewardRequesting is true, further calls at 100 start nothing.
        this.rewardProgress = Math.min(progress, 100);
        if (rewardProgress >= 100 && !rewardRequesting) {
            requestFinishReward();
        }
    }

    public float getRewardProgress() {
        return rewardProgress;
    }

    /**
     * 请求完成视频新闻观看金币奖励接口
     */
    public void requestFinishReward() {
        // The flag is set before sending, so recordRewardProgress calls during the round trip
        // cannot start another request.
        rewardRequesting = true;
        EventBus.getDefault().post(new VideoRewardStateEvent(VideoRewardStateEvent.START));
        coinManager.addCoin(addCoinType, 0, addCoinReason,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        rewardErrorShown = false;
                        UserInfoBean data = JSON.parseObject(response.toString(), UserInfoBean.class);
                        AddCoinDetailBean coinDetail = data.getUserCoinDetail();
                        // The reset happens only when a coin detail is present.
                        if (coinDetail != null) {
                            int coin = coinDetail.getActualCoin();
                            // Progress is reset to 0 before the flag is cleared. The call cannot
                            // re-trigger, because 0 is below 100.
                            recordRewardProgress(0);
                            rewardRequesting = false;
                            EventBus.getDefault().post(new VideoRewardStateEvent(VideoRewardStateEvent.SUCCESS, coin));
                        } else {
                            EventBus.getDefault().post(new VideoRewardStateEvent(VideoRewardStateEvent.FAIL));
                            rewardRequesting = false;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!rewardErrorShown) {
                            NetErrorHandler2.handleNetError(context, error);
                            rewardErrorShown = true;
                        }
                        EventBus.getDefault().post(new VideoRewardStateEvent(VideoRewardStateEvent.FAIL));
                        // Progress is left unchanged on failure, so the next recordRewardProgress
                        // call at 100 or more retries.
                        rewardRequesting = false;
                    }
                });
    }


    public boolean hadShowGuideTouch() {
        if (guideTouchShown == null) {
            // When nothing is stored the flag reads as false.
            guideTouchShown = context.getSharedPreferences("scene_adk_news", Context.MODE_PRIVATE).getBoolean("key_had_show_video_touch_guide", false);
        }
        return guideTouchShown;
    }

    public void recordHadShowGuideTouch() {
        // The memory copy is set before the asynchronous apply(), so hadShowGuideTouch returns
        // true at once.
        guideTouchShown = true;
        SharedPreferences sp = context.getSharedPreferences("scene_adk_news", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("key_had_show_video_touch_guide", true);
        editor.apply();
    }
}
