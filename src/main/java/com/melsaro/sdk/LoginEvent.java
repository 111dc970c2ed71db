package com.melsaro.sdk;

/**
 * Posted on the EventBus when a user has logged in (LoginStateManager.hasLogin); LoginResultHandler
 * answers the page that asked for the login with it.
 */
public class LoginEvent {

    /** The logged-in user's phone number, or null when it is not known. */
    public final String phoneNumber;

    public LoginEvent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
