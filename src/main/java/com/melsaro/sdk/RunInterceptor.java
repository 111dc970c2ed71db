package com.melsaro.sdk;

/**
 * Decides whether a pending run may go on; SceneAdParams names the launch page's checker by it.
 */
public interface RunInterceptor<T> {
}
