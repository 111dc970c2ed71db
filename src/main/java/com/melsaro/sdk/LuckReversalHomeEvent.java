/*
 * EventBus event for loading home data: START before the request, SUCCESS with the parsed home
 * bean, FAIL with no data.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.luck_reversal.data.LuckReversalHomeDataBean;

public class LuckReversalHomeEvent extends BaseEvent<LuckReversalHomeDataBean>{
    public static final int START = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;


    public LuckReversalHomeEvent(int typeFlag) {
        super(typeFlag);
    }

    public LuckReversalHomeEvent(int typeFlag, LuckReversalHomeDataBean data) {
        super(typeFlag, data);
    }
}
