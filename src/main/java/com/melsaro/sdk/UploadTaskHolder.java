/*
 * Holds an upload task's key and listener registry. unregister removes the listeners from
 * TaskManager under that key, and destroy clears both fields.
 */
package com.melsaro.sdk;

import com.melsaro.sdk.downloads.aria.core.upload.UploadEntity;

public class UploadTaskHolder implements TaskHolder<UploadEntity>{
    public ListenerRegistry<TaskCallback> listeners;
    public String taskKey;

    @Override
    public void unregister() {
        // After destroy, listeners is null, so call unregister before destroy or it does nothing.
        if (listeners != null) {
            TaskManager.getInstance().removeListener(taskKey, listeners);
        }
    }

    @Override
    public void destroy() {
        taskKey = null;
        listeners = null;
    }
}
