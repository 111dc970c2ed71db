package com.obraren.sceneadsdk.coin.data;

import java.io.Serializable;

/**
 * One coin operation as the server recorded it: its id, business type, the amount asked for
 * (operateCoin) and the amount actually credited (actualCoin).
 */
public class AddCoinDetailBean implements Serializable {
    private int id;
    private int businessType;
    private int operateCoin;
    private int actualCoin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getOperateCoin() {
        return operateCoin;
    }

    public void setOperateCoin(int operateCoin) {
        this.operateCoin = operateCoin;
    }

    public int getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(int actualCoin) {
        this.actualCoin = actualCoin;
    }
}
