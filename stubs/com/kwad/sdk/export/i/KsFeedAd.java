// Stand-in for the KuaiShou (kwad) ad SDK: only the members the project calls.
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;

import adstandin.StandInAds;

/** Feed ad the SDK draws: one view, shown when attached, clicked when tapped. */
public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    private final String posId;
    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd(String posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = StandInAds.adView(context, StandInAds.title("KuaiShou", posId));
            StandInAds.whenShown(feedView, () -> {
                if (listener != null) listener.onAdShow();
            });
            StandInAds.whenTapped(feedView, () -> {
                if (listener != null) listener.onAdClicked();
            });
        }
        return feedView;
    }
}
