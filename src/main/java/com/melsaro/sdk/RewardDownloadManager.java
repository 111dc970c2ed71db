/*
 * Tracks reward download tasks and moves them through status codes. recordNewTask stores a task
 * and lazily hooks one DownloadSource per source type to the shared downloadCallback. The callback
 * and handleInstall then set a task to 0 (started), -2 (downloaded), -1 (failed) or 1 (installed),
 * and requestFinishTask grants coins and removes the task. Each status change is made under the
 * manager's lock, posts a TaskUpdateListener notification to the UI thread and sends a statistics
 * event. Adding or removing a task posts a copied task list to TaskCountListeners, and each
 * foreground event may show a dialog for a task still at -2.
 */
package com.melsaro.sdk;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.coin.data.AddCoinDetailBean;
import com.obraren.sceneadsdk.coin.data.UserInfoBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardDownloadManager {
    private static final String TAG = "RewardDownloadManager";
    /**
     * volatile, so the double-checked locking in getIns never hands out a partly constructed
     * instance.
     */
    private static volatile RewardDownloadManager instance;
    /**
     * Keyed by task id, which is the package name for BaseTaskData tasks, so callbacks that carry
     * a package name can look a task up directly.
     */
    private Map<String, TaskData> tasks;
    /**
     * One DownloadSource per source type, created for the first task of that type and never
     * removed.
     */
    private Map<String, DownloadSource> sources;
    private List<TaskUpdateListener> downloadListeners;
    /**
     * Shared by every registered source. Events for packages with no recorded task change nothing,
     * because updateTaskStatus and the toast checks both look the package up in tasks.
     */
    private DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void onDownloadStart(String packageName) {
            updateTaskStatus(packageName, 0);
            SdkLog.logi("lfff","开始下载，请等待奖励发放");
            if (tasks.get(packageName)!=null){
                SdkLog.logi("lfff","开始下载，请等待奖励发放 =============");
                // Posted 250 ms later on the UI thread, and only for packages the manager is
                // tracking.
                ThreadUtils2.runInUIThreadDelayed(() -> showStartToast(),250);
            }
        }

        private void showStartToast() {
            ToastUtils3.makeText(SceneAdSdk.getApplication(), "开始下载，请等待奖励发放", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onDownloadSuccess(String packageName) {
            updateTaskStatus(packageName, -2);
            if (tasks.get(packageName) != null) {
                ThreadUtils2.runInUIThread(() -> showFinishToast());
            }
        }

        private void showFinishToast() {
            ToastUtils3.makeText(SceneAdSdk.getApplication(), "下载完成，请安装领取奖励", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDownloadFailed(String packageName) {
            // A failure only updates the status; no toast is shown.
            updateTaskStatus(packageName, -1);
        }

        @Override
        public void onInstall(String packageName) {
        }

    };
    private List<TaskCountListener> taskCountListeners;
    /**
     * Number of times the task dialog has been shown for each package; showTaskDialog stops once a
     * package reaches 2.
     */
    private Map<String, Integer> dialogShowCounts;

    private RewardDownloadManager() {
        tasks = new HashMap<>();
        sources = new HashMap<>();
        downloadListeners = new LinkedList<>();
        taskCountListeners = new LinkedList<>();
        dialogShowCounts = new HashMap<>();
        // Because this runs in the singleton's constructor, the first getIns call registers the
        // install receiver and subscribes to EventBus, and this happens only once per process.
        SceneAdSdk.registerInstallReceiver();
        EventBus.getDefault().register(this);
    }

    public static RewardDownloadManager getIns() {
        if (instance == null) {
            synchronized (RewardDownloadManager.class) {
                if (instance == null) {
                    instance = new RewardDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null task is ignored. Recording an id that already exists keeps the original object, but
     * count listeners are still notified.
     */
    public void recordNewTask(TaskData taskData) {
        if (taskData != null) {
            synchronized (this) {
                // Fetch DownloadSource instance based on task source type
                String sourceType = taskData.getSourceType();
                DownloadSource downloadSource = sources.get(sourceType);
                // On the first task of a type, the source is created and hooked to
                // downloadCallback; later tasks of that type reuse it. For example, two TongWan
                // tasks share one TongWanDownloadSource.
                if (downloadSource == null) {
                    downloadSource = DownloadSourceFactory.create(sourceType);
                    downloadSource.registerToSource(downloadCallback);
                    sources.put(sourceType, downloadSource);
                }
                if (!tasks.containsKey(taskData.getTaskId())) {
                    tasks.put(taskData.getTaskId(), taskData);
                }
                notifyTasksChanged();
            }
        }
    }

    private void notifyTasksChanged() {
        ThreadUtils2.runInUIThread(this::dispatchTaskCountChange);
    }

    /**
     * Runs on the UI thread. Copying the values gives listeners a list that later task changes
     * don't alter.
     */
    private void dispatchTaskCountChange() {
        LinkedList<TaskData> datas = new LinkedList<>(tasks.values());
        for (TaskCountListener listener : taskCountListeners) {
            listener.onChange(datas);
        }
    }

    public void removeTask(TaskData taskData) {
        if (taskData != null) {
            this.removeTask(taskData.getTaskId());
        }
    }

    /**
     * Removing an unknown id still posts a task-count change.
     */
    public void removeTask(String taskId) {
        synchronized (this) {
            tasks.remove(taskId);
            notifyTasksChanged();
        }
    }

    /**
     * Returns the map's live values view, so it reflects tasks added or removed after the call.
     */
    public Collection<TaskData> getTaskDatas() {
        synchronized (this) {
            return tasks.values();
        }
    }

    /**
     * Returns null for an id that was never recorded or has been removed.
     */
    public TaskData getSummary(String taskId) {
        return tasks.get(taskId);
    }

    public void addDownloadListener(TaskUpdateListener downloadTaskUpdateListener) {
        if (downloadTaskUpdateListener != null) {
            synchronized (this) {
                if (!downloadListeners.contains(downloadTaskUpdateListener)) {
                    downloadListeners.add(downloadTaskUpdateListener);
                }
            }
        }
    }

    public void removeDownloadListener(TaskUpdateListener downloadTaskUpdateListener) {
        if (downloadTaskUpdateListener != null) {
            synchronized (this) {
                downloadListeners.remove(downloadTaskUpdateListener);
            }
        }
    }

    /**
     * Unknown ids are ignored. Otherwise the status is set at once, the statistics event is sent
     * under the lock, and listeners get the same task object later on the UI thread.
     */
    private void updateTaskStatus(String taskId, int status) {
        synchronized (this) {
            TaskData taskData = tasks.get(taskId);
            if (taskData != null) {
                taskData.setStatus(status);
                ThreadUtils2.runInUIThread(() -> notifyDownloadListeners(taskData));
                reportStatistics(taskData.getAppName(), status);
            }
        }
    }

    private void notifyDownloadListeners(TaskData taskData) {
        for (TaskUpdateListener listener : downloadListeners) {
            listener.onUpdate(taskData);
        }
    }

    /**
     * Matches tasks by package name and sets each match to 1. The install toast is posted only
     * when the installed package is itself a task id. For example, installing com.x while a com.x
     * task is recorded sets its status to 1, reports the install-complete state and shows the
     * toast.
     */
    public void handleInstall(String installedPkg) {
        synchronized (this) {
            for (Map.Entry<String, TaskData> entry : tasks.entrySet()) {
                TaskData taskData = entry.getValue();
                if (taskData != null && TextUtils.equals(taskData.getPackageName(), installedPkg)) {
                    updateTaskStatus(entry.getKey(), 1);
                    if (tasks.get(installedPkg) != null) {
                        ThreadUtils2.runInUIThread(RewardDownloadManager::showInstallCompleteToast);
                    }
                }
            }
        }
    }

    private static void showInstallCompleteToast() {
        ToastUtils3.makeText(SceneAdSdk.getApplication(), "安装完成，可领取试玩奖励",
                Toast.LENGTH_SHORT)
                .show();
    }

    public void addTaskCountChangeListener(TaskCountListener taskCountListener) {
        if (taskCountListener != null) {
            synchronized (this) {
                if (!taskCountListeners.contains(taskCountListener)) {
                    taskCountListeners.add(taskCountListener);
                }
            }
        }
    }

    public void removeTaskCountChangeListener(TaskCountListener taskCountListener) {
        if (taskCountListener != null) {
            synchronized (this) {
                taskCountListeners.remove(taskCountListener);
            }
        }
    }

    /**
     * Tasks without an id are ignored. Only a successful reply with a positive operated coin
     * amount shows the winning dialog, removes the task and reports status 2. A zero or missing
     * amount leaves the task in place, and a failure shows the message as a toast when it is not
     * empty.
     */
    public void requestFinishTask(TaskData task) {
        if (task == null || TextUtils.isEmpty(task.getTaskId())) {
            return;
        }
        Application app = SceneAdSdk.getApplication();
        CoinManager.getIns(app).addCoin(10103, 0, "精灵视频广告下载激励", new CoinOperationListener() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                SdkLog.logd(TAG, "请求加金币 onSuccess(UserInfoBean userInfoBean) : ");
                if (userInfoBean != null && userInfoBean.getUserCoinDetail() != null) {
                    AddCoinDetailBean userCoinDetail = userInfoBean.getUserCoinDetail();
                    if (userCoinDetail.getOperateCoin() <= 0) {
                        return;
                    }
                    GeneralWinningDialogBean gwdBean = new GeneralWinningDialogBean();
                    gwdBean.setReward(userCoinDetail.getOperateCoin());
                    gwdBean.setIsShowMoreBtn(1);
                    gwdBean.setMoreBtnJumpType(-1);
                    gwdBean.setMoreBtnText("我知道了");
                    SceneAdSdk.showGeneralWinningDialog(gwdBean);
                    removeTask(task);
                    reportStatistics(task.getAppName(), 2);
                }
            }

            @Override
            public void onFail(String message) {
                SdkLog.loge(TAG, "请求加金币 失败: " + message);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils3.makeText(SceneAdSdk.getApplication(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Converts a status code into the task_state label of the guide_download_task event. Statuses
     * -2, 1 and 2 have their own labels; any other value gets the start-download label.
     */
    private void reportStatistics(String appName, int taskStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_name", appName);
        String taskState;
        switch (taskStatus) {
            case -2:
                taskState = "下载完成";
                break;
            case 1:
                taskState = "安装完成";
                break;
            case 2:
                taskState = "打开应用完成";
                break;
            default:
                taskState = "开始下载";
        }
        params.put("task_state", taskState);
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics("guide_download_task", params);
    }

    /**
     * EventBus delivers this on the main thread. Only events whose getWhat is 1 lead to the dialog
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeForeground(AppStateEvent event) {
        if (event == null) {
            return;
        }
        int loginResultCode = event.getWhat();
        if (loginResultCode == 1) {
            showTaskDialog();
        }
    }

    /**
     * Shows at most one dialog per call: the first task at status -2 whose package count is under
     * 2, and only when there is a top activity. For example, a downloaded but uninstalled package
     * gets the dialog on its first two foreground events and never again.
     */
    private synchronized void showTaskDialog() {
        Activity topActivity = SceneAdSdk.getTopActivity();
        if (topActivity == null) {
            return;
        }
        Collection<TaskData> values = getTaskDatas();
        if (values == null) {
            return;
        }
        for (TaskData data : values) {
            if (data.getStatus() == -2 && !TextUtils.isEmpty(data.getPackageName())) {
                Integer showCount = dialogShowCounts.get(data.getPackageName());
                if (showCount == null) {
                    showCount = 0;
                }
                if (showCount < 2) {
                    new TaskDialog(topActivity).show();
                    Integer newCount = showCount + 1;
                    dialogShowCounts.put(data.getPackageName(), newCount);
                    break;
                }
            }
        }
    }
}
