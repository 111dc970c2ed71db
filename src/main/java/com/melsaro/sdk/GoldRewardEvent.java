/*
 * EventBus event for a gold-card coin reward. LuckReversalManager posts SUCCESS with a bean that
 * holds only the coin count, or FAIL with no data.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.luck_reversal.data.LuckReversalLotteryDataBean;

public class GoldRewardEvent extends BaseEvent<LuckReversalLotteryDataBean> {
    public static final int START = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

    public GoldRewardEvent(int typeFlag) {
        super(typeFlag);
    }

    public GoldRewardEvent(int typeFlag, LuckReversalLotteryDataBean data) {
        super(typeFlag, data);
    }
}
