/*
 * Shows a banner by walking a list of ad suppliers that BaseAd fetches and sorts.
 * selectSdkSupplier pops the head supplier, fires its loaded tracking URLs and starts the gdt, csj
 * or platform ("bayes") adapter into the given container. Adapters report back through the
 * BannerAdCallback methods, which fire the matching tracking list of currentSupplier and forward
 * to the BannerAdListener. A failure moves on to the next supplier, and an empty list ends in
 * onAdFailed. Sizes and the refresh interval set here reach adapters through the overridden
 * getters.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerAd extends BaseAd implements BannerAdCallback {
    private ViewGroup container;
    private BannerAdListener listener;
    private GdtBannerAd gdtBannerAd;
    /**
     * Default csj banner size, read back through getCsjAcceptedSizeWidth and
     * getCsjAcceptedSizeHeight; the express-view pair below is kept separately and has its own
     * setter.
     */
    private int csjAcceptedWidth = 640;
    private int csjAcceptedHeight = 100;
    /**
     * Refresh interval handed to adapters through getRefreshInterval; this class stores it without
     * interpreting its unit.
     */
    private int refreshInterval = 30;
    private int csjExpressViewAcceptedWidth=640;
    private int csjExpressViewAcceptedHeight=100;

    public BannerAd(Activity activity, ViewGroup container, String appId, String posId) {
        super(activity, appId, posId);
        this.container = container;
    }

    public BannerAd setCsjAcceptedSize(int width, int height) {
        csjAcceptedWidth = width;
        csjAcceptedHeight = height;
        return this;
    }

    public BannerAd setRefreshInterval(int interval) {
        refreshInterval = interval;
        return this;
    }

    @Override
    public int getRefreshInterval() {
        return refreshInterval;
    }

    @Override
    public int getCsjAcceptedSizeWidth() {
        return csjAcceptedWidth;
    }

    @Override
    public int getCsjAcceptedSizeHeight() {
        return csjAcceptedHeight;
    }

    public BannerAd setCsjExpressViewAcceptedSize(int width, int height) {
        csjExpressViewAcceptedWidth = width;
        csjExpressViewAcceptedHeight = height;
        return this;
    }

    @Override
    public int getCsjExpressViewAcceptedWidth(){
        return csjExpressViewAcceptedWidth;
    }

    @Override
    public int getCsjExpressViewAcceptedHeight(){
        return csjExpressViewAcceptedHeight;
    }

    public void setAdListener(BannerAdListener adListener) {
        this.listener = adListener;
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
            // Suppliers are consumed head first from the list BaseAd sorted, and removing the
            // chosen entry lets a later adapterDidFailed pick the next one. E.g. with [gdt, csj],
            // gdt fails, its failed URLs fire and csj is taken; if csj also fails the list is
            // empty and onAdFailed is sent.
            currentSupplier = suppliers.get(0);
            AdLog2.AdvanceLog("select sdk:" + currentSupplier.id);
            suppliers.remove(0);

            // The loaded tracking list fires as soon as a supplier is picked, before its adapter
            // has loaded anything.
            if (requester != null) {
                requester.reportToUrls(currentSupplier.loadedtk);
            }
            if ("bayes".equals(currentSupplier.sdkTag)) {
                loadPlatformAd();
            } else if ("gdt".equals(currentSupplier.sdkTag)) {
                loadGdtAd();
            } else if ("csj".equals(currentSupplier.sdkTag)) {
                loadCsjAd();
            } else {
                // An unknown sdkTag is handled like an adapter failure, so it is reported and
                // skipped rather than ending the waterfall.
                adapterDidFailed();
            }
        } catch (Exception e) {
            // An exception thrown while selecting ends the chain with onAdFailed, without trying
            // the remaining suppliers.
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

    /**
     * Errors while constructing or loading an adapter count as a failure of this supplier and fall
     * through to the next one, as in the gdt and csj loaders below.
     */
    private void loadPlatformAd() {
        try {
            PlatformBannerAd platformBannerAd = new PlatformBannerAd(activity, container, this, currentSupplier);
            platformBannerAd.loadAd();
        } catch (Throwable t) {
            t.printStackTrace();
            adapterDidFailed();
        }
    }

    private void loadGdtAd() {
        try {
            // Only the gdt adapter is kept in a field, so that destroy can release it.
            gdtBannerAd = new GdtBannerAd(activity, container, this, currentSupplier);
            gdtBannerAd.loadAd();
        } catch (Throwable t) {
            t.printStackTrace();
            adapterDidFailed();
        }
    }

    private void loadCsjAd() {
        try {
            CsjBannerAd csjBannerAd = new CsjBannerAd(activity, container, this, currentSupplier);
            csjBannerAd.loadAd();
        } catch (Throwable t) {
            t.printStackTrace();
            adapterDidFailed();
        }
    }

    /**
     * Only records success; BannerAdListener has no load callback, so nothing is forwarded to the
     * app.
     */
    @Override
    public void adapterDidSucceed() {
        if (requester != null && currentSupplier != null) {
            requester.reportToUrls(currentSupplier.succeedtk);
        }
    }

    @Override
    public void adapterDidShow() {
        if (requester != null && currentSupplier != null) {
            requester.reportToUrls(currentSupplier.imptk);
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void adapterDidFailed() {
        if (requester != null && currentSupplier != null) {
            requester.reportToUrls(currentSupplier.failedtk);
        }
        selectSdkSupplier();
    }

    @Override
    public void adapterDidClicked() {
        if (requester != null && currentSupplier != null) {
            requester.reportToUrls(currentSupplier.clicktk);
        }
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * Forwarded to the listener without any tracking report.
     */
    @Override
    public void adapterDidDislike() {
        if (listener != null) {
            listener.onDislike();
        }
    }

    /**
     * Releases only a gdt banner, and only while gdt is the current supplier; the other adapters
     * are not retained by this class.
     */
    public void destroy() {
        try {
            if (currentSupplier != null && "gdt".equals(currentSupplier.sdkTag)) {
                if (gdtBannerAd != null) {
                    gdtBannerAd.destroy();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
