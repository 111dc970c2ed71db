/*
 * Events a task reports: start, progress, speed change, stop, completion, cancel and failure.
 */
package com.melsaro.sdk;

/**
 * @描述 Task invoke callback
 */
public interface TaskCallback {
    void onStart();

    void onProgress(long currentProgress);

    void onFail();

    void onSpeedChange(long speed);

    void onStop();

    void onComplete();

    void onCancel();
}
