// Stand-in for the CSJ (bytedance openadsdk) ad SDK: only the members the project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import adstandin.StandInAds;

/**
 * Splash: a view with a skip button. Shown when attached; tap = click, skip = onAdSkip, and the
 * 5 s countdown ends in onAdTimeOver.
 */
public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private static final long SHOW_TIME = 5000;
    private static final int TYPE = 3;

    private final FrameLayout splashView;
    private AdInteractionListener listener;
    private boolean finished;

    TTSplashAd(Context context, String codeId) {
        splashView = new FrameLayout(context);
        View ad = StandInAds.adView(context, StandInAds.title("CSJ", codeId));
        splashView.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setPadding(24, 24, 24, 24);
        splashView.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        StandInAds.whenTapped(ad, () -> {
            if (listener != null) listener.onAdClicked(splashView, TYPE);
        });
        StandInAds.whenTapped(skip, () -> {
            if (!finished) {
                finished = true;
                if (listener != null) listener.onAdSkip();
            }
        });
        StandInAds.whenShown(splashView, () -> {
            if (listener != null) listener.onAdShow(splashView, TYPE);
            StandInAds.postDelayed(() -> {
                if (!finished) {
                    finished = true;
                    if (listener != null) listener.onAdTimeOver();
                }
            }, SHOW_TIME);
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
