/*
 * Gives every TaskCallback method an empty body, so a listener can extend it and override only the
 * events it needs.
 */
package com.melsaro.sdk;

/**
 * @描述 回调的空实现adapter
 */
public class TaskCallbackAdapter implements TaskCallback{
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(long currentProgress) {
        }

    @Override
    public void onFail() {
        }

    @Override
    public void onSpeedChange(long speed) {

    }

    @Override
    public void onStop() {
        }

    @Override
    public void onComplete() {
        }

    @Override
    public void onCancel() {
        }
}
