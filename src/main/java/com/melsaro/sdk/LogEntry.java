/*
 * Mutable log record of a millisecond timestamp and a message. LogCollector creates entries with
 * the no-argument constructor and rewrites recycled ones through the setters.
 */
package com.melsaro.sdk;

public class LogEntry {
    private long timestamp;
    private String message;

    public LogEntry(){}

    public LogEntry(long timestamp, String message) {
        this.timestamp = timestamp;
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
