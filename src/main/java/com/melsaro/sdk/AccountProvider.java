/*
 * Declares the account service that ProviderManager looks up through ARouter: automatic login with
 * or without a callback, access token and user info lookup, channel string storage and reading,
 * and WeChat authorization.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AccountProvider extends IProvider{

    /**
     * 自动登录
     */
    void autoLogin();

    /**
     *自动登录，带回调
     */
    void autoLogin(LoginCallback2 loginCallback);


    /**
     * 获取AccessToen
     * @return AccessToen
     */
    String getAccessToken();

    /**
     * 获取用户信息
     * @return 用户信息
     */
    UserInfo getUserInfo();

    /**
     * 获得渠道名称
     */
    String getActivityChannelLocal();


    /**
     * 保存渠道信息
     */
    void saveActivityChannel(String msg);

    /**
     * 微信登录,手机未安装微信，onError
     */
    void weixinAuthorize(Context context, WeixinAuthListener authListener);
}
