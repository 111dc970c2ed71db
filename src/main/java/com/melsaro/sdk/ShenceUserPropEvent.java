/*
 * Event without data whose what code marks the start, success or error of posting Shence user
 * properties.
 */
package com.melsaro.sdk;

public class ShenceUserPropEvent extends BaseEvent {
    public static final int WHAT_POST_SHENCE_USER_PROP_START = 0x01;
    public static final int WHAT_POST_SHENCE_USER_PROP_SUCCESS = 0x02;
    public static final int WHAT_POST_SHENCE_USER_PROP_ERROR = 0x03;

    public ShenceUserPropEvent(int what) {
        super(what);
    }
}
