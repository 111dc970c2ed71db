/*
 * Registers on the default EventBus when built. On the first LoginEvent it answers the waiting
 * CompletionHandler with the phone number as JSON, then unregisters.
 */
package com.melsaro.sdk;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class LoginResultHandler {
    public final CompletionHandler completionHandler;

    public LoginResultHandler(CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING runs this on the posting thread. If put or complete throws, the exception is printed
     * and the handler stays registered.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleLoginEvent(LoginEvent loginEvent) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phoneNumber", loginEvent.phoneNumber);
            completionHandler.complete(jsonObject.toString());
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters when no login arrived; the check skips a second unregister.
     */
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
