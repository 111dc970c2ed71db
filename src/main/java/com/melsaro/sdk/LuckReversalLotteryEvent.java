/*
 * EventBus event for one lottery draw: START before the request, SUCCESS with the parsed lottery
 * bean, FAIL with no data.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.luck_reversal.data.LuckReversalLotteryDataBean;

public class LuckReversalLotteryEvent extends BaseEvent<LuckReversalLotteryDataBean>{
    public static final int START = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

    public LuckReversalLotteryEvent(int typeFlag) {
        super(typeFlag);
    }

    public LuckReversalLotteryEvent(int typeFlag, LuckReversalLotteryDataBean data) {
        super(typeFlag, data);
    }
}
