/*
 * A RecyclerView adapter for the task list in the task dialog. It keeps its own copy of the tasks,
 * sorted by status and then by package name. Each row shows one action button chosen by status.
 * Taps on the delete, install and get-reward buttons go to two listeners set by the caller.
 * setData replaces the whole list and update replaces one task by task id; both re-sort and
 * refresh every row.
 */
package com.obraren.sceneadsdk.ad.reward_download.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsaro.sdk.TaskData;
import com.melsaro.sdk.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 任务弹框中的任务列表 数据适配器
 */
public class TaskAdapter extends RecyclerView.Adapter {

    /**
     * Never null: it is created here and only cleared or refilled. Binding and update read it by
     * index, and each get on a LinkedList walks from one end.
     */
    private List<TaskData> mDatas = new LinkedList<>();

    private LayoutInflater mLayoutInflater;

    private ButtonClickListener mBtnClickListener;

    private DelTaskClickListener mDelTaskBtnClickListener;

    /**
     * Orders by status ascending, so statuses -2, 0 and 1 appear in that order. Ties fall back to
     * package name, and a null package name in a tie would throw in compareTo.
     */
    private Comparator<TaskData> mComparator = (o1, o2) -> {
        int diff = o1.getStatus() - o2.getStatus();
        if (diff != 0) {
            return diff;
        }
        return o1.getPackageName().compareTo(o2.getPackageName());
    };

    public void setData(Collection<TaskData> taskDatas) {
        // A null collection leaves the current list untouched, while an empty one clears it.
        if (taskDatas != null) {
            mDatas.clear();
            mDatas.addAll(taskDatas);
            sort();
            notifyDataSetChanged();
        }
    }

    public boolean hadDownloadTask() {
        // The list is sorted ascending by status, so a task with status -2, the state that shows
        // the install button, sits at index 0 unless a lower status is present.
        return mDatas != null && !mDatas.isEmpty() && mDatas.get(0) != null && mDatas.get(0).getStatus() == -2;
    }

    private void sort() {
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        Collections.sort(mDatas, mComparator);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every row after that.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mLayoutInflater.inflate(R.layout.scenesdk_reward_download_task_item, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int dataCount = mDatas.size();
        // A position past the end of the list leaves the row with its old content.
        if (dataCount > position) {
            TaskViewHolder viewHolder = (TaskViewHolder) holder;
            // The listeners below capture this task. Each rebind replaces them, so a recycled row
            // always acts on its current task.
            TaskData task = mDatas.get(position);
            viewHolder.appName.setText(task.getAppName());
            ImageLoader.getInstance().displayImage(task.getAppIcon(), viewHolder.icon, ImageLoaderHelper.getDefaultOption());

            // 如果是最后一个item，隐藏 分隔线
            viewHolder.bhLine.setVisibility(position == dataCount - 1 ? View.INVISIBLE : View.VISIBLE);

            // 设置删除按钮的点击事件监听
            viewHolder.closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mDelTaskBtnClickListener != null) {
                        mDelTaskBtnClickListener.onClick(task);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // 根据状态显示对应的 按钮
            int status = task.getStatus();
            // Status picks the visible button: 0 shows downloading, -2 install and 1 get reward.
            // Any other status shows none.
            viewHolder.downloadingBtn.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            viewHolder.installBtn.setVisibility(status == -2 ? View.VISIBLE : View.GONE);
            viewHolder.getRewardBtn.setVisibility(status == 1 ? View.VISIBLE : View.GONE);

            // 设置 安装按钮、领取按钮的 点击事件监听
            viewHolder.installBtn.setOnClickListener(view -> {
                // Install and get reward call the same listener with only the task. The task's
                // status is therefore the only way to tell which button was tapped.
                if (mBtnClickListener != null) {
                    mBtnClickListener.onClick(task);
                }
            });
            viewHolder.getRewardBtn.setOnClickListener(view -> {
                if (mBtnClickListener != null) {
                    mBtnClickListener.onClick(task);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void update(TaskData task) {
        if (task == null) {
            return;
        }
        // Tasks are matched by task id. Only the first match is replaced, and an unknown id
        // changes nothing.
        for (int i = 0; i < mDatas.size(); i++) {
            TaskData data = mDatas.get(i);
            if (data != null && TextUtils.equals(data.getTaskId(), task.getTaskId())) {
                // The new task may carry a different status, so the list is re-sorted before the
                // refresh.
                mDatas.set(i, task);
                sort();
                notifyDataSetChanged();
                return;
            }
        }

    }

    public void setDelTasClickListener(DelTaskClickListener listener) {
        this.mDelTaskBtnClickListener = listener;
    }

    public void setBtnClickListener(ButtonClickListener listener) {
        mBtnClickListener = listener;
    }

    /**
     * Looks up each row view once when the row is created, so binding does not search the layout
     * again.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {

        private final View closeBtn;
        private final ImageView icon;
        private final TextView appName;
        private final View bhLine;
        private final View downloadingBtn;
        private final View installBtn;
        private final View getRewardBtn;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            closeBtn = itemView.findViewById(R.id.close_btn);
            icon = itemView.findViewById(R.id.icon);
            appName = itemView.findViewById(R.id.app_name);
            bhLine = itemView.findViewById(R.id.bh_line);
            downloadingBtn = itemView.findViewById(R.id.downloading_btn);
            installBtn = itemView.findViewById(R.id.install_btn);
            getRewardBtn = itemView.findViewById(R.id.get_reward_btn);
        }
    }

    /**
     * Receives the row's task when its delete button is tapped.
     */
    public interface DelTaskClickListener {
        void onClick(TaskData task);
    }

    /**
     * Receives the row's task when its install or get-reward button is tapped.
     */
    public interface ButtonClickListener {
        void onClick(TaskData task);
    }
}
