/*
 * Event that may carry a PositionConfigBean; its what code marks the start, error or success of
 * fetching position config.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class PositionConfigEvent extends BaseEvent<PositionConfigBean> {
    public static final int WHAT_GET_POSITION_CONFIG_START = 0x01;
    /**
     * ERROR is 2 and SUCCESS is 3 here, the reverse of ShenceUserPropEvent and StatisticEvent, so
     * match on these constants rather than on raw numbers.
     */
    public static final int WHAT_GET_POSITION_CONFIG_ERROR = 0x02;
    public static final int WHAT_GET_POSITION_CONFIG_SUCCESS = 0x03;

    public PositionConfigEvent() {
        super();
    }

    public PositionConfigEvent(int what) {
        super(what);
    }

    public PositionConfigEvent(int what, PositionConfigBean data) {
        super(what, data);
    }
}
