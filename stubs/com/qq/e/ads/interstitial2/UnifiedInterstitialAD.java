// Stand-in for the GDT (qq.e) ad SDK: only the members the project calls.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.StandInGdt;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAds;

/**
 * Interstitial (picture or full-screen video): load answers onADReceive (or onNoAD); show opens a
 * full-screen dialog, a video one "plays" to the end; tap = click (and the app's download), close =
 * onADClosed.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Video play options; the stand-in's video takes none. */
    public void setVideoOption(com.qq.e.ads.cfg.VideoOption videoOption) {
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean video) {
        StandInAds.post(() -> {
            AdError error = StandInGdt.check(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADReceive();
            if (video) {
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        StandInAds.showFullScreen(activity, StandInGdt.title(posId),
                () -> {
                    listener.onADOpened();
                    listener.onADExposure();
                },
                this::clicked, listener::onADClosed);
    }

    /** A tap downloads the advertised app. */
    private void clicked() {
        StandInGdt.download(activity, posId);
        listener.onADClicked();
    }

    public void showFullScreenAD(Activity activity) {
        StandInAds.showFullScreen(activity, StandInGdt.title(posId),
                () -> {
                    listener.onADOpened();
                    listener.onADExposure();
                    if (mediaListener != null) {
                        mediaListener.onVideoStart();
                        mediaListener.onVideoComplete();
                    }
                },
                this::clicked, listener::onADClosed);
    }
}
