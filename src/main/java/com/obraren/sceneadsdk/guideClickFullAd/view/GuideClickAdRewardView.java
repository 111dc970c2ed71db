package com.obraren.sceneadsdk.guideClickFullAd.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaro.sdk.GuideManager;
import com.melsaro.sdk.ProductHelper;
import com.obraren.sceneadsdk.R;

/**
 * Banner at the bottom of the ad with the click guide's reward. It takes itself (and the top-bar
 * mask shown with it) away after a few seconds.
 */
public class GuideClickAdRewardView extends LinearLayout {

    private static final long SHOW_TIME = 3000L;

    private TextView rewardTv;
    private int reward;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            GuideManager.getIns(getContext()).hideRewardView();
        }
    };

    public GuideClickAdRewardView(Context context) {
        this(context, null);
    }

    public GuideClickAdRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rewardTv = findViewById(R.id.reward_tv);
        updateText();
    }

    public void setReward(int reward) {
        this.reward = reward;
        updateText();
    }

    private void updateText() {
        if (rewardTv != null) {
            rewardTv.setText("恭喜获得" + reward + ProductHelper.getRewardUnit());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, SHOW_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(hideTask);
    }
}
