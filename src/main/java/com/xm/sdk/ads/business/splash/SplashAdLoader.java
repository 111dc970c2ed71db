/*
 * Loads splash ads for the host app through the shared AdTrackable request flow and reports the
 * outcome to a SplashAdListener. One lazily built singleton holds the slot and timeout of the
 * latest load, and createSplashAd later passes that slot to each SplashAdImpl. Each load races the
 * request result against a main-looper timeout. A per-load flag lets only the first of loaded,
 * failed or timeout reach the listener, and a timeout also cancels the HTTP request by its tag.
 */
package com.xm.sdk.ads.business.splash;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.my.sxg.core_framework.net.okhttputils.HttpRequestManager;
import com.my.sxg.core_framework.utils.CoreUtils;
import com.my.sxg.core_framework.utils.MainHandler;
import com.xm.sdk.ads.business.AdValidator;
import com.xm.sdk.ads.business.base.AdCallbacks;
import com.xm.sdk.ads.business.base.AdInfo;
import com.xm.sdk.ads.business.base.AdTrackable;
import com.xm.sdk.ads.common.config.AdsConfig;
import com.xm.sdk.ads.common.bean.Ads;
import com.xm.sdk.ads.open.api.WSAdNative;
import com.xm.sdk.ads.open.api._native.AdSlot;
import com.xm.sdk.ads.open.api.splash.WSSplashAd;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description   :广告具体业务
 */

public class SplashAdLoader extends AdTrackable {
    /**
     * Shared by all loads and overwritten by each one; setAdSlot never lets it fall below the
     * default.
     */
    private long timeoutMillis = AdsConfig.DEFAULT_SPLASH_TIMEOUT;

    private static SplashAdLoader instance;
    private SplashAdLoader() {
    }

    /**
     * The null check is repeated inside the class lock, so first callers that race do not each
     * build an instance.
     */
    public static SplashAdLoader getInstance() {
        if (instance == null) {
            synchronized (SplashAdLoader.class) {
                if (instance == null) {
                    instance = new SplashAdLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public AdInfo createAd(Context context, String adId) {
        return createSplashAd(context, adId);
    }

    private void setAdSlot(AdSlot adSlot, long timeoutMillis) {
        super.setAdSlot(adSlot);
        // A shorter requested timeout is raised to the default; a longer one is kept.
        this.timeoutMillis = Math.max(timeoutMillis, AdsConfig.DEFAULT_SPLASH_TIMEOUT);
    }

    public void loadSplashAd(Context context, AdSlot adSlot,WSAdNative.SplashAdListener listener) {
        this.loadSplashAd(context, adSlot, listener, AdsConfig.DEFAULT_SPLASH_TIMEOUT);
    }

    public void loadSplashAd(Context context, AdSlot adSlot,WSAdNative.SplashAdListener listener, long timeoutMillis) {
        if (!isValidRequest(context, adSlot, listener)) {
            return;
        }
        // Stores the slot on the shared loader before requesting, because createSplashAd reads it
        // when the ads come back.
        this.setAdSlot(adSlot, timeoutMillis);
        // This flag belongs to this load. Whichever of load, failure or
        // timeout arrives first reports, and the others are dropped.
        final AtomicBoolean callbackInvoked = new AtomicBoolean(false);
        // This load's timeout is posted on its own handler, so another load leaves it alone.
        final MainHandler loadHandler = new MainHandler(Looper.getMainLooper());
        // Milliseconds since boot, as text; the request is tagged with it so the timeout can
        // cancel it.
        final String requestId = ""+ SystemClock.elapsedRealtime();
        requestAds(requestId, context,new AdCallbacks.AdLoadCallback<CopyOnWriteArrayList<WSSplashAd>>() {
            @Override
            public void onLoaded(CopyOnWriteArrayList<WSSplashAd> wsSplashAds) {
                // Clears the pending work on this load's handler, where only the timeout task was
                // posted.
                loadHandler.removeAllCallbacks(null);
                if (callbackInvoked.get()){
                    return;
                }
                callbackInvoked.set(true);
                if (CoreUtils.isNull(wsSplashAds)){
                    notifyLoadError(listener,-1003003,"");
                    return;
                }
                // Only the first ad of the list is handed to the listener.
                notifyLoadSuccess(listener, wsSplashAds.get(0));
            }
            @Override
            public void onFailed( int errCode, String errMsg) {
                loadHandler.removeAllCallbacks(null);
                if (callbackInvoked.get()){
                    return;
                }
                callbackInvoked.set(true);
                notifyLoadError(listener, errCode,errMsg);
            }
        });
        // The guard and the delay below both use the floored field.
        if (this.timeoutMillis > 0) {
            loadHandler.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callbackInvoked.get()) {
                        return;
                    }
                    callbackInvoked.set(true);
                    // Cancels the in-flight request by its tag before reporting the timeout.
                    HttpRequestManager.getInstance().cancelTag(requestId);
                    notifyTimeout(listener);
                }
            }, this.timeoutMillis);
        }
    }

    private void notifyTimeout(WSAdNative.SplashAdListener listener) {
        if (!CoreUtils.isNull(listener)){
            listener.onTimeout();
        }
    }

    @Override
    public boolean isInvalidAd(Ads adEntity) {
        return AdValidator.isInvalid(adEntity);
    }

    /**
     * Returns null for an empty id, or when newInstance rejects the context or the cached ad; uses
     * the slot of the most recent load.
     */
    protected WSSplashAd createSplashAd(Context context, String adId) {
        if (CoreUtils.isEmpty(adId)) {
            return null;
        }
        return SplashAdImpl.newInstance(context, adSlot, adId);
    }

    @Override
    public int[] getAdTypes() {
        return new int[]{2};
    }

    @Override
    public long getTimeout() {
        // Floored again, so callers never see less than the default.
        return Math.max(this.timeoutMillis, AdsConfig.DEFAULT_SPLASH_TIMEOUT);
    }

}
