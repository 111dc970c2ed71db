// Stand-in for the Mercury ad platform's splash ad (its implementation is not in the tree and can't be had).
package com.melsaro.sdk.core.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsaro.sdk.AdError2;
import com.melsaro.sdk.SplashListener;
import com.melsaro.sdk.core.AdResponse;

import adstandin.StandInAds;

/**
 * fetchAndShowIn answers with a splash built from the code id (onNoAD for an empty one): it shows
 * (onADPresent, onADExposure), ticks each second for 5 s (onADTick, the countdown view shows the
 * seconds left and skips when tapped) and ends with onADDismissed; a tap on the ad is onADClicked
 * (and ends it when force close is set).
 */
public class SplashAdImpl extends AdResponse {

    private static final int SHOW_SECONDS = 5;

    private final Activity activity;
    private final String codeId;
    private final TextView countdownView;
    private final SplashListener listener;
    private boolean forceClose;
    private Drawable logo;
    private Drawable holder;
    private ViewGroup container;
    private View splashView;
    private int secondsLeft;
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (dismissed) {
                return;
            }
            if (secondsLeft <= 0) {
                dismiss();
                return;
            }
            listener.onADTick(secondsLeft * 1000L);
            if (countdownView != null) {
                countdownView.setText("跳过 " + secondsLeft);
            }
            secondsLeft--;
            StandInAds.postDelayed(this, 1000);
        }
    };

    public SplashAdImpl(Activity activity, String codeId, TextView countdownView, int fetchDelay, SplashListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.countdownView = countdownView;
        this.listener = listener;
    }

    public void setForceClose(boolean forceClose) {
        this.forceClose = forceClose;
    }

    public void setLogoImage(int imgRes) {
        logo = ContextCompat.getDrawable(activity, imgRes);
    }

    public void setLogoImage(Drawable logoDrawable) {
        logo = logoDrawable;
    }

    public void setSplashHolderImage(int placeHolderImgRes) {
        holder = ContextCompat.getDrawable(activity, placeHolderImgRes);
    }

    public void setSplashHolderImage(Drawable holderDrawable) {
        holder = holderDrawable;
    }

    public void fetchAndShowIn(ViewGroup adContainer) {
        container = adContainer;
        if (holder != null && container != null) {
            container.setBackground(holder);
        }
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAds.noCodeId(codeId) || container == null) {
                    listener.onNoAD(AdError2.parseErr(204));
                    return;
                }
                responseTime = System.currentTimeMillis();
                show();
            }
        });
    }

    private void show() {
        FrameLayout root = new FrameLayout(activity);
        View ad = StandInAds.adView(activity, StandInAds.title("bayes", codeId));
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (logo != null) {
            ImageView logoView = new ImageView(activity);
            logoView.setImageDrawable(logo);
            root.addView(logoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        StandInAds.whenTapped(ad, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
                if (forceClose) {
                    dismiss();
                }
            }
        });
        if (countdownView != null) {
            countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        StandInAds.whenShown(root, new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
                secondsLeft = SHOW_SECONDS;
                tick.run();
            }
        });
        splashView = root;
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        listener.onADDismissed();
    }

    public void release() {
        dismissed = true;
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
