// Stand-in for the Mercury ad platform's video pre-roll (its implementation is not in the tree and can't be had).
package com.melsaro.sdk.core.videopreroll;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melsaro.sdk.AdError2;
import com.melsaro.sdk.PrerollAdItem;
import com.melsaro.sdk.PrerollMediaListener;
import com.melsaro.sdk.VideoPrerollAdView;
import com.melsaro.sdk.VideoPrerollListener;
import com.melsaro.sdk.core.AdResponse;
import com.melsaro.sdk.core.model.AdModel;

import java.util.ArrayList;
import java.util.List;

import adstandin.StandInAds;

/**
 * loadAd answers onADLoaded with adNum picture pre-rolls built from the code id (onNoAD for an
 * empty one). show() renders them one after another in the container (each a VideoPrerollAdView,
 * shown for its duration or the skip time), ticking the seconds left (onADTick), and ends with
 * onADClosed.
 */
public class VideoPrerollAdImpl extends AdResponse {

    private static final int AD_SECONDS = 5;

    private final Activity activity;
    private final String codeId;
    private final ViewGroup adContainer;
    private final VideoPrerollListener listener;
    private final List<PrerollAdItem> items = new ArrayList<>();
    private RelativeLayout layout;
    private PrerollMediaListener mediaListener;
    private int showSkipTime;
    private int secondsLeft;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** True once every pre-roll has been shown or the ad released. */
    public boolean finished;
    /** Index of the pre-roll on screen. */
    public int currentPosition;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            if (secondsLeft <= 0) {
                next();
                return;
            }
            listener.onADTick(secondsLeft * 1000L);
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    public VideoPrerollAdImpl(Activity activity, String codeId, ViewGroup adContainer, VideoPrerollListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.adContainer = adContainer;
        this.listener = listener;
    }

    public void setMediaListener(PrerollMediaListener mediaListener) {
        this.mediaListener = mediaListener;
        for (PrerollAdItem item : items) {
            item.setMediaListener(mediaListener);
        }
    }

    /** Seconds after which a pre-roll can be left; 0 shows each for its full duration. */
    public void setShowSkipTime(int duration) {
        showSkipTime = duration;
    }

    public void loadAd(final int adNum) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAds.noCodeId(codeId) || adContainer == null) {
                    listener.onNoAD(AdError2.parseErr(204));
                    return;
                }
                responseTime = System.currentTimeMillis();
                if (adContainer instanceof RelativeLayout) {
                    layout = (RelativeLayout) adContainer;
                } else {
                    layout = new RelativeLayout(activity);
                    adContainer.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                items.clear();
                for (int i = 0; i < Math.max(1, adNum); i++) {
                    AdModel model = new AdModel();
                    model.title = StandInAds.title("bayes", codeId);
                    model.desc = StandInAds.description(codeId);
                    model.creative_type = 6;
                    model.image = new ArrayList<>();
                    model.image.add("file:///android_asset/sceneadsdk_stand_in_ad.png");
                    model.duration = AD_SECONDS;
                    model.adsource = "bayes";
                    PrerollAdItem item = new PrerollAdItem(activity, model, VideoPrerollAdImpl.this, layout, listener);
                    item.setPosition(i);
                    if (mediaListener != null) {
                        item.setMediaListener(mediaListener);
                    }
                    items.add(item);
                }
                listener.onADLoaded(new ArrayList<>(items));
            }
        });
    }

    public void show() {
        if (items.isEmpty() || finished) {
            return;
        }
        currentPosition = 0;
        items.get(0).saveState();
    }

    /** The first pre-roll was exposed: the countdown of the one on screen starts. */
    public void onAdShow() {
        startTicking();
    }

    /** A pre-roll failed to render: the next one is shown. */
    public void onAdViewFailed(VideoPrerollAdView view) {
        next();
    }

    private void startTicking() {
        PrerollAdItem item = items.get(currentPosition);
        int duration = item.getStatus() > 0 ? item.getStatus() : AD_SECONDS;
        secondsLeft = showSkipTime > 0 ? Math.min(showSkipTime, duration) : duration;
        handler.removeCallbacks(tick);
        tick.run();
    }

    private void next() {
        if (finished) {
            return;
        }
        handler.removeCallbacks(tick);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (finished) {
                    return;
                }
                items.get(currentPosition).destroy();
                layout.removeAllViews();
                if (currentPosition + 1 < items.size()) {
                    items.get(currentPosition + 1).saveState();
                    startTicking();
                } else {
                    finished = true;
                    listener.onADClosed();
                }
            }
        });
    }

    public void release() {
        finished = true;
        handler.removeCallbacks(tick);
        for (PrerollAdItem item : items) {
            item.destroy();
        }
        items.clear();
        if (layout != null) {
            layout.removeAllViews();
        }
    }
}
