/*
 * Abstract no-op LoginListener: subclasses override only the login events they care about, and
 * every other event is silently ignored.
 */
package com.melsaro.sdk;

public abstract class LoginListenerAdapter implements LoginListener {
    @Override
    public void onLoginStart() {

    }

    @Override
    public void onLogin() {

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onUserInfoUpdate() {

    }
}
