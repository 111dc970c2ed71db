package com.obraren.sceneadsdk.extra_reward.view.reward_dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.BaseRewardContainer;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.RewardDialogCallback;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

/**
 * The daily extra reward dialog of a module page: the progress face while plays are left, the
 * complete face (with the recommended module) once the reward is earned.
 */
public class DayRewardDialog extends BaseDialog implements RewardDialogCallback {

    private boolean autoPop;
    private ViewGroup containerLayout;

    public DayRewardDialog(Activity activity) {
        super(activity, R.style.TranslucentDialog, R.layout.scenesdk_day_reward_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        containerLayout = findViewById(R.id.day_reward_dialog_container);
    }

    /**
     * @param autoPop whether the dialog pops by itself (the reward just completed) rather than
     *                from a tap
     */
    public void show(AdModuleExcitationBean rewardData, boolean autoPop) {
        if (rewardData == null) {
            return;
        }
        this.autoPop = autoPop;
        super.show();
        containerLayout.removeAllViews();
        BaseRewardContainer container = rewardData.getUsableAwardCount() > 0
                ? new NoCompleteRewardContainer(getContext(), containerLayout, this)
                : new CompleteRewardContainer(getContext(), containerLayout, this);
        container.setData(rewardData);
    }

    @Override
    public void requestClose() {
        dismiss();
    }

    @Override
    public boolean isAutoPop() {
        return autoPop;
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
