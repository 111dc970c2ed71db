/*
 * Fetches a native ad through the shared AdLoader and wraps the result in a HongYiNativeAd stored
 * in nativeAdData, which renderBanner draws at show time. A failure or an empty result goes to
 * loadNextOrFail, and clicks and impressions reach the AdEventListener. HongYiType3Loader reuses
 * this load path unchanged and changes only how the ad is shown.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;

import com.obraren.hytechad.bean.BaseResult;
import com.obraren.hytechad.bean.HyAdData;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 宏亦
 * banner
 */
public class HongYiType2Loader extends AdLoader2 {
    public HongYiType2Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }

    @Override
    protected void loadAfterInit() {
        AdLoader.getInstance().loadAd(adSourceId, application, new LogAdListener() {
            @Override
            public void loadFail(String msg) {
                loadNextOrFail();
                reportLoadError(msg);
            }

            @Override
            public void loadSuccess(BaseResult<HyAdData> adResult) {
                // A null result and a result with null data both count as no fill.
                if (adResult == null || adResult.getData() == null) {
                    loadNextOrFail();
                } else {
                    // The wrapper receives the same listener as this loader.
                    nativeAdData = new HongYiNativeAd(adResult, listener);
                    if(listener != null){
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onAdClick(int adBtnType) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View contentView, int adShowType) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        });
    }

    @Override
    protected void doShow() {
        renderBanner();
    }
}
