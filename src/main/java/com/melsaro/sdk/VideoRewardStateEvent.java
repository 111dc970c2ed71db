/*
 * Event reporting the video reward request: START when it is sent, SUCCESS with the coin count, or
 * FAIL.
 */
package com.melsaro.sdk;

/**
 * 阅读奖励状态
 */

public class VideoRewardStateEvent extends BaseEvent<Integer> {
    /**
     * 开始进行阅读奖励请求
     */
    public static final int START = 0;
    /**
     * 阅读奖励成功
     */
    public static final int SUCCESS = 1;
    /**
     * 阅读奖励失败
     */
    public static final int FAIL = 2;

    public VideoRewardStateEvent(int event) {
        super(event);
    }

    public VideoRewardStateEvent(int event, Integer data) {
        super(event, data);
    }
}
