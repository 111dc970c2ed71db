package com.melsaro.sdk;

import com.obraren.sceneadsdk.idiom_answer.data.ExtraRewardData;

/**
 * Posted after an extra reward of the quiz was claimed (SUCCESS carries the updated rewards).
 */
public class ExtraRewardEvent extends BaseEvent<ExtraRewardData> {
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

    public ExtraRewardEvent(int what) {
        super(what);
    }

    public ExtraRewardEvent(int what, ExtraRewardData data) {
        super(what, data);
    }
}
