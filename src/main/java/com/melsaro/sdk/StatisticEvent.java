/*
 * Event without data reporting the start, success or error of sending a statistic, with codes 1 to
 * 3.
 */
package com.melsaro.sdk;

public class StatisticEvent extends BaseEvent {
    public static final int WHAT_SEND_STATISTIC_START = 0x01;
    public static final int WHAT_SEND_STATISTIC_SUCCESS = 0x02;
    public static final int WHAT_SEND_STATISTIC_ERROR = 0x03;

    public StatisticEvent(int what) {
        super(what);
    }
}
