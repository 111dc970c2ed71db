/*
 * Loads a native express feed ad through FeedAd2 and inserts it into the caller's container.
 * loadAfterInit sizes the request from the container width, registers an ExpressAdListener and
 * starts the fetch. onAdLoaded accepts only the first ad and only when its SDK tag is "bayes": it
 * adds the ad's view to the container and notifies the listener. Any other result, a failure or a
 * render failure falls through to the next source. doShow later renders the stored ad, and adWidth
 * is used both for the size request and for the final AdSize.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.sdk.core.nativ.NativeExpressADView;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class FeedAdLoader extends AbstractAdLoader {
    private FeedAdView feedAd;
    /**
     * Default width in dp, kept when the container has no positive usable width. Once overwritten,
     * the new value carries over into later loads on this instance.
     */
    private int adWidth = 300;


    public FeedAdLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams params, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {

        String mediaId = SceneAdSdk.getParams().getMercuryMediaId();
        FeedAd2 feedAd2 = new FeedAd2(activity, mediaId, adSourceId);
        feedAd2.setDefaultSdkSupplier(getDefaultSupplier());
        // This check runs after FeedAd2 is built but before any listener is set or load starts, so
        // a missing container skips this source without fetching.
        if (bannerHolder == null || bannerHolder.getBannerContainer() == null) {
            loadNextOrFail();
            SdkLog.loge(null, "YiXuanLoader 加载 信息流 要一个ViewGroup容器");
            return;
        }
        final ViewGroup bannerContainer = bannerHolder.getBannerContainer();
        // Usable width excludes padding. For example, 720 px wide with 16 px padding on each side
        // gives 688 px, which goes through px2dip before becoming adWidth.
        int screenWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();

        if (screenWidth > 0) {
            adWidth = DensityUtils.px2dip( screenWidth);
        }
        // The same adWidth is requested for both the express size and the image size, with height
        // 0. setGdtFullWidth and setGdtAutoHeight are both enabled.
        feedAd2.setExpressViewAcceptedSize(adWidth, 0)
                .setGdtFullWidth(true).setGdtAutoHeight(true)
                .setCsjImageAcceptedSize(adWidth, 0)

                .setAdListener(new ExpressAdListener() {
                    @Override
                    public void onAdClose(View view) {
                        SdkLog.logi(null, "YiXuanLoader onAdClosed");
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow(View view) {
                        SdkLog.logi(null, "YiXuanLoader onAdShow");
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdFailed() {
                        // Unlike BannerAdLoader, this path does not call listener.onAdFailed
                        // itself. It only falls back through loadNextOrFail and reports the error.
                        loadNextOrFail();
                        reportLoadError("onAdFailed");

                        SdkLog.logi(null, "YiXuanLoader onAdFailed");
                    }

                    @Override
                    public void onAdRenderFailed(View view) {
                        loadNextOrFail();
                        reportLoadError("onAdRenderFailed");
                        SdkLog.logi(null, "YiXuanLoader onAdRenderFailed");
                    }

                    @Override
                    public void onAdRenderSuccess(View view) {
                        // Render success is only logged; the listener already heard onAdLoaded
                        // when the view was added.
                        SdkLog.logi(null, "YiXuanLoader onAdRenderSuccess");
                    }

                    @Override
                    public void onAdClicked(View view) {
                        SdkLog.logi(null, "YiXuanLoader onAdClicked");
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdLoaded(List<ExpressAd> list) {
                        // Only the first ad in the list is used. A null or empty list goes
                        // straight to the fallback at the end of this method.
                        if (list != null && list.size() > 0) {
                            SdkLog.logi(null, "YiXuanLoader onAdReady");
                            ExpressAd ad = list.get(0);
                            // Stored before the tag check, so feedAd holds the delivered ad even
                            // when that ad is rejected below.
                            feedAd = (FeedAdView) ad;
                            if (ad.getSdkTag().equals("bayes")) {
                                // Ads with pattern type 5 or 6 get a media listener whose
                                // callbacks are all empty, so video progress is not forwarded
                                // anywhere.
                                if (feedAd.getAdPatternType() == 6 || feedAd.getAdPatternType() == 5) {
                                    feedAd.setMediaListener(new NativeVideoListener() {

                                        @Override
                                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                                        }

                                        @Override
                                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError2 adError2) {

                                        }

                                        @Override
                                        public void onVideoInit(NativeExpressADView nativeExpressADView) {

                                        }

                                        @Override
                                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                                        }

                                        @Override
                                        public void onVideoPause(NativeExpressADView nativeExpressADView) {

                                        }

                                        @Override
                                        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                                        }

                                        @Override
                                        public void onVideoStart(NativeExpressADView nativeExpressADView) {
                                        }
                                    });
                                }
                                // The view is attached first, then sized to adWidth wide with
                                // wrap-content height.
                                bannerContainer.addView(feedAd.getNativeExpressADView());
                                feedAd.setAdSize(new AdSize(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }
                                // Returning here skips the fallback below. The fallback is reached
                                // only for a null or empty list or a non-"bayes" ad.
                                return;
                            }
                        }
                        loadNextOrFail();
                        reportLoadError("onAdLoaded");

                        SdkLog.logi(null, "YiXuanLoader onAdLoaded list is null");
                    }
                });
        feedAd2.loadAd();
    }

    @Override
    protected void doShow() {
        if (feedAd != null) {
            feedAd.render();
        }
    }

    @Override
    protected boolean isVideoAd() {
        return false;
    }
}
