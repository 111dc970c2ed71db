package com.melsaro.sdk;

/**
 * One command for a transfer task: the task's key and entity, and what to do (CMD_CREATE makes
 * the task known, CMD_START starts it).
 */
public class TaskWrapper {

    public static final int CMD_CREATE = 290;
    public static final int CMD_START = 291;

    final String key;
    final AbsTaskEntity taskEntity;
    final int code;

    private TaskWrapper(String key, AbsTaskEntity taskEntity, int code) {
        this.key = key;
        this.taskEntity = taskEntity;
        this.code = code;
    }

    public static TaskWrapper create(String key, AbsTaskEntity taskEntity, int code) {
        return new TaskWrapper(key, taskEntity, code);
    }
}
