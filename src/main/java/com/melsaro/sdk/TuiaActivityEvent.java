package com.melsaro.sdk;

/**
 * Posted on the bus by the TuiA ad page; what CLOSE (0) when the page finishes.
 */
public class TuiaActivityEvent extends BaseEvent<Object> {

    public static final int CLOSE = 0;

    public TuiaActivityEvent(int what) {
        super(what);
    }
}
