package com.melsaro.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work of the ad aggregator and the transfer engine: plain runnables on a shared pool,
 * and batches of task commands run in order.
 */
public class TaskExecutor {

    public static final int DEFAULT_MODE = 0;

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private final int mode;
    private final List<Object> tasks = new ArrayList<>();

    private TaskExecutor(int mode) {
        this.mode = mode;
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static TaskExecutor with(int mode) {
        return new TaskExecutor(mode);
    }

    public TaskExecutor addTasks(List tasks) {
        this.tasks.addAll(tasks);
        return this;
    }

    /**
     * Runs the batch's commands one after another on the pool.
     */
    public void execute() {
        final List<Object> batch = new ArrayList<>(tasks);
        tasks.clear();
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                for (Object task : batch) {
                    if (task instanceof TaskWrapper) {
                        TaskManager.getInstance().handle((TaskWrapper) task);
                    } else if (task instanceof Runnable) {
                        ((Runnable) task).run();
                    }
                }
            }
        });
    }
}
