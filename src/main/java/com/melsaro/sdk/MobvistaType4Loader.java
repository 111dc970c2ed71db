/*
 * Loads a Mintegral banner sized to the holder's container and adds it to that container on show.
 * loadAfterInit measures the container's inner width, creates and sizes the MTGBannerView,
 * attaches a listener and starts loading. The listener forwards clicks, load success and close to
 * the AdEventListener. The loadSucceeded and fallbackTriggered flags let a load failure switch to
 * the next source at most once, and never after a success. After that failure the view is
 * released, so doShow has nothing to add.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Banner广告
 */
public class MobvistaType4Loader extends AdLoader2 {

    /**
     * Height in dp; the SDK banner size takes it in dp, and it is converted to px for the view's
     * layout height.
     */
    private int bannerHeightDp = 45;
    /**
     * Null until loadAfterInit runs, and null again after a failed load releases it; doShow checks
     * for null before adding it.
     */
    private MTGBannerView bannerView;
    /**
     * Set in onLoadSuccessed; once true, any later load failure is only logged.
     */
    private boolean loadSucceeded;
    /**
     * Set after the first handled failure, so further failures do not trigger a second fallback.
     */
    private boolean fallbackTriggered;

    public MobvistaType4Loader(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdParams bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    @Override
    protected void loadAfterInit() {
        // Width in dp used when there is no container, or when the container has no usable inner
        // width yet (width minus padding is zero or less).
        int bannerWidthDp = 320;
        if (this.bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            ViewGroup rootLayout = bannerHolder.getBannerContainer();
            // Gives the inner width in px. For example, a 1080 px container with 16 px padding on
            // each side gives 1048 px, which px2dip then converts to dp.
            int widthPixels = rootLayout.getWidth() - rootLayout.getPaddingLeft() - rootLayout.getPaddingRight();
            if (widthPixels > 0) {
                bannerWidthDp = DensityUtils.px2dip(widthPixels);
            }
        }
        bannerView = new MTGBannerView(application);
        // The width and height passed here are in dp, matching bannerHeightDp.
        BannerSize bannerSize = new BannerSize(5, bannerWidthDp, bannerHeightDp);
        bannerView.init(bannerSize, adSourceId, adSourceExtra);
        // banner尺寸
        int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        // The view fills the container's width, but its height is fixed to the banner height
        // converted to px. At density 2, the 45 dp default becomes 90 px.
        int layoutHeight = DensityUtils.dip2px(bannerHeightDp);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
        bannerView.setLayoutParams(layoutParams);
        bannerView.setRefreshTime(15);
        // Only click, load success, load failure and close reach the AdEventListener; the
        // full-screen, leave-app and impression callbacks are left empty.
        BannerAdListener bannerListener = new BannerAdListener() {
            @Override
            public void closeFullScreen() {
            }

            @Override
            public void onLeaveApp() {
            }

            @Override
            public void showFullScreen() {
            }

            @Override
            public void onClick() {
                SdkLog.logi(null, "Mob onClick ");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onLogImpression() {
            }

            @Override
            public void onLoadFailed(String errorMessage) {
                SdkLog.logi(null, "Mob onLoadFailed: " + errorMessage);
                // After a success, or after an earlier failure has already switched sources, a
                // further failure is only logged.
                if (loadSucceeded || fallbackTriggered) {
                    return;
                }
                SdkLog.logi(null, "Mob loadNext: " + errorMessage);
                // Switches to the next source (or fails) before reporting the error. The flag is
                // set right after, so a repeated failure cannot start another fallback.
                loadNextOrFail();
                reportLoadError(errorMessage);
                fallbackTriggered = true;
                // Releases the SDK view and drops the reference, so a later doShow cannot add the
                // released banner.
                if (bannerView != null) {
                    bannerView.release();
                    bannerView = null;
                }
            }

            @Override
            public void onLoadSuccessed() {
                SdkLog.logi(null, "Mob onLoadSuccessed ");
                // Recorded before the listener is notified, so any failure after this point is
                // ignored.
                loadSucceeded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onCloseBanner() {
                SdkLog.logi(null, "Mob onCloseBanner");
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        };
        bannerView.setBannerAdListener(bannerListener);
        bannerView.load();
    }

    @Override
    protected void doShow() {
        // Adds the view only when it exists, has no parent yet and a container is available.
        // Android's addView throws if the view already has a parent, so this check keeps repeated
        // doShow calls from failing.
        if (bannerView != null && bannerView.getParent() == null && bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            ViewGroup rootLayout = bannerHolder.getBannerContainer();
            rootLayout.addView(bannerView);
        }
    }

}
