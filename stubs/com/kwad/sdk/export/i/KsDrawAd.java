// Stand-in for the KuaiShou (kwad) ad SDK: only the members the project calls.
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;

import adstandin.StandInAds;

/** Draw (full-height video) ad the SDK draws: one view, shown when attached, clicked when tapped. */
public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }

    private final String posId;
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(String posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = StandInAds.adView(context, StandInAds.title("KuaiShou", posId));
            StandInAds.whenShown(drawView, () -> {
                if (listener != null) listener.onAdShow();
            });
            StandInAds.whenTapped(drawView, () -> {
                if (listener != null) listener.onAdClicked();
            });
        }
        return drawView;
    }
}
