package com.melsaro.sdk;

/**
 * Events of the SDK's resident notification; SceneAdParams carries a listener for them.
 */
public interface NotificationEvents {

    interface NotificationEventListener {
    }
}
