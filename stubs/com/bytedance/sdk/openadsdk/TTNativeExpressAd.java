// Stand-in for the CSJ (bytedance openadsdk) ad SDK: only the members the project calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstandin.StandInAds;

/**
 * Template ad the SDK draws itself: render() answers onRenderSuccess, the view reports show when
 * attached (and "plays" its video to the end) and click when tapped.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private static final int TYPE = 3;

    private final String codeId;
    private final View expressView;
    private ExpressAdInteractionListener listener;
    private ExpressVideoAdListener videoListener;

    TTNativeExpressAd(Context context, String codeId) {
        this.codeId = codeId;
        expressView = StandInAds.adView(context, StandInAds.title("CSJ", codeId));
        StandInAds.whenShown(expressView, this::onShown);
        StandInAds.whenTapped(expressView, () -> {
            if (listener != null) listener.onAdClicked(expressView, TYPE);
        });
    }

    private void onShown() {
        if (listener != null) {
            listener.onAdShow(expressView, TYPE);
        }
        if (videoListener != null) {
            videoListener.onVideoAdStartPlay();
            videoListener.onVideoAdComplete();
        }
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void render() {
        StandInAds.post(() -> {
            if (videoListener != null) videoListener.onVideoLoad();
            if (listener != null) listener.onRenderSuccess(expressView, 0, 0);
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    /** Interstitial template: a full-screen dialog; closing it reports onAdDismiss. */
    public void showInteractionExpressAd(Activity activity) {
        StandInAds.showFullScreen(activity, StandInAds.title("CSJ", codeId),
                () -> {
                    if (listener != null) listener.onAdShow(expressView, TYPE);
                },
                () -> {
                    if (listener != null) listener.onAdClicked(expressView, TYPE);
                },
                () -> {
                    if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
                });
    }
}
