/*
 * Event posted after NewsManager adds an award coin, carrying the code SUCCESS.
 */
package com.melsaro.sdk;

/**
 * 获得金币事件
 */

public class NewsStateEvent extends BaseEvent {
    public static final int SUCCESS = 1;

    public NewsStateEvent(int event) {
        super(event);
    }
}
