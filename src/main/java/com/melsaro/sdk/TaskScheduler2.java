package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Hands out the Glide request manager for a context (RequestManagerUtils resolves views, dialogs
 * and fragments to that context first).
 */
public class TaskScheduler2 {

    private final Context context;

    private TaskScheduler2(Context context) {
        this.context = context;
    }

    public static TaskScheduler2 from(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("不支持的类型");
        }
        return new TaskScheduler2(context);
    }

    /**
     * The request manager bound to the resolved context: an Activity's lifecycle when it is one,
     * the application's otherwise.
     */
    public RequestManager getRequestManager(Object owner) {
        if (context instanceof Activity) {
            return Glide.with((Activity) context);
        }
        return Glide.with(context);
    }
}
