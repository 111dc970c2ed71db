/*
 * Bridges a TaskListener to ReportManager: requestTask registers a callback and reportTask adds a
 * record, both keyed by this instance's taskId.
 */
package com.melsaro.sdk;

import net.TaskListener;
import net.TaskRequest;

public class SceneTaskManager implements TaskListener {
    public static volatile SceneTaskManager INSTANCE;
    public long taskId;

    public SceneTaskManager(long taskId) {
        this.taskId = taskId;
    }

    /**
     * Only the first taskId is used; later calls with another id get the same instance back.
     */
    public static SceneTaskManager getInstance(long taskId) {
        if (INSTANCE == null) {
            synchronized (SceneTaskManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SceneTaskManager(taskId);
                }

            }
        }

        return INSTANCE;
    }

    @Override
    public void requestTask(int scene, TaskListener.TaskResultCallback callback) {
        ReportManager.getInstance().registerHandler(this.taskId, scene, callback);
    }

    @Override
    public void reportTask(TaskListener.TaskRequestInfo info, int scene, int timeMinutes) {
        ReportManager.getInstance().addRecord(this.taskId, info.recordId, info.recordTime, info.detail.type, info.detail.value, scene, timeMinutes);
    }

    /**
     * Sends a new TaskRequest with fixed arguments through the report channel's sender, and does
     * nothing when that sender is null.
     */
    public void sendStartRequest() {
        ReportManager manager = ReportManager.getInstance();
        ReportChannel channel = manager.channel;
        TaskRequest request = new TaskRequest();
        ReportHandler handler = manager.handler;
        MessageSender sender = channel.sender;
        if (sender != null) {
            sender.send(10010, request, 2, handler);
        }
    }
}
