// Stand-in for the KuaiShou (kwad) ad SDK: only the members the project calls.
package com.kwad.sdk.export.i;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.kwad.sdk.protocol.model.AdScene;

import adstandin.StandInAds;

/** Loads answer on the main thread with one ad built from the scene's position id, or onError without one. */
public class IAdRequestManager {

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    private interface AdSink<T> {
        void onLoad(List<T> ads);
    }

    private static <T> void answer(AdScene scene, ErrorSink error, Function<String, T> build, AdSink<T> sink) {
        StandInAds.post(() -> {
            if (scene == null || scene.posId <= 0) {
                error.onError(StandInAds.ERROR_NO_CODE_ID, StandInAds.ERROR_NO_CODE_ID_MSG);
                return;
            }
            List<T> ads = new ArrayList<>();
            ads.add(build.apply(String.valueOf(scene.posId)));
            sink.onLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError, KsRewardVideoAd::new, listener::onRewardVideoAdLoad);
    }

    public void loadFullScreenVideoAd(AdScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError, KsFullScreenVideoAd::new, listener::onFullScreenVideoAdLoad);
    }

    public void loadNativeAd(AdScene scene, NativeAdListener listener) {
        answer(scene, listener::onError, KsNativeAd::new, listener::onNativeAdLoad);
    }

    public void loadFeedAd(AdScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, KsFeedAd::new, listener::onFeedAdLoad);
    }

    public void loadDrawAd(AdScene scene, DrawAdListener listener) {
        answer(scene, listener::onError, KsDrawAd::new, listener::onDrawAdLoad);
    }
}
