/*
 * BaseEvent that carries a string payload, always with a what code of 0.
 */
package com.melsaro.sdk;

public class StringEvent extends BaseEvent<String> {
    public StringEvent(String data) {
        super(0,data);
    }
}
