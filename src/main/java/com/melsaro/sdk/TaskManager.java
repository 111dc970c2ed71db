package com.melsaro.sdk;

import com.melsaro.sdk.downloads.aria.core.inf.AbsEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The transfer tasks by key: their entities, whether they were started, and their listeners.
 */
public class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();

    private final Map<String, AbsEntity> entities = new ConcurrentHashMap<>();
    private final Map<String, Boolean> started = new ConcurrentHashMap<>();
    private final Map<String, ListenerRegistry<?>> listeners = new ConcurrentHashMap<>();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    void handle(TaskWrapper wrapper) {
        if (wrapper == null || wrapper.key == null) {
            return;
        }
        switch (wrapper.code) {
            case TaskWrapper.CMD_CREATE:
                if (!entities.containsKey(wrapper.key) && wrapper.taskEntity != null) {
                    entities.put(wrapper.key, wrapper.taskEntity.buildEntity());
                }
                break;
            case TaskWrapper.CMD_START:
                if (entities.containsKey(wrapper.key)) {
                    started.put(wrapper.key, true);
                }
                break;
            default:
                break;
        }
    }

    public AbsEntity getEntity(String key) {
        return entities.get(key);
    }

    public boolean isStarted(String key) {
        return Boolean.TRUE.equals(started.get(key));
    }

    public void addListener(String key, ListenerRegistry<?> registry) {
        if (key != null && registry != null) {
            listeners.put(key, registry);
        }
    }

    public void removeListener(String key, ListenerRegistry<?> registry) {
        if (key != null && listeners.get(key) == registry) {
            listeners.remove(key);
        }
    }
}
