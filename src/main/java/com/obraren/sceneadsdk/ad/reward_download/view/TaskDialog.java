package com.obraren.sceneadsdk.ad.reward_download.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.DensityUtils;
import com.melsaro.sdk.InstallerFactory;
import com.melsaro.sdk.RewardDownloadManager;
import com.melsaro.sdk.TaskCountListener;
import com.melsaro.sdk.TaskData;
import com.melsaro.sdk.TaskUpdateListener;
import com.melsaro.sdk.ViewUtils;
import com.obraren.sceneadsdk.R;

import java.util.List;

/**
 * 下载奖励任务列表弹框: lists RewardDownloadManager's tasks. A downloaded task's button installs it,
 * an installed task's button claims the reward, and the cross asks before giving the task up.
 * The list follows the manager while the dialog is showing.
 */
public class TaskDialog extends BaseDialog implements View.OnClickListener {

    private TaskAdapter adapter;
    private View installTip;

    private final TaskUpdateListener taskUpdateListener = new TaskUpdateListener() {
        @Override
        public void onUpdate(TaskData taskData) {
            if (adapter != null) {
                adapter.update(taskData);
                updateTip();
            }
        }
    };

    private final TaskCountListener taskCountListener = new TaskCountListener() {
        @Override
        public void onChange(List<TaskData> list) {
            if (adapter != null) {
                adapter.setData(list);
                updateTip();
            }
            // The last task gone (claimed or given up): nothing left to show.
            if (list == null || list.isEmpty()) {
                dismiss();
            }
        }
    };

    public TaskDialog(Context context) {
        super(context, R.layout.scenesdk_reward_download_task_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DensityUtils.dip2px(305);
            layoutParams.dimAmount = 0.8f;
            window.setAttributes(layoutParams);
        }
        findViewById(R.id.close_btn).setOnClickListener(this);
        installTip = findViewById(R.id.install_tip);

        RecyclerView recyclerView = findViewById(R.id.task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TaskAdapter();
        adapter.setBtnClickListener(new TaskAdapter.ButtonClickListener() {
            @Override
            public void onClick(TaskData task) {
                if (task.getStatus() == 1) {
                    RewardDownloadManager.getIns().requestFinishTask(task);
                } else if (task.getStatus() == -2) {
                    InstallerFactory.create(String.valueOf(task.getSourceType())).install(task);
                }
            }
        });
        adapter.setDelTasClickListener(new TaskAdapter.DelTaskClickListener() {
            @Override
            public void onClick(TaskData task) {
                new GiveUpTaskDialog(getContext()).show(task);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setData(RewardDownloadManager.getIns().getTaskDatas());
        updateTip();
    }

    private void updateTip() {
        if (installTip == null) {
            return;
        }
        if (adapter.hadDownloadTask()) {
            ViewUtils.show(installTip);
        } else {
            ViewUtils.hide(installTip);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        RewardDownloadManager.getIns().addDownloadListener(taskUpdateListener);
        RewardDownloadManager.getIns().addTaskCountChangeListener(taskCountListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        RewardDownloadManager.getIns().removeDownloadListener(taskUpdateListener);
        RewardDownloadManager.getIns().removeTaskCountChangeListener(taskCountListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            dismiss();
        }
    }
}
