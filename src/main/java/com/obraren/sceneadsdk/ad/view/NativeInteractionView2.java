package com.obraren.sceneadsdk.ad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.melsaro.sdk.AdEventListener;
import com.melsaro.sdk.ClickHelper;
import com.melsaro.sdk.CountdownAdView;
import com.melsaro.sdk.NativeAdRenderFactory;
import com.melsaro.sdk.NativeAdWrapper;
import com.melsaro.sdk.ThreadUtils2;

import java.util.Random;

/**
 * Interstitial view: the interaction style of the ad's style number, centred on a dimmed
 * background. A countdown runs once the view is shown; the close button appears when it ends.
 * Closing reports onAdClosed, the end of the countdown onVideoFinish.
 */
public class NativeInteractionView2 extends FrameLayout {

    private static final int DIM_COLOR = 0x99000000;

    private final CountdownAdView render;
    private final AdEventListener listener;

    /** Percent of close taps that count as a tap on the ad. */
    private int errorClickRate;
    /** Whether a tap anywhere on the layout counts as a tap on the ad. */
    private boolean canFullClick;
    /** Countdown in seconds; 0 or less shows the close button at once. */
    private int totalCountdownTime;
    private int remainingTime;
    private boolean countdownRunning;

    public NativeInteractionView2(Context context, int adStyle, NativeAdWrapper<?> nativeAdData, AdEventListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(DIM_COLOR);
        render = NativeAdRenderFactory.getInteractionRender(adStyle, context, this, nativeAdData);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(render.getAdContainer(), params);
        render.setNativeDate(nativeAdData);
        render.getAdContainer().setOnClickListener(v -> {
            if (canFullClick) {
                ClickHelper.performClick(render.getClickView());
            }
        });
        View closeBtn = render.getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> onCloseClicked());
        }
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setCanFullClick(boolean canFullClick) {
        this.canFullClick = canFullClick;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    private void onCloseClicked() {
        if (errorClickRate > 0 && new Random().nextInt(100) < errorClickRate) {
            ClickHelper.performClick(render.getClickView());
            return;
        }
        countdownRunning = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdShowed();
        }
        remainingTime = totalCountdownTime;
        if (remainingTime > 0) {
            setCloseVisible(false);
            render.renderCountdownTime(remainingTime);
            countdownRunning = true;
            ThreadUtils2.runInUIThreadDelayed(tick, 1000);
        } else {
            render.renderCountdownTime(-1);
            setCloseVisible(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countdownRunning = false;
        ThreadUtils2.removeFromUiThread(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!countdownRunning) {
                return;
            }
            remainingTime--;
            if (remainingTime > 0) {
                render.renderCountdownTime(remainingTime);
                ThreadUtils2.runInUIThreadDelayed(this, 1000);
            } else {
                countdownRunning = false;
                render.renderCountdownTime(-1);
                setCloseVisible(true);
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
    };

    private void setCloseVisible(boolean visible) {
        View closeBtn = render.getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }
}
