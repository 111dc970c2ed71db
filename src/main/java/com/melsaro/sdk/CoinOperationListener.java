/*
 * Result callback for CoinManager.addCoin, which calls either method on the UI thread.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.coin.data.UserInfoBean;

public interface CoinOperationListener {
    
    /**
     * 操作成功
     */
    void onSuccess(UserInfoBean userInfoBean);
    
    /**
     * 操作失败
     */
    void onFail(String message);
}
