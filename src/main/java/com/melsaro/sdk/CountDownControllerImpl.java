/*
 * Drives a once-per-second countdown on the UI thread for an AdView. setData seeds the remaining
 * seconds from the plan's award time and renders the material. startCountDown then schedules
 * ticks, and each tick decrements and updates the view. For example, an award time of 3 shows 3,
 * then 2, 1 and 0 at one-second steps, and ticking stops at 0. destroy stops further ticks and
 * releases the view.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;

/**
 * 计时器管理实现
 */
public class CountDownControllerImpl implements CountDownController {

    /**
     * 当前剩余时间
     */
    private int remainingSeconds;
    private AdView view;
    private AdPlanDto data;
    private boolean destroyed;
    private static final int COUNTDOWN_INTERVAL_MS = 1000;

    public CountDownControllerImpl(AdView view) {
        this.view = view;
    }

    @Override
    public void startCountDown() {
        // Every call starts its own tick chain, so calling it twice makes the count drop by two
        // each second.
        ThreadUtils2.runInUIThreadDelayed(tickRunnable, COUNTDOWN_INTERVAL_MS);
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if(destroyed){
                return;
            }

            remainingSeconds -= 1;
            // Values at or below zero are clamped to 0 and not rescheduled. Starting before
            // setData therefore turns 0 into -1, clamps it back to 0 and stops.
            if(remainingSeconds <= 0){
                remainingSeconds = 0;
            }else {
                ThreadUtils2.runInUIThreadDelayed(this, COUNTDOWN_INTERVAL_MS);
            }
            updateCountdownView(remainingSeconds);
        }
    };

    private void updateCountdownView(int curTime) {
        if (view != null) {
            view.updateCountdown(curTime);
        }
    }

    @Override
    public boolean isCountdownEnd() {
        return remainingSeconds <= 0;
    }


    @Override
    public void setData(AdPlanDto data) {
        this.data = data;
        // Assumes a non-null plan. isCountdownEnd is true until this sets a positive time.
        remainingSeconds = this.data.getAwardTime();
        updateCountdownView(remainingSeconds);
        if(view != null) {
            view.render(data.getMaterialDto());
        }
    }

    @Override
    public void destroy() {
        // A tick already posted still runs, but it returns on this flag, which ends the chain.
        destroyed = true;
        if(view != null) {
            view.destroy();
            view = null;
        }
    }
}
