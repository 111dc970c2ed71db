/*
 * Implements every HdAdListener callback as a no-op, for callers that must pass a listener but
 * ignore ad events.
 */
package com.melsaro.sdk;

public class EmptyHdAdListener implements HdAdListener {

    @Override
    public void onLoad(HdAdViewImpl hdAdView) {

    }

    @Override
    public void onFail(String error) {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onClose() {

    }
}
