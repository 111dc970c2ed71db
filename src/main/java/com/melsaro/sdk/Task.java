/*
 * Contract for a keyed task over an AbsEntity that can start, stop, cancel, report running, and be
 * marked restartable.
 */
package com.melsaro.sdk;

import com.melsaro.sdk.downloads.aria.core.inf.AbsEntity;

/**
 * @描述 任务接口
 */
public interface Task<ENTITY extends AbsEntity> {
    void setKey(String key);
    ENTITY getEntity();
    String getKey();
    void start();

    void stop();

    void cancel();

    void setRestartable(boolean restart);

    boolean isRestartable();

    boolean isRunning();
}
