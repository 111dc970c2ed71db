/*
 * Loads one rewarded video ad and plays it full screen from the activity. The ad the SDK returns
 * is stored in rewardVideoAd with download and interaction listeners, and onAdLoaded is sent at
 * once. Cache completion is not waited for. During play, the listener turns SDK events into
 * adListener calls for show, bar click, video finish, skip and verified reward. When the ad
 * closes, onRewardFinish is followed by onAdClosed. A floating tip with the caller's video tips
 * accompanies the ad while it plays.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 穿山甲激励视频
 */
public class CsjType2Loader extends BaseCsjLoader {

    /**
     * This stays null until onRewardVideoAdLoad runs, and showAd checks it before playing.
     */
    private TTRewardVideoAd rewardVideoAd;

    public CsjType2Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, AdEventListener eventListener, AdParams adParams, String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The slot comes from buildRewardVideoAdSlot rather than the plain buildAdSlot used by the
        // other loaders.
        getAdNative().loadRewardVideoAd(buildRewardVideoAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkLog.loge("xmscenesdk", CsjType2Loader.this.toString() + " CSJLoader onError,sceneAdId:" + sceneAdId + ",position:" + positionId + ",code: " + i + ", message: " + s);
                // onLoadFailed runs before the "code-message" error is recorded.
                onLoadFailed();
                recordLoadError(i + "-" + s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                SdkLog.logi("xmscenesdk", CsjType2Loader.this.toString() + " CSJLoader onRewardVideoAdLoad,sceneAdId:" + sceneAdId + ",position:" + positionId);
                // The ad is stored before any listener is attached, so showAd can find it once
                // onAdLoaded has been sent.
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setDownloadListener(new SimpleAppDownloadListener(CsjType2Loader.this));
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        SdkLog.logi("xmscenesdk", "CSJLoader onAdShow,sceneAdId:" + sceneAdId + ",position:" + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the floating tip with the caller's video tips, or an empty string
                        // when there are no params. It is hidden again on video complete, video
                        // error or ad close.
                        FloatingTipManager.getIns(context).showTip(adParams!=null?adParams.getVideoTips():"");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        SdkLog.logi("xmscenesdk", "CSJLoader onAdVideoBarClick");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    // The tip is hidden first. Then onRewardFinish is sent before onAdClosed on
                    // every close, whether the reward was verified, the video completed, or it was
                    // skipped.
                    @Override
                    public void onAdClose() {
                        SdkLog.logi("xmscenesdk", CsjType2Loader.this.toString() + " CSJLoader onAdClose");
                        FloatingTipManager.getIns(context).hideTip();
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    // The listener hears onVideoFinish before the tip is hidden.
                    @Override
                    public void onVideoComplete() {
                        SdkLog.logi("xmscenesdk", CsjType2Loader.this.toString() + " CSJLoader onVideoComplete");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        FloatingTipManager.getIns(context).hideTip();
                    }

                    // A video error only logs and hides the tip. Nothing is sent to adListener, so
                    // no failure or close follows from this callback.
                    @Override
                    public void onVideoError() {
                        SdkLog.logi("xmscenesdk", CsjType2Loader.this.toString() + " CSJLoader onVideoError" + " sceneAdId:" + sceneAdId + ",position:" + positionId);
                        FloatingTipManager.getIns(context).hideTip();
                    }

                    // Reward success is reported only for a verified reward, whatever its amount or name.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        SdkLog.logi("xmscenesdk", "CSJLoader onRewardVerify");
                        if (rewardVerify && adListener != null) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    // A skip is forwarded as is. The close that follows still sends onRewardFinish
                    // and onAdClosed.
                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });
                // The load is reported as soon as the ad object arrives, before its video is
                // cached.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            // Cache completion is ignored because onAdLoaded was already sent from
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {

            }
        });

    }

    @Override
    protected void showAd() {
        // Nothing plays if no ad has loaded yet or the activity is null.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    /**
     * Overrides the base flag to true for this rewarded video loader.
     */
    @Override
    protected boolean isRewardMode() {
        return true;
    }

}
