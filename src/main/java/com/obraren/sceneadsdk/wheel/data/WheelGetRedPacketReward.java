package com.obraren.sceneadsdk.wheel.data;

import java.io.Serializable;

/**
 * Reply of /api/turntable/awardRepacket: the coins the red packet gave.
 */
public class WheelGetRedPacketReward implements Serializable {
    private int awardCoin;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }
}
