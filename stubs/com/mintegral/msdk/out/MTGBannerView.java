// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk.out;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mintegral.msdk.StandInMtg;

import adstandin.StandInAds;

/** Banner view: load answers onLoadSuccessed (or onLoadFailed); impression when attached, click when tapped. */
public class MTGBannerView extends FrameLayout {
    private String unitId;
    private BannerAdListener listener;

    public MTGBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandInMtg.noUnitId(unitId)) {
                listener.onLoadFailed(StandInAds.ERROR_NO_CODE_ID_MSG);
                return;
            }
            View ad = StandInAds.adView(getContext(), StandInMtg.title(unitId));
            removeAllViews();
            addView(ad);
            StandInAds.whenTapped(ad, () -> {
                if (listener != null) listener.onClick();
            });
            StandInAds.whenShown(this, () -> {
                if (listener != null) listener.onLogImpression();
            });
            listener.onLoadSuccessed();
        });
    }

    public void release() {
        listener = null;
        removeAllViews();
    }
}
