package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * The aggregator's GDT full-screen video supplier. The loaded ad is handed back as an SdkAd whose
 * showAd() shows it full screen; the app's own media listener, if set, hears the video events
 * too.
 */
public class GdtInterstitialAd implements SdkAd {
    private final Activity activity;
    private final FullScreenVideoCallback callback;
    private final AdSpotConfig supplier;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private UnifiedInterstitialAD interstitialAD;

    public GdtInterstitialAd(Activity activity, FullScreenVideoCallback callback, AdSpotConfig supplier) {
        this.activity = activity;
        this.callback = callback;
        this.supplier = supplier;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAd() {
        interstitialAD = new UnifiedInterstitialAD(activity, supplier.mediaid, supplier.adspotid, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                callback.adapterAdDidLoaded(GdtInterstitialAd.this);
            }

            @Override
            public void onVideoCached() {
                callback.adapterVideoCached();
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLog2.AdvanceErr("gdt interstitial onNoAD: " + adError.getErrorCode() + " " + adError.getErrorMsg());
                callback.adapterDidFailed();
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                callback.adapterDidShow();
            }

            @Override
            public void onADClicked() {
                callback.adapterDidClicked();
            }

            @Override
            public void onADClosed() {
                callback.adapterClose();
            }
        });
        if (videoOption != null) {
            interstitialAD.setVideoOption(videoOption);
        }
        interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoStart() {
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }

            @Override
            public void onVideoComplete() {
                callback.adapterVideoComplete();
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError(AdError adError) {
                if (mediaListener != null) {
                    mediaListener.onVideoError(adError);
                }
            }
        });
        interstitialAD.loadFullScreenAD();
    }

    @Override
    public String getSdkTag() {
        return "gdt";
    }

    @Override
    public void showAd() {
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
    }
}
