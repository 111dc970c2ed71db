/*
 * Wraps an optional HdAdListener fixed at construction and forwards each of the four callbacks to
 * it unchanged, so callers need no null checks; with a null listener every call does nothing.
 */
package com.melsaro.sdk;

public class HdAdListenerProxy implements HdAdListener {


    private final HdAdListener listener;

    public HdAdListenerProxy(HdAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoad(HdAdViewImpl hdAdView) {
        if (listener != null) {
            listener.onLoad(hdAdView);
        }
    }

    @Override
    public void onFail(String error) {
        if (listener != null) {
            listener.onFail(error);
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }
}
