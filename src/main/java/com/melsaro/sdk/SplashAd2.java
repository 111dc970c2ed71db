package com.melsaro.sdk;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Splash of the aggregator, with the same supplier chain as BannerAd. Only the platform supplier
 * ("bayes") serves this kind: the platform splash is fetched and shown in the container at once.
 * Any other supplier counts as failed and the next one is tried. The skip view (may be null) shows
 * the countdown with the skip text, a template with one %d for the seconds.
 */
public class SplashAd2 extends BaseAd implements SplashAdCallback {

    /** How long the platform may take to fetch the splash, in ms. */
    private static final int FETCH_DELAY = 5000;

    private final ViewGroup container;
    private final TextView skipView;
    private SplashAdListener listener;
    private String skipText = "%d 跳过";
    private SplashAdWrapper platformSplash;
    private Drawable logoImage;
    private Drawable holderImage;

    public SplashAd2(Activity activity, String appId, String posId, ViewGroup container, TextView skipView) {
        super(activity, appId, posId);
        this.container = container;
        this.skipView = skipView;
    }

    public SplashAd2 setSkipText(String skipText) {
        this.skipText = skipText;
        return this;
    }

    public SplashAd2 setAdListener(SplashAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void selectSdkSupplier() {
        try {
            if (suppliers == null || suppliers.isEmpty()) {
                AdLog2.AdvanceLog("No SDK");
                if (listener != null) {
                    listener.onAdFailed();
                }
                return;
            }
            currentSupplier = suppliers.get(0);
            AdLog2.AdvanceLog("select sdk:" + currentSupplier.id);
            suppliers.remove(0);
            if (requester != null) {
                requester.reportToUrls(currentSupplier.loadedtk);
            }
            if (listener != null) {
                listener.onSdkSelected(currentSupplier.sdkTag);
            }
            if ("bayes".equals(currentSupplier.sdkTag)) {
                loadPlatformAd();
            } else {
                adapterDidFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdFailed();
            }
        }
    }

    private void loadPlatformAd() {
        platformSplash = new SplashAdWrapper(activity, currentSupplier.adspotid, skipView, FETCH_DELAY, new SplashListener() {
            @Override
            public void onADTick(long tickTime) {
                if (skipView != null) {
                    skipView.setText(String.format(skipText, Math.round(tickTime / 1000f)));
                }
            }

            @Override
            public void onADPresent() {
                adapterDidSucceed();
            }

            @Override
            public void onADDismissed() {
                adapterDidTimeOver();
            }

            @Override
            public void onADExposure() {
                adapterDidShow();
            }

            @Override
            public void onADClicked() {
                adapterDidClicked();
            }

            @Override
            public void onNoAD(AdError2 error) {
                adapterDidFailed();
            }
        });
        if (logoImage != null) {
            platformSplash.setLogoImage(logoImage);
        }
        if (holderImage != null) {
            platformSplash.setSplashHolderImage(holderImage);
        }
        platformSplash.fetchAndShowIn(container);
    }

    @Override
    public void selectSdkSupplierFailed() {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void adapterDidSucceed() {
        reportAdLoaded();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void adapterDidShow() {
        reportAdShow();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void adapterDidClicked() {
        reportAdClicked();
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void adapterDidTimeOver() {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    }

    @Override
    public void adapterDidSkip() {
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    @Override
    public void adapterDidFailed() {
        reportAdFailed();
        if (platformSplash != null) {
            platformSplash.destroy();
            platformSplash = null;
        }
        selectSdkSupplier();
    }

    @Override
    public Drawable getLogoImage() {
        return logoImage;
    }

    @Override
    public Drawable getHolderImage() {
        return holderImage;
    }

    @Override
    public boolean getCsjShowAsExpress() {
        return false;
    }

    @Override
    public float getCsjExpressViewWidth() {
        return 0;
    }

    @Override
    public float getCsjExpressViewHeight() {
        return 0;
    }

    @Override
    public int getCsjAcceptedSizeWidth() {
        return 1080;
    }

    @Override
    public int getCsjAcceptedSizeHeight() {
        return 1920;
    }
}
