/*
 * Builds a BannerAd bound to the caller's container and sized to the container's usable width,
 * then forwards its dislike, show, failure and click callbacks to the AdEventListener. The banner
 * does not fetch anything until doShow calls loadAd, so loadAfterInit only prepares it. A missing
 * container or an SDK failure moves on to the next source through loadNextOrFail.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class BannerAdLoader extends AbstractAdLoader {

    private BannerAd bannerAd;

    public BannerAdLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams params, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Without a container the banner has nowhere to render, so this source is skipped at once
        // and bannerAd stays unset.
        if (bannerHolder == null || bannerHolder.getBannerContainer() == null){
            SdkLog.loge(null, "YiXuanLoader 加载Banner要一个ViewGroup容器");
            loadNextOrFail();
            return;
        }
        bannerAd = new BannerAd(activity, bannerHolder.getBannerContainer(),
                SceneAdSdk.getParams().getMercuryMediaId(), adSourceId);

        int adWidth;
        if (bannerHolder == null || bannerHolder.getBannerContainer() == null){
            adWidth = 640;
        }
        else {
            ViewGroup container = bannerHolder.getBannerContainer();
            // Usable width is the container width minus horizontal padding, which is then passed
            // through px2dip. For example, 1080 px wide with 20 px padding on each side gives 1040
            // px. A container that measures 0 or less falls back to 640.
            int screenWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (screenWidth > 0) {
                adWidth = DensityUtils.px2dip(screenWidth);
            } else {
                adWidth = 640;
            }
        }
        bannerAd.setCsjExpressViewAcceptedSize(adWidth, 0)
                .setRefreshInterval(60)
                .setAdListener(new BannerAdListener() {
            @Override
            public void onDislike() {
                SdkLog.logi(null, "YiXuan onDislike");
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdShow() {
                SdkLog.logi(null, "YiXuan onAdShow");
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdFailed() {
                SdkLog.logi(null, "YiXuan onAdFailed");
                if (listener != null) {
                    listener.onAdFailed("YiXuan onAdFailed");
                }
                // The failed banner is destroyed before the next source is tried. The error is
                // reported after the fallback has started.
                bannerAd.destroy();
                SdkLog.logi(null, "Mob loadNext: YiXuan onAdFailed");
                loadNextOrFail();
                reportLoadError("YiXuan onAdFailed");
            }

            @Override
            public void onAdClicked() {
                SdkLog.logi(null, "YiXuan onAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        bannerAd.setDefaultSdkSupplier(getDefaultSupplier());
        bannerAd.setUseCache(true);
    }

    @Override
    protected void doShow() {
        // Loading is deferred until show time. If loadAfterInit returned early for a missing
        // container, bannerAd is null and this call does nothing.
        if (bannerAd != null) {
            bannerAd.loadAd();
        }
    }

    @Override
    protected boolean isVideoAd() {
        return false;
    }
}
