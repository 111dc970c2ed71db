/*
 * Event that CoinManager posts on the default EventBus: what holds a CoinEventCodes value, and
 * data holds the parsed UserInfoBean when present.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.coin.data.UserInfoBean;

/**
 * 用户信息事件
 */
public class UserInfoEvent extends BaseEvent<UserInfoBean> {
    public UserInfoEvent() {
        super();
    }
    
    public UserInfoEvent(int what) {
        super(what);
    }
    
    public UserInfoEvent(int what, UserInfoBean data) {
        super(what, data);
    }
}
