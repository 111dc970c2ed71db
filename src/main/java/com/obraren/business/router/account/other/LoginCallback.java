package com.obraren.business.router.account.other;

/**
 * Progress of one login: started (with how the user logs in), then success or error.
 */
public interface LoginCallback {

    /** How the user logs in. */
    enum LOGIN_STYLE {
        /** 一键登录 */
        ONE_KEY,
        /** 微信登录 */
        WEIXIN
    }

    void onStart(LOGIN_STYLE login_style);

    void onSuccess();

    void onError();
}
