/*
 * Turns ad plans into ad objects. Each load method asks AdPlanManager for the plan, labels it with
 * useWith for statistics, wraps it in the matching implementation and passes it to the caller's
 * callback. Failures pass through callbackError, which posts onError to the UI thread. The success
 * path calls onLoad directly, without that hop. Nothing is cached, so every call makes a new
 * request.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;

public class AdRequestImpl implements AdRequest {

    private final Context appContext;

    AdRequestImpl(Context context){
        this.appContext = context.getApplicationContext();
    }


    @Override
    public void loadRewardFeedAd(String planId, final AdLoadCallback<RewardFeedAd> callback) {
        AdPlanManager.getInstance(appContext).requestAdPlan(planId, new ConfigCallback<AdPlanDto>() {
            @Override
            public void onSuccess(AdPlanDto adPlanDto) {
                // With a null callback the plan is dropped and no label is set. Errors are
                // likewise ignored when no callback was given.
                if(callback != null) {
                    // The label is written into the plan object itself, so the same plan later
                    // passed to the statistics calls reports this ad type.
                    adPlanDto.setUseWith("信息激励广告");
                    RewardFeedAdImpl rewardFeedAd = new RewardFeedAdImpl(adPlanDto);
                    callback.onLoad(rewardFeedAd, adPlanDto);
                }
            }

            @Override
            public void onFail(String msg) {
                callbackError(callback, msg);
            }
        });
    }

    @Override
    public void loadSplash(String planId, AdLoadCallback<SplashAd> callback) {
        AdPlanManager.getInstance(appContext).requestAdPlan(planId, new ConfigCallback<AdPlanDto>() {
            @Override
            public void onSuccess(AdPlanDto adPlanDto) {
                if(callback != null) {
                    adPlanDto.setUseWith("开屏");
                    SplashAdImpl splashAd = new SplashAdImpl(adPlanDto);
                    callback.onLoad(splashAd, adPlanDto);
                }
            }

            @Override
            public void onFail(String msg) {
                callbackError(callback, msg);

            }
        });
    }

    @Override
    public void loadNative(String planId, AdLoadCallback<NativeAd> callback) {
        AdPlanManager.getInstance(appContext).requestAdPlan(planId, new ConfigCallback<AdPlanDto>() {
            @Override
            public void onSuccess(AdPlanDto adPlanDto) {
                if(callback != null) {
                    adPlanDto.setUseWith("信息流");
                    NativeAdImpl nativeAd = new NativeAdImpl(adPlanDto);
                    callback.onLoad(nativeAd, adPlanDto);
                }
            }

            @Override
            public void onFail(String msg) {
                callbackError(callback, msg);
            }
        });
    }

    @Override
    public void loadInteraction(String planId, AdLoadCallback<NativeAd> callback) {
        AdPlanManager.getInstance(appContext).requestAdPlan(planId, new ConfigCallback<AdPlanDto>() {
            @Override
            public void onSuccess(AdPlanDto adPlanDto) {
                if(callback != null) {
                    // The interstitial path builds the same NativeAdImpl as loadNative. Only the
                    // useWith label differs.
                    adPlanDto.setUseWith("插屏");
                    NativeAdImpl nativeAd = new NativeAdImpl(adPlanDto);
                    callback.onLoad(nativeAd, adPlanDto);
                }
            }

            @Override
            public void onFail(String msg) {
                callbackError(callback, msg);
            }
        });
    }

    /**
     * Posts onError to the UI thread, so callers can touch views in onError whatever thread the
     * request failure arrived on.
     */
    private <T extends AdLoadCallback> void callbackError(T callback, String msg){
        if(callback != null){
            ThreadUtils2.runInUIThread(() -> invokeOnError(callback, msg));
        }
    }

    private static void invokeOnError(AdLoadCallback callback, String msg){
        // A null message becomes an empty string, so onError never receives null.
        callback.onError(msg != null ? msg : "");
    }

}
