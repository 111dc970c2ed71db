// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: the base of an ad type's loader. A request answers on the main thread with ads built from
// the slot (its code id names the ad; its picture comes from the app's server, its landing page is a placeholder), kept by ad id.
package com.xm.sdk.ads.business.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melsaro.sdk.ApiRequestHelper;
import com.melsaro.sdk.SceneAdSdk;
import com.my.sxg.core_framework.net.okhttputils.HttpRequestManager;
import com.my.sxg.core_framework.utils.CoreUtils;
import com.xm.sdk.ads.common.bean.Ads;
import com.xm.sdk.ads.common.bean.AdsExtra;
import com.xm.sdk.ads.common.bean.Pic;
import com.xm.sdk.ads.open.api.WSAdNative;
import com.xm.sdk.ads.open.api._native.AdSlot;
import com.xm.sdk.ads.open.api.splash.WSSplashAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AdTrackable {

    public static final int ERROR_NO_CODE_ID = -1003001;
    public static final int ERROR_NO_AD = -1003002;

    protected AdSlot adSlot;
    private final Map<String, Ads> ads = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger served = new AtomicInteger();

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public abstract AdInfo createAd(Context context, String adId);

    public abstract boolean isInvalidAd(Ads adEntity);

    public abstract int[] getAdTypes();

    public abstract long getTimeout();

    public Ads getAds(String adId) {
        return adId == null ? null : ads.get(adId);
    }

    public Ads getTrackData(String adId) {
        return getAds(adId);
    }

    /** An ad whose data is gone or invalid is not bound. */
    public boolean shouldSkip(Ads trackData, AdInfo adInfo) {
        return trackData == null || isInvalidAd(trackData) || adInfo.isInvalid();
    }

    protected boolean isValidRequest(Context context, AdSlot adSlot, WSAdNative.SplashAdListener listener) {
        if (listener == null) {
            return false;
        }
        if (context == null || adSlot == null) {
            listener.onError(ERROR_NO_CODE_ID, "context or adSlot is null");
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    protected <T extends AdInfo> void requestAds(final String requestId, final Context context,
                                                  final AdCallbacks.AdLoadCallback<CopyOnWriteArrayList<T>> callback) {
        final String codeId = adSlot == null ? null : adSlot.getCodeId();
        final Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (!HttpRequestManager.getInstance().finish(requestId)) {
                    return;
                }
                if (CoreUtils.isEmpty(codeId)) {
                    callback.onFailed(ERROR_NO_CODE_ID, "code id is empty");
                    return;
                }
                String adId = codeId + "-" + served.incrementAndGet();
                ads.put(adId, new Ads(adId, new Pic(ApiRequestHelper.getHost(SceneAdSdk.isDebug()) + "download/" + codeId + ".png"),
                        new AdsExtra(5000L), "http://splash.example/landing/" + codeId, null, 2));
                AdInfo ad = createAd(context, adId);
                if (ad == null) {
                    callback.onFailed(ERROR_NO_AD, "no ad");
                    return;
                }
                CopyOnWriteArrayList<T> list = new CopyOnWriteArrayList<>();
                list.add((T) ad);
                callback.onLoaded(list);
            }
        };
        HttpRequestManager.getInstance().add(requestId, new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacks(answer);
            }
        });
        mainHandler.post(answer);
    }

    protected void notifyLoadError(WSAdNative.SplashAdListener listener, int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    protected void notifyLoadSuccess(WSAdNative.SplashAdListener listener, WSSplashAd ad) {
        if (listener == null) {
            return;
        }
        if (ad == null) {
            listener.onError(ERROR_NO_AD, "no ad");
        } else {
            listener.onSplashAdLoad(ad);
        }
    }
}
