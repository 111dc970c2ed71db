package com.melsaro.sdk;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the app that the login state changed: registered LoginListeners and, through the EventBus,
 * a LoginEvent.
 */
public class LoginStateManager {

    private static volatile LoginStateManager instance;

    private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();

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

    public void addLoginListener(LoginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLoginListener(LoginListener listener) {
        listeners.remove(listener);
    }

    /** A login has succeeded (AccountManager saved the new user before calling this). */
    public void hasLogin() {
        for (LoginListener listener : listeners) {
            listener.onLogin();
        }
        EventBus.getDefault().post(new LoginEvent(ApiRequestHelper.getPhoneNum(AppHelper.getApplicationContext())));
    }
}
