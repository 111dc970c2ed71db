package com.melsaro.sdk;

/**
 * Posted by SceneAdSdk.updateUserIdentify: WHAT_LOGIN with the new identify, WHAT_LOGOUT when it is
 * cleared.
 */
public class UserIdentifyEvent extends BaseEvent<String> {

    public static final int WHAT_LOGIN = 1;
    public static final int WHAT_LOGOUT = 2;

    public UserIdentifyEvent(int what, String data) {
        super(what, data);
    }
}
