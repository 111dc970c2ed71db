/*
 * Event reporting the reading-reward request as START, SUCCESS or FAIL. SUCCESS also carries the
 * awarded coin count as data.
 */
package com.melsaro.sdk;

/**
 * 阅读奖励状态
 */

public class RewardStateEvent extends BaseEvent<Integer> {
    public static final int START = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

    public RewardStateEvent(int event) {
        super(event);
    }

    public RewardStateEvent(int event, Integer data) {
        super(event, data);
    }
}
