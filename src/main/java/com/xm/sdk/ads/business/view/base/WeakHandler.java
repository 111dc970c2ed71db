/*
 * Handler that keeps its callback only through a weak reference and drops any message that arrives
 * after the callback is collected, so queued messages do not keep a view alive.
 */
package com.xm.sdk.ads.business.view.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.my.sxg.core_framework.utils.CoreUtils;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<MessageCallback> callbackRef;

    /**
     * Binds to the calling thread's looper, which must exist or the Handler constructor throws.
     */
    public WeakHandler(MessageCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    public WeakHandler(Looper looper, MessageCallback callback) {
        super(looper);
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = callbackRef.get();
        if (CoreUtils.isNull(callback) || CoreUtils.isNull(msg)) {
            return;
        }
        callback.dispatchMessage(msg);
    }

    public interface MessageCallback {
        void dispatchMessage(Message msg);
    }
}
