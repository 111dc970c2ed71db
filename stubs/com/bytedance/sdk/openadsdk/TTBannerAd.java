// Stand-in for the CSJ (bytedance openadsdk) ad SDK: only the members the project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstandin.StandInAds;

/** Banner: a view built from the request; shown when attached, clicked when tapped. */
public class TTBannerAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final View bannerView;
    private AdInteractionListener listener;

    TTBannerAd(Context context, String codeId) {
        bannerView = StandInAds.adView(context, StandInAds.title("CSJ", codeId));
        StandInAds.whenShown(bannerView, () -> {
            if (listener != null) listener.onAdShow(bannerView, 3);
        });
        StandInAds.whenTapped(bannerView, () -> {
            if (listener != null) listener.onAdClicked(bannerView, 3);
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
