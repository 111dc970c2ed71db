/*
 * Empty LoginCallback implementation, so callers can override only the callbacks they need.
 */
package com.melsaro.sdk;

import com.obraren.business.router.account.other.LoginCallback;

public class LoginCallbackAdapter implements LoginCallback {
    @Override
    public void onStart(LOGIN_STYLE login_style) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }
}
