/*
 * A small reward-download guide view with a hand that moves up and down and a light that spins,
 * both repeating without end. Attaching starts both animations and logs a "display" state under
 * guide_download_reward. A touch down removes the view from its parent and logs a "click ad"
 * state. Detaching clears the animations from their views.
 */
package com.obraren.sceneadsdk.ad.reward_download.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsaro.sdk.StatisticsManager;
import com.melsaro.sdk.ViewUtils;
import com.melsaro.sdk.DensityUtils;
import com.obraren.sceneadsdk.R;

import java.util.HashMap;
import java.util.Map;

public class LittleRewardView extends FrameLayout {

    private View handView;
    private TranslateAnimation handAnimation;

    private View foLightView;
    private RotateAnimation foLightAnimation;

    public LittleRewardView(Context context) {
        this(context, null);
    }

    public LittleRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scenesdk_little_reward_download_layout, this);

        handView = findViewById(R.id.hand);
        // Moves the hand vertically from 10 dp below its place to 15 dp above it. That is 25 dp of
        // travel every 500 ms, repeated forever.
        handAnimation = new TranslateAnimation(0, 0,
                DensityUtils.dip2px(10), -DensityUtils.dip2px(15));
        handAnimation.setDuration(500);
        handAnimation.setRepeatCount(Animation.INFINITE);
        handView.setAnimation(handAnimation);

        TextView rewardText = findViewById(R.id.reward_text);
        // Loads the bundled DIN font from the app assets for the reward text. This is done on each
        // construction, with no caching.
        rewardText.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/DIN Alternate Bold.ttf"));

        foLightView = findViewById(R.id.fo_light);
        // Turns a full circle around the view's own center, at 0.5 of its width and height, every
        // 2500 ms. The linear interpolator keeps the speed even.
        foLightAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        foLightAnimation.setInterpolator(new LinearInterpolator());
        foLightAnimation.setDuration(2500);
        foLightAnimation.setRepeatCount(Animation.INFINITE);
        foLightView.setAnimation(foLightAnimation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The view takes itself out of its parent on the first touch down. The event is still
            // passed on through super.
            ViewUtils.removeParent(this);
            Map<String, String> map = new HashMap<>();
            map.put("reward_state", "点击广告");
            StatisticsManager.getIns(getContext()).doStatistics("guide_download_reward", map);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both loops are started on every attach, and the display statistic follows.
        if (handAnimation != null) {
            handAnimation.start();
        }
        if (foLightAnimation != null) {
            foLightAnimation.start();
        }
        Map<String, String> map = new HashMap<>();
        map.put("reward_state", "展示");
        StatisticsManager.getIns(getContext()).doStatistics("guide_download_reward", map);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the animations stops the endless loops once the view leaves the window.
        if (handView != null) {
            handView.clearAnimation();
        }

        if (foLightView != null) {
            foLightView.clearAnimation();
        }
    }
}
