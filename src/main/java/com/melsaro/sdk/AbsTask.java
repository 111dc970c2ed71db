/*
 * Base for tasks that keeps the context, entity, key and restart flag, and turns the entity's
 * progress and size into a whole percent; the rest of the Task methods are left to subclasses.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.melsaro.sdk.downloads.aria.core.inf.AbsEntity;

/**
 * @描述 所有任务的基类
 */
public abstract class AbsTask<TASK_ENTITY extends AbsTaskEntity, ENTITY extends AbsEntity> implements Task<ENTITY> {
    protected Context context;
    protected ENTITY entity;
    private String key;
    private boolean restartable = false;

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setRestartable(boolean restartable) {
        this.restartable = restartable;
    }

    @Override
    public boolean isRestartable() {
        return this.restartable;
    }


    public int getPercent() {
        if (entity.getFileSize() == 0) {
            return 0;
        }
        // Integer division truncates, so 512 of 2048 gives 51200 / 2048 = 25; a size of 0 returns
        // 0 above instead of dividing.
        return (int) (entity.getCurrentProgress() * 100 / entity.getFileSize());
    }

    @Override
    public ENTITY getEntity() {
        return entity;
    }


    public void release() {

    }

}
