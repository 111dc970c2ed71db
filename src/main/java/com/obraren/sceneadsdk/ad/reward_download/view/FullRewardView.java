/*
 * A full-size reward-download guide view that inflates its layout and sends statistics under the
 * event guide_download_reward. It sends a "display" state each time it is attached to a window and
 * a "click ad" state on each touch down.
 */
package com.obraren.sceneadsdk.ad.reward_download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.melsaro.sdk.StatisticsManager;
import com.obraren.sceneadsdk.R;

import java.util.HashMap;
import java.util.Map;

public class FullRewardView extends FrameLayout {

    public FullRewardView(Context context) {
        this(context, null);
    }

    public FullRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scenesdk_full_reward_download_layout, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is counted, so one tap logs once despite its move and up events. The
        // event still reaches the children through super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Map<String, String> map = new HashMap<>();
            map.put("reward_state", "点击广告");
            StatisticsManager.getIns(getContext()).doStatistics("guide_download_reward", map);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        // Logged on every attach, so removing the same view and adding it back logs another
        // display.
        super.onAttachedToWindow();
        Map<String, String> map = new HashMap<>();
        map.put("reward_state", "展示");
        StatisticsManager.getIns(getContext()).doStatistics("guide_download_reward", map);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
