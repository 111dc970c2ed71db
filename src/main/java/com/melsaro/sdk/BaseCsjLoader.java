package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Base of the CSJ loaders. Its subclasses were written against two sets of names for the same
 * members; both are offered here: adListener = listener, adParams = bannerHolder, positionId =
 * adSourceId, context = application, onLoadFailed = loadNextOrFail, recordLoadError =
 * reportLoadError, showAd = doShow, buildAdSlot = createAdSlot, showNativeAd = renderBanner,
 * showLoadedAd = showInterstitial.
 */
public abstract class BaseCsjLoader extends AdLoader2 {

    protected AdEventListener adListener;
    protected AdParams adParams;
    protected String positionId;
    protected Context context;

    /** Set when a show is asked for; cleared once the platform reports the impression. */
    protected boolean awaitingShow;
    protected boolean awaitingShowReport;

    public BaseCsjLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                         AdEventListener listener, AdParams params, String sceneAdId) {
        super(activity, source, positionConfig, listener, params, sceneAdId);
        this.positionId = adSourceId;
        this.context = application;
        syncAliases();
    }

    /** Keeps the second set of names pointing at the current listener and params. */
    private void syncAliases() {
        this.adListener = listener;
        this.adParams = bannerHolder;
    }

    protected TTAdNative getAdNative() {
        return TTAdSdk.getAdManager().createAdNative(application);
    }

    protected AdSlot createAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(adSourceId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(1)
                .build();
    }

    protected AdSlot buildAdSlot() {
        return createAdSlot();
    }

    protected AdSlot buildRewardVideoAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(adSourceId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
    }

    protected AdSlot createFullScreenSlot() {
        return buildRewardVideoAdSlot();
    }

    protected void onLoadFailed() {
        loadNextOrFail();
    }

    protected void recordLoadError(String error) {
        reportLoadError(error);
    }

    @Override
    protected void doShow() {
        awaitingShow = true;
        awaitingShowReport = true;
        showAd();
    }

    protected void showAd() {
    }

    protected void showNativeAd() {
        renderBanner();
    }

    protected void showLoadedAd() {
        showInterstitial();
    }

    /** Reward video loaders. */
    protected boolean isRewardMode() {
        return false;
    }

    /** Full-screen video loaders. */
    protected boolean isFullScreen() {
        return false;
    }

    /** Loaders that render the ad's native data themselves. */
    protected boolean isSelfRendered() {
        return false;
    }

    @Override
    protected boolean isVideoStatEnabled() {
        return isRewardMode() || isFullScreen();
    }

    @Override
    protected boolean isRewardSupported() {
        return isSelfRendered();
    }

    @Override
    public void destroy() {
        super.destroy();
        syncAliases();
    }

    @Override
    public AdLoader2 toCache() {
        super.toCache();
        syncAliases();
        return this;
    }

    @Override
    public AdLoader2 toEntity(Activity activity, AdParams bannerAdHolder, AdEventListener listener) {
        super.toEntity(activity, bannerAdHolder, listener);
        syncAliases();
        return this;
    }
}
