/*
 * Requests one full-screen video ad from the Csj SDK for an ad spot and relays the outcome to a
 * FullScreenVideoCallback. loadAd initializes the SDK with the spot's media id, optionally asks
 * for permissions, builds an AdSlot from the spot id and the activity's current orientation, and
 * starts the load through a TTAdNative. A loaded ad is wrapped in a CsjFullScreenAd and handed to
 * adapterAdDidLoaded, and caching is forwarded as adapterVideoCached. SDK errors and any exception
 * thrown during setup both end in adapterDidFailed.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoLoader {
    private Activity activity;
    private AdSpotConfig mediaConfig;
    private FullScreenVideoCallback listener;
    /**
     * Reassigned on every loadAd call; keeping it in a field leaves the native loader referenced
     * after loadAd returns.
     */
    private TTAdNative csjAdNative;

    /**
     * Only stores its arguments; nothing is requested until loadAd. listener may be null, because
     * each callback below checks it before use.
     */
    public FullScreenVideoLoader(Activity activity, FullScreenVideoCallback listener, AdSpotConfig mediaConfig) {
        this.activity = activity;
        this.listener = listener;
        this.mediaConfig = mediaConfig;
    }

    public void loadAd() {
        try {
            // A null mediaConfig throws here, and the catch block below turns that into
            // adapterDidFailed.
            CsjInitializer.initCsj(activity,mediaConfig.mediaid);
            // 获取TTAdManager全局单例，调用createAdNative前需先完成初始化
            TTAdManager csjSDK = TTAdSdk.getAdManager();
            // Permission prompting happens only when the global AdSdkConfig flag asks for it.
            if (AdSdkConfig.getInstance().isNeedPermissionCheck()) {
                csjSDK.requestPermissionIfNecessary(activity);
            }

            csjAdNative = csjSDK.createAdNative(activity.getApplicationContext());

            // 竖屏为1，横屏为2
            boolean isVertical = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // Any orientation other than portrait, including undefined, maps to 2, so the request
            // asks for landscape playback.
            int orientation = isVertical ?
                    1 : 2;

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mediaConfig.adspotid) //广告位ID
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)//期望视频的播放方向
                    .build();

            // onError and the catch block both lead to adapterDidFailed, so the callback cannot
            // tell an SDK error from a setup exception.
            csjAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int errorCode, String s) {
                    // The error code and message reach only the log; the callback gets no detail.
                    AdLog2.AdvanceErr("loadFullScreenVideoAd onError: code = " + errorCode + " msg = " + s);
                    if (listener != null) {
                        listener.adapterDidFailed();
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    AdLog2.AdvanceLog("onFullScreenVideoAdLoad ");
                    // The wrapper is built even when listener is null, and it receives the same
                    // activity and listener as this loader.
                    CsjFullScreenAd fullScreenAd = new CsjFullScreenAd(activity, listener, ad);
                    if (listener != null) {
                        listener.adapterAdDidLoaded(fullScreenAd);
                    }
                }

                @Override
                public void onFullScreenVideoCached() {
                    AdLog2.AdvanceLog("onFullScreenVideoCached ");
                    if (listener != null) {
                        listener.adapterVideoCached();
                    }
                }
            });

        } catch (Exception e) {
            // Setup failures are printed, then reported the same way as SDK load errors.
            e.printStackTrace();
            if (listener != null) {
                listener.adapterDidFailed();
            }
        }
    }
}
