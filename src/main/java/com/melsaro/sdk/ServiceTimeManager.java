package com.melsaro.sdk;

/**
 * The current time for records that compare against the server's days. Nothing in this build
 * receives the server's clock, so it is the device clock.
 */
public class ServiceTimeManager {

    private static final ServiceTimeManager INSTANCE = new ServiceTimeManager();

    public static ServiceTimeManager getInstance() {
        return INSTANCE;
    }

    public long getServiceTime() {
        return System.currentTimeMillis();
    }
}
