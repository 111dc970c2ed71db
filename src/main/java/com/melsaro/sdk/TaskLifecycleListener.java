package com.melsaro.sdk;

/**
 * Told when a task is paused or stopped by its owner's lifecycle.
 */
public interface TaskLifecycleListener {
    void onTaskPause(Task task);

    void onTaskStop(Task task);
}
