/*
 * Implements every AdEventListener callback as a no-op. A subclass, such as the anonymous listener
 * in FeedAdDisplayManager, overrides only the events it needs and ignores the rest.
 */
package com.melsaro.sdk;

public class EmptyAdListener implements AdEventListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String reason) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onRewardFinish() {
    }
}
