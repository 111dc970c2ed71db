package com.obraren.sceneadsdk.coin.data;

import java.io.Serializable;

/**
 * The user's coin balance.
 */
public class CoinBean implements Serializable {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
