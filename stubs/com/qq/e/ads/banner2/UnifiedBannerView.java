// Stand-in for the GDT (qq.e) ad SDK: only the members the project calls.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.StandInGdt;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAds;

/** Banner view: loadAD answers onADReceive (or onNoAD); exposure when attached, click when tapped. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAds.post(() -> {
            AdError error = StandInGdt.check(posId);
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            StandInAds.whenTapped(StandInGdt.fill(this, posId), listener::onADClicked);
            StandInAds.whenShown(this, listener::onADExposure);
            listener.onADReceive();
        });
    }

    public void destroy() {
    }
}
