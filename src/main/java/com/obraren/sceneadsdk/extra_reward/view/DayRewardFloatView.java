package com.obraren.sceneadsdk.extra_reward.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsaro.sdk.ActivityUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;
import com.obraren.sceneadsdk.extra_reward.view.reward_dialog.DayRewardDialog;

import java.util.Locale;

/**
 * Floating badge of a module's daily extra reward ("todayAward/totalAward"). A tap opens the daily
 * reward dialog; with auto on, the dialog also pops by itself when the reward becomes complete.
 */
public class DayRewardFloatView extends FrameLayout implements View.OnClickListener {

    private TextView textView;
    private AdModuleExcitationBean data;
    private boolean auto = true;
    private DayRewardDialog dialog;

    public DayRewardFloatView(Context context) {
        super(context);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = findViewById(R.id.day_reward_float_text);
        setOnClickListener(this);
    }

    /** Whether the dialog pops by itself when the reward becomes complete. */
    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean bean) {
        AdModuleExcitationBean old = data;
        data = bean;
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (textView != null) {
            textView.setText(String.format(Locale.CHINESE, "每日%s奖励\n%d/%d",
                    bean.getModuleName() == null ? "" : bean.getModuleName(), bean.getTodayAward(), bean.getTotalAward()));
        }
        boolean justCompleted = old != null && old.getUsableAwardCount() > 0 && bean.getUsableAwardCount() <= 0;
        if (auto && justCompleted) {
            showDialog(true);
        }
    }

    @Override
    public void onClick(View v) {
        showDialog(false);
    }

    private void showDialog(boolean autoPop) {
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (data == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new DayRewardDialog(activity);
        }
        dialog.show(data, autoPop);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        data = null;
        setOnClickListener(null);
    }
}
