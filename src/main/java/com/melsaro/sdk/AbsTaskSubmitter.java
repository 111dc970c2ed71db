/*
 * Submits one task as two wrappers, built from the same key and task entity with codes 290 and
 * 291, and runs both on the default-mode executor. Subclasses set taskKey and taskEntity before
 * calling submitTasks.
 */
package com.melsaro.sdk;

import com.melsaro.sdk.downloads.aria.core.inf.AbsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 提交任务
 */
public abstract class AbsTaskSubmitter<ENTITY extends AbsEntity, TASK_ENTITY extends AbsTaskEntity> {
    protected String taskKey; //task key
    protected ENTITY entity;
    protected TASK_ENTITY taskEntity;

    /**
     * 提交任务
     */
    public void submitTasks() {
        List objectList = new ArrayList<>();
        objectList.add(TaskWrapper.create(taskKey, taskEntity, 290));
        objectList.add(TaskWrapper.create(taskKey, taskEntity, 291));

        TaskExecutor.with(TaskExecutor.DEFAULT_MODE).addTasks(objectList).execute();

        objectList.clear();
    }
}
