/*
 * Callbacks for ad events. AdWorker calls onAdFailed and onAdLoaded on the UI thread.
 */
package com.melsaro.sdk;

public interface AdEventListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();

}
