/*
 * Loads a full-screen video ad and plays it on the stored activity when doShow runs. On a
 * successful load the ad is kept in fullScreenAd and given a SimpleAppDownloadListener. It also
 * gets an interaction listener that forwards show, click, skip, completion and close to the
 * AdEventListener, and only then is onAdLoaded reported. The same callbacks drive the
 * FloatingTipManager tip, which is shown on onAdShow and hidden on completion or close.
 * isFullScreen reports true for this loader.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class CsjType5Loader extends BaseCsjLoader {
    /**
     * Set only in the load callback and null until a load succeeds; while it is null, doShow does
     * nothing.
     */
    private TTFullScreenVideoAd fullScreenAd;

    public CsjType5Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Uses the inherited createFullScreenSlot. Errors are logged with the scene and source
        // ids, then passed to loadNextOrFail and reportLoadError as code-dash-message text.
        getAdNative().loadFullScreenVideoAd(createFullScreenSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkLog.loge("xmscenesdk", toString() + " CSJLoader onError,sceneAdId:" + sceneAdId + ",position:" + adSourceId + ",code: " + i + ", message: " + s);
                loadNextOrFail();
                reportLoadError(i + "-" + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                SdkLog.logi("xmscenesdk", toString() + " CSJLoader onFullScreenVideoAdLoad sceneAdId:" + sceneAdId + ",position:" + adSourceId);
                // Both listeners are attached before onAdLoaded, so a show started from the load
                // notification already has its events forwarded.
                fullScreenAd = ttFullScreenVideoAd;
                fullScreenAd.setDownloadListener(new SimpleAppDownloadListener(CsjType5Loader.this));
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        SdkLog.logi("xmscenesdk", "CSJLoader onAdShow sceneAdId:" + sceneAdId + ",position:" + adSourceId);
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                        // The tip text is empty when no bannerHolder is set; the tip is hidden
                        // again in onVideoComplete and onAdClose.
                        FloatingTipManager.getIns(application).showTip(bannerHolder != null ? bannerHolder.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        SdkLog.logi("xmscenesdk", "CSJLoader onAdVideoBarClick");
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        SdkLog.logi("xmscenesdk", "CSJLoader onAdClose");
                        // The tip is hidden first, so a close that comes without onVideoComplete
                        // still clears it. After that, onRewardFinish is always sent before
                        // onAdClosed.
                        FloatingTipManager.getIns(application).hideTip();
                        if (listener != null) {
                            listener.onRewardFinish();
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        SdkLog.logi("xmscenesdk", "CSJLoader onVideoComplete");
                        // onVideoFinish fires before the tip is hidden. A later close calls
                        // hideTip a second time.
                        if (listener != null) {
                            listener.onVideoFinish();
                        }
                        FloatingTipManager.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        SdkLog.logi("xmscenesdk", "CSJLoader onSkippedVideo");
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                    }
                });
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            // Caching is only logged; the ad was already reported as loaded in
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                SdkLog.logi("xmscenesdk", toString() + " CSJLoader onFullScreenVideoCached");
            }
        });
    }

    @Override
    protected void doShow() {
        // Needs both a loaded ad and an activity. Otherwise the call is ignored and no listener
        // event fires.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }


}
