package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Base of the YiXuan loaders, which load through the ad aggregator (BaseAd). Each tells whether
 * it is a video ad; video ads report their play state.
 */
public abstract class AbstractAdLoader extends AdLoader2 {

    public AbstractAdLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                            AdEventListener listener, AdParams params, String sceneAdId) {
        super(activity, source, positionConfig, listener, params, sceneAdId);
    }

    protected abstract boolean isVideoAd();

    /**
     * The banner (type 1) and the splash (type 2) start their request in doShow, and the aggregator
     * draws them into the container at once: the splash is requested here and reports its own load;
     * the banner, which has no load callback, counts as loaded once it is set up, and a failure comes
     * when it is shown.
     */
    @Override
    public void load() {
        super.load();
        if (adType == 2) {
            doShow();
        } else if (adType == 1 && bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * A loaded splash is already on screen.
     */
    @Override
    public void show() {
        if (adType != 2 || !adLoaded) {
            super.show();
        }
    }

    @Override
    protected boolean isVideoStatEnabled() {
        return isVideoAd();
    }

    /**
     * The aggregator's fallback supplier: the "bayes" platform with the app's media id and this
     * loader's code id.
     */
    protected AdSpotConfig getDefaultSupplier() {
        AdSpotConfig supplier = new AdSpotConfig();
        supplier.sdkTag = "bayes";
        supplier.mediaid = SceneAdSdk.getParams().getMercuryMediaId();
        supplier.adspotid = adSourceId;
        return supplier;
    }
}
