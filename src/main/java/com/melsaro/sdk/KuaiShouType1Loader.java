/*
 * Requests reward video ads from the KsAdSDK ad manager for the scene that reportFill builds. It
 * keeps the first ad in the returned list and attaches an interaction listener that forwards
 * playback events to the AdEventListener. An error callback or an empty list hands off to
 * loadNextOrFail, and errors are also reported as "code-message". doShow plays the stored ad in
 * portrait on the current activity, and does so only after a successful load has filled
 * rewardVideoAd.
 */
package com.melsaro.sdk;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.video.VideoPlayConfig;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

/**
 * Description: <快手激励视频加载器><br>
 */
public class KuaiShouType1Loader extends KuaishouBaseLoader {
    /**
     * Set only in onRewardVideoAdLoad, and it stays null after an error or an empty list.
     */
    private KsRewardVideoAd rewardVideoAd;

    public KuaiShouType1Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }

    @Override
    protected boolean isVideoStatEnabled() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getAdManager().loadRewardVideoAd(reportFill(), new IAdRequestManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Logs at error level, moves to the next source, then reports the error; for
                // example, code 5 with message "x" is reported as "5-x".
                SdkLog.loge(null, "KuaiShouLoader onError, code: " + i + ", message: " + s);
                loadNextOrFail();
                reportLoadError(i + "-" + s);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                SdkLog.loge(null, "onRewardVideoAdLoad");
                // Only the first ad is used even when several are returned, and a null or empty
                // list counts as no fill.
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    // The listener is attached before onAdLoaded is reported, so a show started
                    // from that callback already has its events forwarded.
                    rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            SdkLog.logi(null, "ksloader onAdClicked");
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            SdkLog.logi(null, "ksloader onPageDismiss");
                            // Dismissing the page reports onRewardFinish and then onAdClosed,
                            // whether or not onRewardVerify fired before.
                            if (listener != null) {
                                listener.onRewardFinish();
                                listener.onAdClosed();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            // Play errors are only logged: the listener is not told and no other
                            // source is tried.
                            SdkLog.logi(null, "ksloader onVideoPlayError code=" + i + ",extra=" + i1);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            SdkLog.logi(null, "ksloader onVideoPlayEnd");
                            if (listener != null) {
                                listener.onVideoFinish();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            SdkLog.logi(null, "ksloader onVideoPlayStart");
                            // The impression reaches the listener when playback starts, not when
                            // the ad loads.
                            if (listener != null) {
                                listener.onAdShowed();
                            }
                        }

                        @Override
                        public void onRewardVerify() {
                            SdkLog.logi(null, "ksloader onRewardVerify");
                            if (listener != null) {
                                // Reward verification is forwarded on its own as
                                // onStimulateSuccess, apart from the close-time onRewardFinish.
                                listener.onStimulateSuccess();
                            }
                        }
                    });
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    loadNextOrFail();
                }
            }
        });
    }

    @Override
    protected void doShow() {
        // Does nothing when the ad is missing, no longer enabled, or there is no activity, and no
        // callback reports that case.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) requests portrait playback.
            VideoPlayConfig videoPlayConfig = new VideoPlayConfig.Builder().showLandscape(false).build();
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
    }
}
