package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * HuDong interactive ad: a picture rendered by style into the banner container. Tapping it opens
 * the interactive page; when that page closes, a reward earned there (sRewardFinish) is reported
 * before the close.
 */
public class HuDongType1Loader extends AdLoader2 {

    /**
     * Set by the interactive page (TuiAHdWebInterface.reward) once the user has earned the reward.
     */
    public static boolean sRewardFinish;

    public HuDongType1Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        HdAdManager.getIns(application).loadAd(adSourceId, new HdAdListener() {
            @Override
            public void onLoad(HdAdViewImpl hdAdView) {
                SdkLog.logi(null, "HuDongLoader onLoad");
                nativeAdData = new HuDongNativeAd(hdAdView, listener);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFail(String error) {
                SdkLog.loge(null, "HuDongLoader onFail: " + error);
                loadNextOrFail();
                reportLoadError(error);
            }

            @Override
            public void onAdClick() {
                // A new page starts without a reward.
                sRewardFinish = false;
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    if (sRewardFinish) {
                        listener.onStimulateSuccess();
                        listener.onRewardFinish();
                    }
                    listener.onAdClosed();
                }
                sRewardFinish = false;
            }
        });
    }

    @Override
    protected void doShow() {
        renderBanner();
    }
}
