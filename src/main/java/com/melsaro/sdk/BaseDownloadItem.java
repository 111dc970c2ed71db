/*
 * Holds one offer's mutable download state (status, percent and completion flag) next to the
 * source object it wraps. Subclasses build the descriptive fields from that object. Status and
 * percent start at 0 and completion starts false until a caller sets them.
 */
package com.melsaro.sdk;

public abstract class BaseDownloadItem<T> implements DownloadItem{
    /**
     * Wrapped source record; the subclass getters read their values from it.
     */
    protected T originObject;
    private int downloadStatus = 0;
    private int downloadPercent;
    /**
     * 任务是否完成
     * {@link #isTaskComplete()}
     */
    private boolean taskComplete = false;

    @Override
    public T getOriginObject() {
        return originObject;
    }

    public BaseDownloadItem(T originObject) {
        this.originObject = originObject;
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public int getDownloadPercent() {
        return downloadPercent;
    }

    @Override
    public void setDownloadStatus(int status) {
        downloadStatus = status;
    }

    @Override
    public void setDownloadPercent(int percent) {
        downloadPercent = percent;
    }

    @Override
    public boolean isTaskComplete() {
        return taskComplete;
    }

    @Override
    public void setTaskStatus(boolean complete) {
        taskComplete = complete;
    }
}
