/*
 * Process-wide holder of the user's coin state. It runs coin requests through CoinApi and spreads
 * the outcome. Success replies are parsed with fastjson into a UserInfoBean and stored as the
 * local copy, except in the no-create query. The event-based methods post UserInfoEvent start,
 * success or fail codes on the default EventBus so CoinFacade instances can react. The callback
 * forms report through a ConfigCallback instead, and addCoin can also notify a
 * CoinOperationListener. Requests are asynchronous, so getUserInfoFromLocal returns the last
 * stored reply, or null before any.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.coin.data.CoinBean;
import com.obraren.sceneadsdk.coin.data.UserInfoBean;
import com.obraren.sceneadsdk.jddFirstDialog.JddFirstDialog;

import org.json.JSONObject;

public class CoinManager {

    /**
     * Last non-null parsed reply, read and written under the CoinBean class lock.
     */
    private volatile UserInfoBean userInfo;
    private Context context;
    private CoinApi coinApi;

    private static CoinManager instance;

    /**
     * Keeps the application context so the singleton does not hold an activity.
     */
    private CoinManager(Context context) {
        this.context = context.getApplicationContext();
        coinApi = new CoinApi(this.context);
    }

    /**
     * Creates the singleton lazily; the context passed on later calls is ignored.
     */
    public static CoinManager getIns(Context context) {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager(context);
                }
            }
        }
        return instance;
    }

    public UserInfoBean getUserInfoFromLocal() {
        synchronized (CoinBean.class) {
            return userInfo;
        }
    }

    /**
     * A null parse result is dropped, so the previous user info survives a reply that yields no
     * bean.
     */
    private void saveUserInfo(UserInfoBean info) {
        if (info == null) {
            return;
        }
        synchronized (CoinBean.class) {
            userInfo = info;
        }
    }

    public void getUserInfoFromNet() {
        // START is posted synchronously, before the request goes out.
        EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_GET_USER_INFO_FROM_NET_START));
        coinApi.getUserInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
                saveUserInfo(userInfoBean);
                EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_GET_USER_INFO_FROM_NET_SUCCESS, userInfoBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_GET_USER_INFO_FROM_NET_FAIL));
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param callback 回调
     */
    public void getUserInfoFromNet(ConfigCallback<UserInfoBean> callback) {
        coinApi.getUserInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
                saveUserInfo(userInfoBean);
                CallbackDispatcher.success(callback, userInfoBean);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CallbackDispatcher.error(callback, error.getMessage());
            }
        });
    }

    /**
     * 获取用户信息，不会创建用户
     *
     * @param callback 回调
     */
    public void getUserInfoFromNetNotCreateUser(ConfigCallback<UserInfoBean> callback) {
        // Queries a separate URL with isCreate=0 and does not store the result, so
        // getUserInfoFromLocal is unaffected.
        final JSONObject requestBody = new JSONObject();

        RequestBuilderFactory.requestBuilder(context)
                .Method(Request.Method.GET)
                .Json(requestBody)
                .Url(ApiConfig.getUrl(ApiConfig.getBaseHost(), "scenead_core_service", "/api/userCoin/getUserCoinInfo?isCreate=0"))
                .Success(jsonObject -> onUserInfoResponse(callback, jsonObject))
                .Fail(error -> onUserInfoError(callback, error))
                .build()
                .request();
    }

    /**
     * Static, touching no instance state; the parsed bean goes only to the callback.
     */
    private static void onUserInfoResponse(ConfigCallback<UserInfoBean> callback, JSONObject jsonObject) {
        UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        CallbackDispatcher.success(callback, userInfoBean);
    }

    private static void onUserInfoError(ConfigCallback<UserInfoBean> callback, VolleyError error) {
        CallbackDispatcher.error(callback, error.getMessage());
    }

    /**
     * Posts the add-coin start event. On success it saves the reply and posts ADD_COIN_SUCCESS,
     * then calls the optional listener on the UI thread. On failure it posts ADD_COIN_FAIL, then
     * calls onFail with the Volley error message.
     */
    public void addCoin(int businessType, int coinCount, String reason, CoinOperationListener listener) {
        EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_ADD_COIN_START));
        coinApi.addCoin(businessType, coinCount, reason, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                final UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
                saveUserInfo(userInfoBean);
                EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_ADD_COIN_SUCCESS, userInfoBean));
                if (listener != null) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(userInfoBean);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_ADD_COIN_FAIL));
                if (listener != null) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(error.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * 用于记点点首次奖励
     */
    public void addJddFirstCoin() {
        // Same event sequence as addCoin, with fixed arguments and a count of 0, which CoinApi
        // leaves out of the request body.
        EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_ADD_COIN_START));
        coinApi.addCoin(10036, 0, "记点点首次签到", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
                saveUserInfo(userInfoBean);
                EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_ADD_COIN_SUCCESS, userInfoBean));
                // The dialog opens only for a positive award. It uses the reply's award coin and
                // time fields, with the application context held here.
                if (userInfoBean != null && userInfoBean.getAwardCoin() > 0) {
                    JddFirstDialog.open(context, userInfoBean.getAwardCoin(), userInfoBean.getAwarDtime());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_ADD_COIN_FAIL));
            }
        });
    }

    /**
     * Reports only through EventBus; there is no per-call listener.
     */
    public void subtractCoin(int businessType, int coinCount, String reason) {
        EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_SUBTRACT_COIN_START));
        coinApi.subtractCoin(businessType, coinCount, reason, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
                saveUserInfo(userInfoBean);
                EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_SUBTRACT_COIN_SUCCESS, userInfoBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new UserInfoEvent(CoinEventCodes.EVENT_SUBTRACT_COIN_FAIL));
            }
        });
    }

}
