/*
 * Abstract no-op WeixinAuthListener, so callers override only the WeChat authorization outcomes
 * they need.
 */
package com.melsaro.sdk;

public abstract class WeixinAuthAdapter implements WeixinAuthListener {
    @Override
    public void onComplete(WeixinUserInfo userInfo) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onCancel() {

    }
}
