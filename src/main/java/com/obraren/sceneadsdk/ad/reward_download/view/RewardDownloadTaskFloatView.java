/*
 * A floating icon that shows the number of open reward-download tasks and opens a new TaskDialog
 * when tapped. It starts hidden. While attached, it listens for task-count changes from
 * RewardDownloadManager and shows itself with the count only when the reported list is non-empty.
 * Detaching destroys the FloatViewHelper and removes the listener.
 */
package com.obraren.sceneadsdk.ad.reward_download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.sdk.RewardDownloadManager;
import com.melsaro.sdk.TaskCountListener;
import com.melsaro.sdk.ViewUtils;
import com.melsaro.sdk.DensityUtils;
import com.melsaro.sdk.FloatViewHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

import java.util.List;

/**
 * 奖励下载的顶层浮标
 */
public class RewardDownloadTaskFloatView extends FrameLayout {

    private FloatViewHelper iconContainer;

    private TextView noCompleteTaskTip;

    /**
     * Kept in a field so add and remove get the same object. A new method reference would be a
     * different object.
     */
    private TaskCountListener taskCountListener = this::updateTaskCount;

    public RewardDownloadTaskFloatView(@NonNull Context context) {
        this(context, null);
    }

    public RewardDownloadTaskFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stays hidden until a count update reports at least one task.
        ViewUtils.hide(this);

        LayoutInflater.from(context).inflate(R.layout.scenesdk_reward_download_task_float_layout, this);

        iconContainer = new FloatViewHelper(findViewById(R.id.float_icon_container));
        int padding = DensityUtils.dip2px(10);
        iconContainer.setPaddings(padding, padding, padding, padding);
        iconContainer.setClickListener(this::onFloatClick);

        noCompleteTaskTip = findViewById(R.id.no_complete_task_tip);
    }

    @SensorsDataInstrumented
    private void onFloatClick(View v) {
        // Each tap builds and shows a new TaskDialog.
        new TaskDialog(getContext()).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateTaskCount(List taskDatas) {
        // A null or empty list hides the whole view. Otherwise the tip shows the list size, so 3
        // tasks show "3".
        if (taskDatas != null && taskDatas.size() > 0) {
            ViewUtils.show(this);
            if (noCompleteTaskTip != null) {
                noCompleteTaskTip.setText(String.valueOf(taskDatas.size()));
            }
        } else {
            ViewUtils.hide(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RewardDownloadManager.getIns().addTaskCountChangeListener(taskCountListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (iconContainer != null) {
            iconContainer.destroy();
        }
        // Removes the same listener instance that onAttachedToWindow added.
        RewardDownloadManager.getIns().removeTaskCountChangeListener(taskCountListener);
    }
}
