package com.melsaro.sdk.thirdParty.error;

/**
 * A recorded crash: its message and when it happened (milliseconds, as text).
 */
public class CrashEntity {
    private String message;
    private String time;

    public CrashEntity() {
    }

    public CrashEntity(String message, String time) {
        this.message = message;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
