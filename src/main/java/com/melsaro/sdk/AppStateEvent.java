package com.melsaro.sdk;

/**
 * App visibility change, posted on the EventBus by the SDK's activity tracking.
 */
public class AppStateEvent extends BaseEvent {
    /** The app came back to the foreground. */
    public static final int WHAT_FOREGROUND = 1;
    /** The app went to the background. */
    public static final int WHAT_BACKGROUND = 2;

    public AppStateEvent(int what) {
        super(what);
    }
}
