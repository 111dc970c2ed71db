/*
 * Shows a reward amount with two buttons that both just close the dialog. onCreate fills in the
 * reward unit label and wires the buttons. onStart writes the stored amount into its text view
 * each time the dialog is shown, so setReward must be called before show().
 */
package com.obraren.sceneadsdk.offerwall.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.ProductHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

/**
 * 领取奖励弹窗
 */
public class RewardDialog extends BaseDialog implements View.OnClickListener {
    private TextView rewardNumView;
    /**
     * Stays 0 if setReward is never called.
     */
    private int reward;
    public RewardDialog(Context context) {
        super(context, R.layout.sceneadsdk_offerwall_reward_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 替换奖励单位文本
        ProductHelper.replaceRewardUnit((TextView) findViewById(R.id.reward_dialog_reward_unit));

        findViewById(R.id.offerwall_dialog_reward_dialog_get_reward_btn).setOnClickListener(this);
        findViewById(R.id.offerwall_dialog_reward_dialog_close_btn).setOnClickListener(this);
        rewardNumView = findViewById(R.id.offerwall_dialog_reward_dialog_reward_num);
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    @Override
    public void onStart() {
        super.onStart();
        // rewardNumView is assigned in onCreate, which runs before onStart on the first show.
        rewardNumView.setText(reward+"");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.offerwall_dialog_reward_dialog_get_reward_btn) {
            dismiss();
        }else if (id == R.id.offerwall_dialog_reward_dialog_close_btn) {
            dismiss();
        }
        // Every click is reported to the analytics tracker, after any dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
