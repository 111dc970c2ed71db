package com.obraren.sceneadsdk.wheel.data;

import java.io.Serializable;

/**
 * Reply of /api/turntable/extConfig/{id}: the reward claimed, as the text the dialogs show.
 */
public class WheelGetReward implements Serializable {
    private String reward;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
