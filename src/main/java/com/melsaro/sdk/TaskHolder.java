package com.melsaro.sdk;

/**
 * Contract for a holder that can be unregistered and destroyed; its type parameter must be an
 * EntityMarker.
 */
public interface TaskHolder<ENTITY extends EntityMarker> {
    /**
     * 注销
     */
    void unregister();
    void destroy();
}
