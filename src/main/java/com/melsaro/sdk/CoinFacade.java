/*
 * Gives app code one object for coin operations. Its methods forward to the CoinManager singleton.
 * Results come back as UserInfoEvent posts on the default EventBus, and handleEvent turns them
 * into CoinChangeListener calls on the main thread. The constructor registers the instance, so
 * pair it with onDestroy, or the bus keeps the facade and its listener alive. Because the bus is
 * shared, every live facade also receives events caused by other callers.
 */
package com.melsaro.sdk;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.obraren.sceneadsdk.coin.data.UserInfoBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外部调用金币接口
 */
public class CoinFacade {
    private Context context;
    private CoinChangeListener listener;

    public CoinFacade(Context context, CoinChangeListener listener) {
        this.context = context;
        this.listener = listener;
        EventBus.getDefault().register(this);
    }

    /**
     * Start codes, the user-info failure code and EVENT_COIN_UPDATE match no case and are ignored.
     * The add and subtract success cases report both the outcome and the new coin data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserInfoEvent event) {
        if (event == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        int what = event.getWhat();
        SdkLog.logd(null, "SceneAdFacad 收到消息: " + what);
        switch (what) {
            case CoinEventCodes.EVENT_GET_USER_INFO_FROM_NET_SUCCESS: {
                UserInfoBean data = event.getData();
                listener.userStateReturned(data);
            }
            break;
            case CoinEventCodes.EVENT_ADD_COIN_SUCCESS: {
                listener.onAddCoinSucceed();
                UserInfoBean data = event.getData();
                listener.onCoinChanged((data.getUserCoin()));
            }
            break;
            case CoinEventCodes.EVENT_ADD_COIN_FAIL: {
                listener.onAddCoinFailed();
            }
            break;
            case CoinEventCodes.EVENT_SUBTRACT_COIN_SUCCESS: {
                listener.onMinusCoinSucceed();
                UserInfoBean data = event.getData();
                listener.onCoinChanged((data.getUserCoin()));
            }
            break;
            case CoinEventCodes.EVENT_SUBTRACT_COIN_FAIL: {
                listener.onMinusCoinFailed();
            }
            break;
        }
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        CoinManager.getIns(context).getUserInfoFromNet();
    }

    /**
     * Passes no CoinOperationListener, so the result arrives only through handleEvent.
     */
    public void addCoin(int businessType, int coinCount, String reason) {
        CoinManager.getIns(context).addCoin(businessType, coinCount, reason, null);
    }

    public void minusCoin(int businessType, int coinCount, String reason) {
        CoinManager.getIns(context).subtractCoin(businessType, coinCount, reason);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
