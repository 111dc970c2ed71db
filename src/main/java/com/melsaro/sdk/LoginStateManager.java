package com.melsaro.sdk;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the app, through the EventBus, that the login state changed.
 */
public class LoginStateManager {

    private static volatile LoginStateManager instance;

    public static LoginStateManager getInstance() {
        if (instance == null) {
            synchronized (LoginStateManager.class) {
                if (instance == null) {
                    instance = new LoginStateManager();
                }
            }
        }
        return instance;
    }

    /** A login has succeeded (AccountManager saved the new user before calling this). */
    public void hasLogin() {
        EventBus.getDefault().post(new LoginEvent(ApiRequestHelper.getPhoneNum(AppHelper.getApplicationContext())));
    }
}
