package com.melsaro.sdk;

/**
 * Receives the shared TaskData and may be called on each status change.
 */
public interface TaskUpdateListener {

    /**
     * @param taskData 当前更新的TaskData
     */
    void onUpdate(TaskData taskData);

}
