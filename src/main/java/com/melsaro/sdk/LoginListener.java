package com.melsaro.sdk;

/**
 * 登录的回调
 *
 */
public interface LoginListener {

    /**
     * 点击一键登录，或者微信登录开始
     */
    void onLoginStart();

    /** 登录成功 */
    void onLogin();

    /** 登录失败 */
    void onLoginFailed();

    /** 取消登录 */
    void onLoginCancel();

    /** 退出登录 */
    void onLogout();

    /**
     * 用户信息更新
     */
    void onUserInfoUpdate();
}
