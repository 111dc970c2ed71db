package com.obraren.sceneadsdk.wheel.data;

import java.io.Serializable;

/**
 * Reply of a turntable draw (/api/turntable): the prize slot, its coins, the coin detail to double
 * and the draws left today.
 */
public class WheelLotteyDarwBean implements Serializable {
    private int awardIndex;
    private int awardCoin;
    private long coinDetailId;
    private int businessType;
    private int coinDetailType;
    private int surplus;

    public int getAwardIndex() {
        return awardIndex;
    }

    public void setAwardIndex(int awardIndex) {
        this.awardIndex = awardIndex;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public long getCoinDetailId() {
        return coinDetailId;
    }

    public void setCoinDetailId(long coinDetailId) {
        this.coinDetailId = coinDetailId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getCoinDetailType() {
        return coinDetailType;
    }

    public void setCoinDetailType(int coinDetailType) {
        this.coinDetailType = coinDetailType;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }
}
