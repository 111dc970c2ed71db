package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * Template (express) feed of the aggregator, with the same supplier chain as BannerAd. Only the
 * platform supplier ("bayes") serves this kind (its ads are FeedAdView); any other supplier counts
 * as failed and the next one is tried.
 */
public class FeedAd2 extends BaseAd implements NativeExpressCallback {

    private ExpressAdListener listener;
    private int expressViewWidth = 300;
    private int expressViewHeight = 0;
    private int csjImageWidth = 640;
    private int csjImageHeight = 320;
    private boolean gdtFullWidth;
    private boolean gdtAutoHeight;
    private int gdtMaxVideoDuration = 60;

    public FeedAd2(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }

    public FeedAd2 setExpressViewAcceptedSize(int width, int height) {
        expressViewWidth = width;
        expressViewHeight = height;
        return this;
    }

    public FeedAd2 setGdtFullWidth(boolean fullWidth) {
        gdtFullWidth = fullWidth;
        return this;
    }

    public FeedAd2 setGdtAutoHeight(boolean autoHeight) {
        gdtAutoHeight = autoHeight;
        return this;
    }

    public FeedAd2 setCsjImageAcceptedSize(int width, int height) {
        csjImageWidth = width;
        csjImageHeight = height;
        return this;
    }

    public FeedAd2 setAdListener(ExpressAdListener listener) {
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
            if ("bayes".equals(currentSupplier.sdkTag)) {
                new FeedAdView(activity, this, currentSupplier).loadAd();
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

    @Override
    public void selectSdkSupplierFailed() {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void adapterAdDidLoaded(List<ExpressAd> ads) {
        reportAdLoaded();
        if (listener != null) {
            listener.onAdLoaded(ads);
        }
    }

    @Override
    public void adapterRenderSuccess(View adView) {
        if (listener != null) {
            listener.onAdRenderSuccess(adView);
        }
    }

    @Override
    public void adapterRenderFailed(View adView) {
        if (listener != null) {
            listener.onAdRenderFailed(adView);
        }
    }

    @Override
    public void adapterDidShow(View adView) {
        reportAdShow();
        if (listener != null) {
            listener.onAdShow(adView);
        }
    }

    @Override
    public void adapterDidClicked(View adView) {
        reportAdClicked();
        if (listener != null) {
            listener.onAdClicked(adView);
        }
    }

    @Override
    public void adapterDidClosed(View adView) {
        if (listener != null) {
            listener.onAdClose(adView);
        }
    }

    @Override
    public void adapterDidFailed() {
        reportAdFailed();
        selectSdkSupplier();
    }

    @Override
    public int getCsjImageWidth() {
        return csjImageWidth;
    }

    @Override
    public int getCsjImageHeight() {
        return csjImageHeight;
    }

    @Override
    public int getGdtMaxVideoDuration() {
        return gdtMaxVideoDuration;
    }

    @Override
    public boolean getGdtAutoHeight() {
        return gdtAutoHeight;
    }

    @Override
    public boolean getGdtFullWidth() {
        return gdtFullWidth;
    }

    @Override
    public int getExpressViewWidth() {
        return expressViewWidth;
    }

    @Override
    public int getExpressViewHeight() {
        return expressViewHeight;
    }
}
