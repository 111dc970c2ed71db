/*
 * A process-wide singleton that drives the news feature. It fetches home and list data through
 * NewsApiRequest, parses the responses with fastjson and hands the results to callbacks on the UI
 * thread. Home data seeds shared state (fake-click totals, loading rate and news type) that later
 * list requests and the getters read. Reading progress builds up through recordRewardProgress;
 * reaching 100 starts a coin request whose start and outcome are posted as RewardStateEvent on the
 * default EventBus. It also reports browse statistics and keeps a few UI values in
 * SharedPreferences.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import androidx.annotation.IntRange;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.coin.data.AddCoinDetailBean;
import com.obraren.sceneadsdk.coin.data.UserInfoBean;
import com.obraren.sceneadsdk.news.home.data.NewsHomeDataBean;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻管理类
 */

public class NewsManager {
    /**
     * 20 is one fifth of the 100 ceiling that recordRewardProgress clamps to.
     */
    public final static int ONE_FIFTH_PROGRESS = 20;
    /**
     * Sent as the coin type by requestFinishReward. VideoNewsManager uses the same value.
     */
    public final static int ADD_COIN_TYPE = 10035;
    public final static String ADD_COIN_REASON = "完成阅读";

    private Context context;
    private final NewsApiRequest newsApi;
    private final CoinApi coinManager;
    /**奖励金币的进度*/
    private float rewardProgress;
    /**展示的fake点击个数*/
    private int totalFakeCount;
    /**已经获得的*/
    private int hadGetFakeCount;
    /**请求首页接口后返回的新闻列表的类型*/
    private String newsType;
    /**
     * Copied from the home response. It stays 0 until getHomeData succeeds with a non-null
     * callback.
     */
    private int fakeLoadingRate;
    /**防止重复处理网络错误*/
    private boolean errorToastShown;
    /**
     * Plays the role of errorToastShown for the reward coin request. A successful coin response
     * clears it.
     */
    private boolean coinErrorShown;
    /**线程安全*/
    private volatile boolean rewardRequesting;
    /**
     * Null means the value has not yet been read from preferences. It does not mean the tab was
     * never shown.
     */
    private Long lastShowVideoTabTime;

    /**
     * Only the application context is kept, so the long-lived singleton does not hold on to an
     * activity.
     */
    private NewsManager(final Context context) {
        this.context = context.getApplicationContext();
        newsApi = new NewsApiRequest(this.context);
        coinManager = new CoinApi(this.context);
    }

    private static volatile NewsManager instance;


    /**
     * Double-checked locking on the volatile field. The context matters only on the first call;
     * later calls ignore their argument.
     */
    public static NewsManager getIns(Context context) {
        if (instance == null) {
            synchronized (NewsManager.class) {
                if (instance == null) {
                    instance = new NewsManager(context);
                }
            }
        }
        return instance;
    }

