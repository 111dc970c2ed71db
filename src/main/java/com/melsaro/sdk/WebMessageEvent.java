/*
 * Event that carries a WebMessage; its one declared type is MSG_NOTIFY_WEB_MESSAGE (0), and each
 * constructor passes straight through to BaseEvent.
 */
package com.melsaro.sdk;

/**
 * web消息事件
 */
public class WebMessageEvent extends BaseEvent<WebMessage> {

    /**
     * 消息通知
     */
    public static final int MSG_NOTIFY_WEB_MESSAGE = 0x0;

    public WebMessageEvent() {
        super();
    }

    public WebMessageEvent(int type) {
        super(type);
    }

    public WebMessageEvent(int type, WebMessage data) {
        super(type, data);
    }
}
