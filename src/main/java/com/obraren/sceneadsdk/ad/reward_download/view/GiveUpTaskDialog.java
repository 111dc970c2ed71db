/*
 * A confirmation dialog for giving up a reward-download task. Callers pass the task through
 * show(TaskData), which stores it before displaying the dialog. OK removes that task from
 * RewardDownloadManager, while cancel and close only dismiss. The window is sized to 305 by 198 dp
 * with a strong dim behind it.
 */
package com.obraren.sceneadsdk.ad.reward_download.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melsaro.sdk.RewardDownloadManager;
import com.melsaro.sdk.TaskData;
import com.melsaro.sdk.DensityUtils;
import com.melsaro.sdk.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

/**
 * 放弃下载提示
 */
public class GiveUpTaskDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Set by show(TaskData). It stays null if the plain show() is used, and then OK only
     * dismisses.
     */
    private TaskData task;

    public GiveUpTaskDialog(Context context) {
        super(context, R.layout.scenesdk_reward_download_giveup_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dp sizes are turned into pixels for the device density. A dimAmount of 0.8 darkens
        // what lies behind the dialog to 80 percent.
        layoutParams.width = DensityUtils.dip2px(305);
        layoutParams.height = DensityUtils.dip2px(198);
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok_btn) {
            // Removing needs a task from show(TaskData). The dialog is dismissed either way.
            if (task != null) {
                RewardDownloadManager.getIns().removeTask(task);
            }
            dismiss();
        } else if (id == R.id.cancel_btn) {
            dismiss();
        } else if (id == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void show(TaskData task) {
        // Stored before super.show so the task is in place by the time OK can first be pressed.
        this.task = task;
        super.show();
    }
}
