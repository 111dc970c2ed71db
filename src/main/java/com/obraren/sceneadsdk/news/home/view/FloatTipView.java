/*
 * Floating tip that shows a once-per-second mm:ss countdown in place of a sign button, switches to
 * the button when time runs out, and slides horizontally via a Scroller. startCountdown cancels
 * any pending tick, sets the remaining time and runs countdownTask at once; the task reposts
 * itself every 1000 ms until remainingMillis is no longer positive. animToHide and animToShow
 * start a 500 ms scroll from the current translationX, and computeScroll copies each scroller
 * position into translationX until it finishes. Detaching stops both the scroll and the countdown.
 */
package com.obraren.sceneadsdk.news.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melsaro.sdk.ViewUtils;
import com.obraren.sceneadsdk.R;

public class FloatTipView extends RelativeLayout {
    /**
     * 刷新时间间隔（毫秒）。
     */
    private static final int tickIntervalMs = 1000;

    private TextView countdownView;
    private View signButton;

    /**
     * 还剩余的签到时间（毫秒）。
     */
    private int remainingMillis;

    /**
     * HIDING and SHOWING mark a slide in progress so a repeated call in the same direction does
     * not restart it; computeScroll sets IDLE when the scroll ends.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_HIDING = 1;
    private static final int STATE_SHOWING = 2;

    private Scroller scroller;
    private int animState = STATE_IDLE;

    /**
     * 刷新时间任务。
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (remainingMillis > 0) {
                // For 125000 ms: 125 s gives 02:05, and the next tick starts at 124000. For 1500
                // ms the ticks show 00:01, then 00:00 at 500, then -500 shows the button.
                long totalSeconds = remainingMillis / 1000;
                int seconds = (int) (totalSeconds % 60);
                int minutes = (int) (totalSeconds / 60);
                if (countdownView != null) {
                    countdownView.setText(String.format("%02d:%02d", minutes, seconds));
                    ViewUtils.show(countdownView);
                }
                ViewUtils.hide(signButton);
                remainingMillis -= 1000;
                postDelayed(this, 1000);
            } else {
                ViewUtils.hide(countdownView);
                ViewUtils.show(signButton);
            }
        }
    };

    public FloatTipView(Context context) {
        this(context, null);
    }

    public FloatTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The Scroller is built with the application context.
        scroller = new Scroller(getContext().getApplicationContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up after inflation; countdownTask null-checks countdownView
        // because it can run before this.
        countdownView = findViewById(R.id.countdown_tv);
        signButton = findViewById(R.id.can_sign_btn);
    }

    /**
     * 开始倒计时
     *
     * @param millis 剩余的时间
     */
    public void startCountdown(int millis) {
        // Removing the pending tick first keeps a single chain running when a countdown restarts.
        removeCallbacks(countdownTask);
        remainingMillis = millis;
        countdownTask.run();
    }

    /**
     * 禁止签到
     */
    public void setDisableSign() {
        // Stops any countdown and shows the button at once, whatever time remains.
        removeCallbacks(countdownTask);
        ViewUtils.hide(countdownView);
        ViewUtils.show(signButton);
    }

    /**
     * 动画隐藏到屏幕边缘
     */
    public void animToHide() {
        if (animState == STATE_HIDING) {
            return;
        }

        scroller.abortAnimation();
        // Ends with translationX equal to the width: width 200 and translationX 50 start at 50 and
        // move 150 over 500 ms.
        scroller.startScroll((int) getTranslationX(), 0, (int) (getWidth() - getTranslationX()), 500);
        invalidate();

        animState = STATE_HIDING;
    }

    /**
     * 动画显示到正常位置
     */
    public void animToShow() {
        if (animState == STATE_SHOWING) {
            return;
        }

        scroller.abortAnimation();
        // Moves from the current translation back to 0.
        scroller.startScroll((int) getTranslationX(), 0, (int) (0 - getTranslationX()), 500);
        invalidate();

        animState = STATE_SHOWING;
    }

    @Override
    public void computeScroll() {
        // Called while drawing; invalidating requests another frame until the scroll is done.
        if (scroller.computeScrollOffset()) {
            setTranslationX(scroller.getCurrX());
            invalidate();
        } else {
            animState = STATE_IDLE;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the slide and the pending tick so neither runs after detach.
        if (scroller != null) {
            scroller.abortAnimation();
        }
        removeCallbacks(countdownTask);
    }
}
