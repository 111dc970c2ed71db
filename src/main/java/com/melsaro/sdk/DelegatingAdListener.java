/*
 * Forwards each AdEventListener callback, with its argument, to a wrapped listener, and does
 * nothing when that listener is null. Callers can therefore invoke events without their own null
 * checks. A subclass can override single callbacks and call super to still pass the event on.
 */
package com.melsaro.sdk;

public class DelegatingAdListener implements AdEventListener {
    /**
     * May be null; it is fixed at construction and never reassigned.
     */
    private AdEventListener delegate;

    public DelegatingAdListener(AdEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded() {
        if (delegate != null) {
            delegate.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        if (delegate != null) {
            delegate.onAdFailed(reason);
        }
    }

    @Override
    public void onAdClicked() {
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public void onAdShowed() {
        if (delegate != null) {
            delegate.onAdShowed();
        }
    }

    @Override
    public void onAdShowFailed() {
        if (delegate != null) {
            delegate.onAdShowFailed();
        }
    }

    @Override
    public void onAdClosed() {
        if (delegate != null) {
            delegate.onAdClosed();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (delegate != null) {
            delegate.onSkippedVideo();
        }
    }

    @Override
    public void onVideoFinish() {
        if (delegate != null) {
            delegate.onVideoFinish();
        }
    }

    @Override
    public void onStimulateSuccess() {
        if (delegate != null) {
            delegate.onStimulateSuccess();
        }
    }

    @Override
    public void onRewardFinish() {
        if (delegate != null) {
            delegate.onRewardFinish();
        }
    }

}
