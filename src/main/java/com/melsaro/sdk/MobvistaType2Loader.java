/*
 * Builds a Mintegral MtgNativeHandler from the native properties for adSourceId and adSourceExtra
 * and asks it for a single ad. It wraps the first returned Campaign, together with the handler and
 * the listener, in a CampaignNativeAdWrapper stored in nativeAdData, which renderBanner draws when
 * the ad is shown. Load errors are reported and then handed to loadNextOrFail, and clicks reach
 * the AdEventListener. The tracking listener only logs download and redirection steps, and
 * MobvistaType3Loader reuses this load path unchanged.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;
import java.util.Map;

/**
 * Description: <mobvista feedads加载器><br>
 */
public class MobvistaType2Loader extends AdLoader2 {

    /**
     * Created anew on each loadAfterInit and passed into the wrapper, so the loaded ad keeps a
     * reference to the handler that fetched it.
     */
    private MtgNativeHandler nativeAdHandler;

    public MobvistaType2Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }

    @Override
    protected void loadAfterInit() {
        Map<String, Object> nativeProperties = MtgNativeHandler.getNativeProperties(adSourceId, adSourceExtra);
        // Limits the request to one ad, in line with using only the first campaign.
        nativeProperties.put("ad_num", 1);
        // Uses application, not the activity, as the handler's context.
        nativeAdHandler = new MtgNativeHandler(nativeProperties, application);
        nativeAdHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> list, int i) {
                SdkLog.logi(null, "Mob onAdLoaded");
                // A null or empty list counts as no fill.
                if (list != null && list.size() > 0) {
                    Campaign campaign = list.get(0);
                    nativeAdData = new CampaignNativeAdWrapper(campaign, nativeAdHandler, listener);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    loadNextOrFail();
                }
            }

            @Override
            public void onAdLoadError(String errorMsg) {
                SdkLog.logi(null, "Mob onAdLoadError : " + errorMsg);
                // Here the error is reported before loadNextOrFail runs.
                reportLoadError(errorMsg);
                loadNextOrFail();
            }

            @Override
            public void onAdClick(Campaign campaign) {
                SdkLog.logi(null, "Mob onAdClick : ");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
                SdkLog.logi(null, "Mob onAdFramesLoaded : ");
            }

            @Override
            public void onLoggingImpression(int i) {
                // The impression callback is only logged and is not forwarded to the listener.
                SdkLog.logi(null, "Mob onLoggingImpression : ");
            }
        });
        nativeAdHandler.setTrackingListener(new NativeListener.NativeTrackingListener() {
            @Override
            public void onDismissLoading(Campaign campaign) {

            }

            @Override
            public void onDownloadFinish(Campaign campaign) {
                SdkLog.logi(null, "Mob finish : ");
            }

            @Override
            public void onDownloadProgress(int i) {
                SdkLog.logi(null, "Mob progress : " + i);
            }

            @Override
            public void onDownloadStart(Campaign campaign) {
                SdkLog.logi(null, "Mob start : ");
            }

            @Override
            public void onFinishRedirection(Campaign campaign, String url) {
                SdkLog.logi(null, "Mob onFinishRedirection : ");
            }

            @Override
            public boolean onInterceptDefaultLoadingDialog() {
                // Returning false declines to intercept the loading dialog.
                return false;
            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String url) {
                SdkLog.logi(null, "Mob onRedirectionFailed : ");
            }

            @Override
            public void onShowLoading(Campaign campaign) {

            }

            @Override
            public void onStartRedirection(Campaign campaign, String url) {
                SdkLog.logi(null, "Mob onStartRedirection : ");
            }
        });
        // The load starts only after both listeners are registered.
        nativeAdHandler.load();
    }

    @Override
    protected void doShow() {
        renderBanner();
    }
}
