package com.obraren.sceneadsdk.signInDialog.data;

import java.io.Serializable;

/**
 * Reply of the jdd three-times video award: the coins it added.
 */
public class SignInJddAwardBean implements Serializable {
    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
