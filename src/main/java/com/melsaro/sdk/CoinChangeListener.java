package com.melsaro.sdk;

import com.obraren.sceneadsdk.coin.data.CoinBean;
import com.obraren.sceneadsdk.coin.data.UserInfoBean;

/**
 * 金币操作回调
 */
public interface CoinChangeListener {
    
    /**
     * 金币变化
     *
     * @param coin 金币信息
     */
    void onCoinChanged(CoinBean coin);
    
    /**
     * 用户状态返回（拉取用户金币信息）
     *
     * @param info 用户信息
     */
    void userStateReturned(UserInfoBean info);
    
    /**
     * 添加金币成功
     */
    void onAddCoinSucceed();
    
    /**
     * 添加金币失败
     */
    void onAddCoinFailed();
    
    /**
     * 减少金币成功
     */
    void onMinusCoinSucceed();
    
    /**
     * 减少金币失败
     */
    void onMinusCoinFailed();
}
