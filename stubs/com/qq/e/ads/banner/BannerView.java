// Stand-in for the GDT (qq.e) ad SDK: only the members the project calls.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.StandInGdt;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAds;

/** Banner view: loadAD answers onADReceiv (or onNoAD); exposure when attached, click when tapped. */
public class BannerView extends FrameLayout {
    private final String posId;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.posId = posId;
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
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
            StandInAds.whenTapped(StandInGdt.fill(this, posId), () -> listener.onADClicked());
            StandInAds.whenShown(this, () -> listener.onADExposure());
            listener.onADReceiv();
        });
    }
}
