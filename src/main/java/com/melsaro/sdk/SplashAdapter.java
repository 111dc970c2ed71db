/*
 * Loads a splash ad and forwards its events to the loader's AdEventListener. On success it keeps
 * the ad, maps its callbacks, sets adLoaded and reports onAdLoaded. On error it lets the loader
 * try the next option or fail, then reports the message. doShow puts the ad's view into the banner
 * container that the loader holds.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;

public class SplashAdapter extends AbstractPlanAdLoader {

    private SplashAd splashAd;

    public SplashAdapter(Activity context, AdSource adSourceId, PositionConfigBean.PositionConfigItem positionConfigItem,
                         AdEventListener listener,
                         AdParams adParams,
                         String sceneAdId) {
        super(context, adSourceId, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        SdkLog.logi(null,"直客广告 开屏 开始加载");
        createAdRequest().loadSplash(adSourceId, new AdLoadCallback<SplashAd>() {
            @Override
            public void onLoad(SplashAd loadedAd, AdPlanDto adPlanDto) {
                SdkLog.logi(null, "直客广告 开屏 加载成功");
                fillOriginAdInfo(adPlanDto);
                splashAd = loadedAd;
                splashAd.setListener(new SplashAd.SplashAdListener() {
                    @Override
                    public void onClose() {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onShow() {
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                    }

                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    // A skip is reported exactly like a close, so listeners cannot tell the two
                    // apart.
                    @Override
                    public void onAdSkip() {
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
                });
                // Set before the listener is told, so adLoaded is already true during onAdLoaded.
                adLoaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onError(String msg) {
                SdkLog.loge(null, "直客广告 开屏 加载失败： " + msg);
                loadNextOrFail();
                reportLoadError(msg);
            }
        });
    }

    @Override
    protected void doShow() {
        // Nothing is added unless a load has succeeded and both the holder and its container
        // exist.
        if (splashAd != null && bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            bannerHolder.getBannerContainer().addView(splashAd.getAdView());
        }
    }
}
