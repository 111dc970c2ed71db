package com.melsaro.sdk;

/**
 * Hands a result to a ConfigCallback on the UI thread. A null callback drops the result.
 */
public class CallbackDispatcher {

    public static <T> void success(final ConfigCallback<T> callback, final T bean) {
        if (callback == null) {
            return;
        }
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(bean);
            }
        });
    }

    public static void error(final ConfigCallback<?> callback, final String message) {
        if (callback == null) {
            return;
        }
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                callback.onFail(message);
            }
        });
    }
}
