package com.obraren.sceneadsdk.extra_reward.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.RewardDialogCallback;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;
import com.obraren.sceneadsdk.extra_reward.view.reward_dialog.CompleteRewardContainer2;

/**
 * Shown when the user leaves a module page: the exit-tip face of the daily extra reward
 * (CompleteRewardContainer2 with the quit banner). It pops by itself.
 */
public class DayRewardExitTipDialog extends Dialog implements RewardDialogCallback {

    private final Activity activity;
    private final ViewGroup containerLayout;

    public DayRewardExitTipDialog(Activity activity) {
        super(activity, R.style.TranslucentDialog);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scenesdk_day_reward_exit_tip_dialog);
        containerLayout = findViewById(R.id.day_reward_exit_container);
    }

    public void show(AdModuleExcitationBean bean) {
        if (bean == null || activity == null || activity.isFinishing()) {
            return;
        }
        containerLayout.removeAllViews();
        CompleteRewardContainer2 container = new CompleteRewardContainer2(getContext(), containerLayout, this);
        container.setData(bean);
        show();
    }

    @Override
    public void requestClose() {
        dismiss();
    }

    @Override
    public boolean isAutoPop() {
        return true;
    }

    @Override
    public void handleJump(String protocol) {
        LaunchHelper.launch(getContext(), protocol);
    }

    @Override
    public void finishPage() {
        if (activity != null) {
            activity.finish();
        }
    }
}
