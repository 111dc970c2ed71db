package com.obraren.sceneadsdk.guideClickFullAd.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsaro.sdk.GuideManager;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.ViewUtils;
import com.obraren.sceneadsdk.R;

/**
 * The click guide shown over an ad: a short round in which every tap counts a click (each worth
 * GuideManager.EACH_REWARD). When the round ends the guide lets touches through to the ad, shows
 * the reward banner and claims the clicks' reward.
 */
public class GuideClickFullAdView2 extends RelativeLayout {

    private static final int ROUND_SECONDS = 5;

    private TextView countDownTv;
    private TextView clickCountTv;
    private int clicks;
    private int secondsLeft;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            updateTexts();
            if (secondsLeft <= 0) {
                finishRound();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public GuideClickFullAdView2(Context context) {
        this(context, null);
    }

    public GuideClickFullAdView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        countDownTv = findViewById(R.id.count_down_tv);
        clickCountTv = findViewById(R.id.click_count_tv);
    }

    /**
     * Each showing starts a new round.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        clicks = 0;
        secondsLeft = ROUND_SECONDS;
        running = true;
        updateTexts();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        running = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && running) {
            clicks++;
            GuideManager.getIns(getContext()).addClickTime();
            updateTexts();
        }
        return true;
    }

    private void updateTexts() {
        if (countDownTv != null) {
            countDownTv.setText(secondsLeft + "s");
        }
        if (clickCountTv != null) {
            clickCountTv.setText("+" + (clicks * GuideManager.EACH_REWARD) + ProductHelper.getRewardUnit());
        }
    }

    private void finishRound() {
        running = false;
        ViewUtils.hide(this);
        GuideManager manager = GuideManager.getIns(getContext());
        manager.cancelTouchEvent();
        manager.showRewardView();
        manager.requestGuideAdClick();
    }
}
