package com.melsaro.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The main-thread handler and the one global worker thread that the SDK posts its work to.
 */
public class ThreadUtils2 {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /** Background work, run one task after another; delayed tasks wait here too. */
    private static final ScheduledExecutorService GLOBAL_WORKER = Executors.newSingleThreadScheduledExecutor();

    /** Independent background jobs (uploads, push updates) that may run side by side. */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Runs the task on the main thread: directly when already there, posted otherwise.
     */
    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /**
     * @param runNowIfMainThread false always posts the task, even when called on the main thread
     */
    public static void runInUIThread(Runnable runnable, boolean runNowIfMainThread) {
        if (runNowIfMainThread && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        UI_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUiThread(Runnable runnable) {
        UI_HANDLER.removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        GLOBAL_WORKER.execute(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        GLOBAL_WORKER.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
