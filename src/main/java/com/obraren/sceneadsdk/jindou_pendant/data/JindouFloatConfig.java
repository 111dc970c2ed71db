package com.obraren.sceneadsdk.jindou_pendant.data;

import java.io.Serializable;

/**
 * Reply of the reward granted after a transition's reward video: the coins added.
 */
public class JindouFloatConfig implements Serializable {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
