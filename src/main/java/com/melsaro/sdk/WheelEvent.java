/*
 * Event for turntable requests. WheelController posts one for each start, error and success of
 * loading data, drawing, fetching a reward and doubling coins, and attaches parsed data to some
 * successes.
 */
package com.melsaro.sdk;

public class WheelEvent extends BaseEvent {
    public static final int WHAT_GET_WHEEL_DATA_START = 0x01;
    public static final int WHAT_GET_WHEEL_DATA_ERROR = 0x02;
    public static final int WHAT_GET_WHEEL_DATA_SUCCESS = 0x03;

    public static final int WHAT_POST_WHEEL_LOTTEY_DRAW_START = 0x04;
    public static final int WHAT_POST_WHEEL_LOTTEY_DRAW_ERROR = 0x05;
    public static final int WHAT_POST_WHEEL_LOTTEY_DRAW_SUCCESS = 0x06;

    public static final int WHAT_GET_WHEEL_GET_REWARD_START = 0x07;
    public static final int WHAT_GET_WHEEL_GET_REWARD_ERROR = 0x08;
    public static final int WHAT_GET_WHEEL_GET_REWARD_SUCCESS = 0x09;

    /**
     * The codes run from 0x01 to 0x0C with no repeats, so a subscriber can switch on what alone
     * without checking which request it came from.
     */
    public static final int WHAT_POST_WHEEL_COIN_DOUBLE_START = 0x0A;
    public static final int WHAT_POST_WHEEL_COIN_DOUBLE_ERROR = 0x0B;
    public static final int WHAT_POST_WHEEL_COIN_DOUBLE_SUCCESS = 0x0C;

    public WheelEvent() {
        super();
    }

    public WheelEvent(int what) {
        super(what);
    }

    public WheelEvent(int what, Object data) {
        super(what, data);
    }
}
