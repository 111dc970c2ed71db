// Stand-in for the GDT (qq.e) ad SDK: only the members the project calls.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.StandInGdt;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAds;

/**
 * Splash: fetchAdOnly answers onADLoaded (or onNoAD); showAd puts the ad into the container,
 * which reports present and exposure when shown, click when tapped and dismissed after 5 s.
 */
public class SplashAD {
    private static final long SHOW_TIME = 5000;

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandInAds.post(() -> {
            AdError error = StandInGdt.check(posId);
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        View ad = StandInGdt.fill(container, posId);
        StandInAds.whenTapped(ad, listener::onADClicked);
        StandInAds.whenShown(ad, () -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(SHOW_TIME);
            StandInAds.postDelayed(listener::onADDismissed, SHOW_TIME);
        });
    }
}