    /***
     * 获取首页接口数据
     */
    public void getHomeData(final NewsHomeCallback callback) {
        newsApi.requestHomeData(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                final NewsHomeDataBean bean = JSON.parseObject(response.toString(), NewsHomeDataBean.class);
                // The shared counts and newsType are cached only when a callback was supplied.
                // With a null callback the response is parsed, but the earlier values stay.
                if (callback != null) {
                    totalFakeCount = bean.getEverydayTotalAdCount();
                    hadGetFakeCount = bean.getTodayTotal();
                    fakeLoadingRate = bean.getFakeLoadingRate();
                    newsType = bean.getType();

                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(bean);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // Home errors go to NetErrorHandler2 every time. List errors are reported only
                // once until a success.
                NetErrorHandler2.handleNetError(context, error);
                if (callback != null) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(error.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * 请求新闻列表
     */
    public void getNewsList(String navigationId, @IntRange(from = 1) final int page, int index, final NewsListCallback callback) {
        newsApi.requestNewsList(navigationId, page, index, newsType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Resetting on success lets the next failure be reported again. For example, the
                // sequence fail, fail, success, fail reaches the handler on the first and fourth
                // calls.
                errorToastShown = false;
                // The whole response is parsed as the list, whereas the lock-screen variant parses
                // only its data field.
                final NewsListData newsListData = JSON.parseObject(response.toString(), NewsListData.class);
                if (callback != null) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(newsListData, page);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                if (!errorToastShown) {
                    NetErrorHandler2.handleNetError(context, error);
                    errorToastShown = true;
                }
                if (callback != null) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(error.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * 请求锁屏新闻列表
     */
    public void getLockNewsList(@IntRange(from = 1) final int page, int index, final NewsListCallback callback) {
        newsApi.requestLockNewsList(page, index, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                errorToastShown = false;
                try {
                    // getString throws JSONException when data is absent, which routes to the
                    // catch below.
                    final NewsListData newsListData = JSON.parseObject(response.getString("data"), NewsListData.class);
                    if (callback != null) {
                        ThreadUtils2.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(newsListData, page);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This failure reaches the callback directly on the listener's thread, without
                    // the UI-thread hop used elsewhere.
                    callback.onFail(e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                if (!errorToastShown) {
                    NetErrorHandler2.handleNetError(context, error);
                    errorToastShown = true;
                }
                if (callback != null) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(error.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * 记录奖励进度
     *
     * @param progress 进度值
     */
    public void recordRewardProgress(float progress) {
        // Values above 100 are clamped and values below pass through unchanged. For example, 120
        // becomes 100 and starts a request. A second call at 100 while rewardRequesting is true
        // does nothing, so only one request is in flight.
        this.rewardProgress = Math.min(progress, 100);
        if (rewardProgress >= 100 && !rewardRequesting) {
            requestFinishReward();
        }
    }

    public float getRewardProgress() {
        return rewardProgress;
    }

    public int getFakeLoadingRate() {
        return fakeLoadingRate;
    }

    /**
     * 请求完成新闻阅读金币奖励接口
     */
    public void requestFinishReward() {
        // The flag is set before the request is sent, so recordRewardProgress calls during the
        // round trip cannot start a second request. This method itself does not check the flag.
        rewardRequesting = true;
        EventBus.getDefault().post( new RewardStateEvent(RewardStateEvent.START));
        coinManager.addCoin( ADD_COIN_TYPE, 0, ADD_COIN_REASON,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        coinErrorShown = false;
                        UserInfoBean data = JSON.parseObject(response.toString(), UserInfoBean.class);
                        AddCoinDetailBean coinDetail = data.getUserCoinDetail();
                        // The reset happens only when a coin detail is present. Otherwise FAIL is
                        // posted, the flag is cleared and progress stays at 100.
                        if (coinDetail != null) {
                            int coin = coinDetail.getActualCoin();
                            // Progress is reset to 0 before the flag is cleared. The call cannot
                            // re-trigger, because 0 is below 100.
                            recordRewardProgress(0);
                            rewardRequesting = false;
                            EventBus.getDefault().post( new RewardStateEvent(RewardStateEvent.SUCCESS, coin));
                        } else {
                            EventBus.getDefault().post(new RewardStateEvent( RewardStateEvent.FAIL));
                            rewardRequesting = false;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the first consecutive coin error reaches NetErrorHandler2. Every
                        // failure still posts FAIL.
                        if (!coinErrorShown) {
                            NetErrorHandler2.handleNetError(context, error);
                            coinErrorShown = true;
                        }
                        EventBus.getDefault().post(new RewardStateEvent( RewardStateEvent.FAIL));
                        // Progress stays where it was, so the next recordRewardProgress call at
                        // 100 or more retries the reward.
                        rewardRequesting = false;
                    }
                });
    }

    /**
     * Adds one coin of type 10041 through CoinManager. On success it fires the award callback with
     * no listeners, so that result is ignored. It then bumps hadGetFakeCount locally, notifies the
     * caller and posts NewsStateEvent. On failure it only forwards the message.
     */
    public void addAwardCoin(final CoinOperationListener listener) {
        CoinManager.getIns(context).addCoin(10041, 1, "", new CoinOperationListener() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                newsApi.requestAwardCoin(null, null);
                hadGetFakeCount++;
                if (listener != null) {
                    listener.onSuccess(userInfoBean);
                }
                postCoinAddedEvent();
            }

            @Override
            public void onFail(String errorMsg) {
                if (listener != null) {
                    listener.onFail(errorMsg);
                }
            }
        });
    }

    private void postCoinAddedEvent() {
        EventBus.getDefault().post(new NewsStateEvent(NewsStateEvent.SUCCESS));
    }


    /**
     * Reports a browse_news_list event with the category, page and list place. JSON errors are
     * printed and the event is dropped.
     */
    public void staticsNewsBrowse(String newsClassify, int newsPage, String listPlace) {
        try {
            JSONObject eventObject = new JSONObject();
            eventObject.put("news_classify", newsClassify);
            eventObject.put("news_page", newsPage);
            eventObject.put("list_place", listPlace);
            StatisticsManager.getIns(context).doStatistics("browse_news_list", eventObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**新闻浏览事件*/
    public void staticsBrowseNewsDetail(String newsName, int newsPosition, boolean popularity, String listPlace, String newsType, long browseDuration) {
        try {
            JSONObject eventObject = new JSONObject();
            eventObject.put("news_name", newsName);
            eventObject.put("news_position", newsPosition);
            // popularity selects the from_state label: true gives the detail-list label, and false
            // gives the in-page-jump label.
            eventObject.put("from_state", popularity ? "详情列表" : "页面内跳转");
            eventObject.put("list_place", listPlace);
            eventObject.put("news_type", newsType);
            eventObject.put("browse_duration", browseDuration);
            StatisticsManager.getIns(context).doStatistics("browse_news_detail", eventObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in order and the first match wins. A null item gives an empty string. Type 1
     * gives banner whatever its cover is. Then coverType "4" gives the three-image label, "video"
     * gives the video label, and null or empty cover URLs give the no-image label; anything else
     * gives the left-image label. For example, type 0 with coverType "video" and no covers yields
     * the video label.
     */
    public static String calStaticsNewsType(NewsListData.NewsItemData newsItemData) {
        if (newsItemData == null) {
            return "";
        }
        if (newsItemData.getType() == 1) {
            return "banner";
        }
        String coverType = newsItemData.getCoverType();
        if ("4".equals(coverType)) {
            return "三图";
        } else if ("video".equals(coverType)) {
            return "视频";
        } else if (newsItemData.getCoverUrls() == null || newsItemData.getCoverUrls().isEmpty()) {
            return "无图";
        } else {
            return "左图";
        }
    }

    //region 进度view位置记录
    public void saveDetailRewardProgressViewOffset(int offsetX, int offsetY) {
        // The preferences file scene_adk_news also holds the video-tab time and VideoNewsManager's
        // guide flag. apply() writes asynchronously.
        SharedPreferences sp = context.getSharedPreferences("scene_adk_news", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("key_news_reward_progress_view_offset_x", offsetX);
        editor.putInt("key_news_reward_progress_view_offset_y", offsetY);
        editor.apply();
    }


    public int[] getDetailRewardProgressViewOffset() {
        SharedPreferences sp = context.getSharedPreferences("scene_adk_news", Context.MODE_PRIVATE);
        // Both offsets default to 0 until something has been saved.
        int offsetX = sp.getInt("key_news_reward_progress_view_offset_x", 0);
        int offsetY = sp.getInt("key_news_reward_progress_view_offset_y", 0);
        return new int[]{offsetX, offsetY};
    }
    //endregion

    public int getTotalFakeCount() {
        return totalFakeCount;
    }

    public int getHadGetFakeCount() {
        return hadGetFakeCount;
    }

    /**
     * Overwritten values are replaced again by the next getHomeData success that has a callback.
     */
    public void setTotalFakeCount(int totalFakeCount) {
        this.totalFakeCount = totalFakeCount;
    }

    public void setHadGetFakeCount(int hadGetFakeCount) {
        this.hadGetFakeCount = hadGetFakeCount;
    }

    public long getLastShowVideoTabTime() {
        if (lastShowVideoTabTime == null) {
            // When nothing is stored the value reads as 0, which needShowVideoTabRedPoint treats
            // as not today.
            lastShowVideoTabTime = context.getSharedPreferences("scene_adk_news", Context.MODE_PRIVATE).getLong("key_last_show_video_tab_time", 0L);
        }
        return lastShowVideoTabTime;
    }

    public void updateLastShowVideoTabTime() {
        // The memory copy is updated before the asynchronous apply(), so getLastShowVideoTabTime
        // sees the new time at once.
        lastShowVideoTabTime = System.currentTimeMillis();
        SharedPreferences sp = context.getSharedPreferences("scene_adk_news", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("key_last_show_video_tab_time", lastShowVideoTabTime);
        editor.apply();
    }

    public boolean needShowVideoTabRedPoint() {
        // DateUtils.isToday compares against the device's local day. A stored 0 or any earlier day
        // returns false, so the red point shows until updateLastShowVideoTabTime runs today.
        return !DateUtils.isToday(getLastShowVideoTabTime());
    }
}
