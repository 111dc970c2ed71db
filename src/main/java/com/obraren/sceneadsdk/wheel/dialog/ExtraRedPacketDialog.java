/*
 * Red packet dialog variant that claims one specific reward by id instead of the generic red
 * packet reward; the ad flow and countdown come from RedPacketDialog, which calls claimReward once
 * the ad's reward finishes.
 */
package com.obraren.sceneadsdk.wheel.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.melsaro.sdk.ConfigCallback;
import com.melsaro.sdk.ToastUtils3;
import com.melsaro.sdk.WheelController;
import com.obraren.sceneadsdk.wheel.data.WheelGetReward;

/**
 * 额外红包提示框
 */
public class ExtraRedPacketDialog extends RedPacketDialog implements View.OnClickListener {

    private int rewardId;

    public ExtraRedPacketDialog(Context context) {
        super(context);
    }

    public void show(int curMoney, int rewardId, String adPosition) {
        // Stored before super.show so claimReward has the id when the ad completes.
        this.rewardId = rewardId;
        super.show(curMoney, adPosition);
    }

    @Override
    protected void claimReward() {
        WheelController.getIns(getContext()).requestWheelGetReward(rewardId, new ConfigCallback<WheelGetReward>() {
            @Override
            public void onSuccess(WheelGetReward info) {
                // On success this dialog's content is hidden and the result dialog is shown. This
                // dialog is dismissed once that result dialog closes, and the wheel data is
                // requested again.
                ExtraRedPacketDialog.this.getContentView().setVisibility(View.GONE);
                RedpacketResultDialog dialog = new RedpacketResultDialog(ExtraRedPacketDialog.this.context);
                dialog.setOnDismissListener(di -> dismissDialog(di));
                dialog.show(info.getReward());
                WheelController.getIns(ExtraRedPacketDialog.this.getContext()).requestWheelData();
            }

            private void dismissDialog(DialogInterface di) {
                ExtraRedPacketDialog.this.dismiss();
            }

            @Override
            public void onFail(String errInfo) {
                ToastUtils3.makeText(ExtraRedPacketDialog.this.getContext(), errInfo, 0).show();
            }
        });
    }
}
