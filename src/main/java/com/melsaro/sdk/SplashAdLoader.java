/*
 * Prepares a splash ad in the caller's container and fetches it only when doShow calls loadAd.
 * loadAfterInit requires a container, creates SplashAd2 with it, sets the skip label and registers
 * a listener. That listener maps skip to onAdClosed, the end of the timer to onVideoFinish, and
 * load, show and click to the matching listener calls. A failure falls back to the next source.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class SplashAdLoader extends AbstractAdLoader {
    private SplashAd2 splashAd;

    public SplashAdLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams params, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The splash draws into this container, so without one the source is skipped at once and
        // splashAd stays null.
        if (bannerHolder == null || bannerHolder.getBannerContainer() == null) {
            SdkLog.loge(null, "YiXuanLoader 加载开屏要一个ViewGroup容器");
            loadNextOrFail();
            return;
        }
        splashAd = new SplashAd2(activity, SceneAdSdk.getParams().getMercuryMediaId(), adSourceId, bannerHolder.getBannerContainer(), null);
        splashAd.setDefaultSdkSupplier(getDefaultSupplier());
        splashAd.setSkipText("%d s|跳过")
                .setAdListener(new SplashAdListener() {
                    @Override
                    public void onAdSkip() {
                        // Skipping is reported as a close, while the timer running out is reported
                        // as onVideoFinish instead.
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) {
                            listener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        SdkLog.logi(null, "YiXuanLoader onAdLoaded");

                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        SdkLog.logi(null, "YiXuanLoader onAdShow");
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdFailed() {
                        // Unlike the video loaders, this path does not call listener.onAdFailed.
                        // It only falls back and reports the error.
                        loadNextOrFail();
                        reportLoadError("onAdFailed");
                        SdkLog.logi(null, "YiXuanLoader onAdFailed");
                    }

                    @Override
                    public void onAdClicked() {
                        SdkLog.logi(null, "YiXuanLoader onAdClicked");
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSdkSelected(String name) {

                    }
                });
    }

    @Override
    protected void doShow() {
        // splashAd is null when loadAfterInit skipped for a missing container, and then this call
        // does nothing.
        if (splashAd != null) {
            splashAd.loadAd();
        }
    }

    @Override
    protected boolean isVideoAd() {
        return false;
    }
}
