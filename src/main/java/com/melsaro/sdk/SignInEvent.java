package com.melsaro.sdk;

/**
 * Result of doubling the sign-in reward: SUCCESS (1) or FAIL (2).
 */
public class SignInEvent extends BaseEvent<Object> {
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

    public SignInEvent(int what) {
        super(what);
    }
}
