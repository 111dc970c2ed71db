/*
 * Requests feed ads from KsAdSDK, keeps the first one and forwards its clicks and impressions to
 * the AdEventListener. doShow attaches the ad's feed view to the banner container that
 * bannerHolder holds, and only after a load has filled feedAd. Errors and empty lists hand off to
 * loadNextOrFail, and errors are reported as "code-message".
 */
package com.melsaro.sdk;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFeedAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

/**
 * Description: <快手信息流加载器><br>
 */
public class KuaiShouType4Loader extends KuaishouBaseLoader {
    /**
     * Null until onFeedAdLoad receives a non-empty list, and doShow does nothing while it is null.
     */
    private KsFeedAd feedAd;

    public KuaiShouType4Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getAdManager().loadFeedAd(reportFill(), new IAdRequestManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkLog.loge(null, "KuaiShouLoader onError, code: " + i + ", message: " + s);
                loadNextOrFail();
                reportLoadError(i + "-" + s);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                SdkLog.loge(null, "onFeedAdLoad");
                // Only the first ad is kept, and a null or empty list counts as no fill.
                if (list != null && list.size() > 0) {
                    feedAd = list.get(0);
                    // The listener is attached before onAdLoaded is reported.
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            SdkLog.logi(null, "ksloader onAdClicked");
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            SdkLog.logi(null, "ksloader onAdShow");
                            if (listener != null) {
                                listener.onAdShowed();
                            }
                        }

                        // Dislike clicks are ignored: there is no listener call and the view is
                        // not removed.
                        @Override
                        public void onDislikeClicked() {

                        }
                    });
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    loadNextOrFail();
                }
            }
        });
    }

    @Override
    protected void doShow() {
        if (feedAd != null) {
            // A view that already has a parent is not added again, because Android's addView
            // throws IllegalStateException for a child that already has one; repeated doShow calls
            // therefore leave a single attachment.
            if (feedAd.getFeedView(activity).getParent() == null) {
                // Without a holder or a container, the view stays unattached and nothing reports
                // it.
                if (bannerHolder != null && bannerHolder.getBannerContainer() != null) {
                    bannerHolder.getBannerContainer().addView(feedAd.getFeedView(activity));
                }
            }

        }
    }
}
