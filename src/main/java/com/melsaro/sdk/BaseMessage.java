package com.melsaro.sdk;

/**
 * A bus message: what happened and an optional object.
 */
public class BaseMessage {

    private int what;
    private Object object;

    public BaseMessage() {
    }

    public BaseMessage(int what) {
        this.what = what;
    }

    public BaseMessage(int what, Object object) {
        this.what = what;
        this.object = object;
    }

    public int getWhat() {
        return what;
    }

    public Object getObject() {
        return object;
    }
}
