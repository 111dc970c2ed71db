/*
 * Requests full-screen video ads from the KsAdSDK ad manager, keeps the first ad returned and
 * forwards its playback events, including skips, to the AdEventListener. An error or an empty list
 * hands off to loadNextOrFail, and errors are reported as "code-message". doShow plays the stored
 * ad in portrait on the activity once a load has succeeded. The steps match KuaiShouType1Loader,
 * except that this ad type sends onSkippedVideo where that loader sends onRewardVerify and
 * onStimulateSuccess.
 */
package com.melsaro.sdk;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.video.VideoPlayConfig;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

/**
 * Description: <快手全屏视频视频加载器><br>
 */
public class KuaiShouType2Loader extends KuaishouBaseLoader {
    /**
     * Filled only by onFullScreenVideoAdLoad, so it is null before that and after a failed load.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KuaiShouType2Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }

    @Override
    protected boolean isVideoStatEnabled() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getAdManager().loadFullScreenVideoAd(reportFill(), new IAdRequestManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkLog.loge(null, "KuaiShouLoader onError, code: " + i + ", message: " + s);
                loadNextOrFail();
                // For example, code 5 with message "x" is reported as "5-x", after loadNextOrFail
                // has already been called.
                reportLoadError(i + "-" + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                SdkLog.loge(null, "onRewardVideoAdLoad");
                // A null or empty list counts as no fill, and only the first ad is kept.
                if (list != null && list.size() > 0) {
                    fullScreenVideoAd = list.get(0);
                    // The listener is attached before onAdLoaded is reported, so a show started
                    // from that callback already has its events forwarded.
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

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
                            // Closing the page reports onRewardFinish before onAdClosed, the same
                            // pair of calls the reward loaders send.
                            if (listener != null) {
                                listener.onRewardFinish();
                                listener.onAdClosed();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            // Only logged, with no fallback and no listener call.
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
                            // Playback start is what the listener receives as the impression.
                            if (listener != null) {
                                listener.onAdShowed();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            SdkLog.logi(null, "ksloader onSkippedVideo");
                            if (listener != null) {
                                // Skips are passed through, so a caller can tell a skipped video
                                // apart from one that reached onVideoFinish.
                                listener.onSkippedVideo();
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
        // Skips silently when the ad is absent, disabled, or the activity is null;
        // showLandscape(false) asks for portrait.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            VideoPlayConfig videoPlayConfig = new VideoPlayConfig.Builder().showLandscape(false).build();
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
    }
}
