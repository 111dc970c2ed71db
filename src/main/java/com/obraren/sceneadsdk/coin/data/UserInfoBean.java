package com.obraren.sceneadsdk.coin.data;

import java.io.Serializable;

/**
 * The user's coin state as the coin service returns it: the balance (userCoin, and its cash value
 * balance), the last operation (userCoinDetail), the business type of its doubling, and the award
 * of a first check-in (awardCoin, awarDtime).
 */
public class UserInfoBean implements Serializable {
    private CoinBean userCoin;
    private String balance;
    private AddCoinDetailBean userCoinDetail;
    private int doubleBusinessType;
    private int awardCoin;
    private String awarDtime;

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public AddCoinDetailBean getUserCoinDetail() {
        return userCoinDetail;
    }

    public void setUserCoinDetail(AddCoinDetailBean userCoinDetail) {
        this.userCoinDetail = userCoinDetail;
    }

    public int getDoubleBusinessType() {
        return doubleBusinessType;
    }

    public void setDoubleBusinessType(int doubleBusinessType) {
        this.doubleBusinessType = doubleBusinessType;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public String getAwarDtime() {
        return awarDtime;
    }

    public void setAwarDtime(String awarDtime) {
        this.awarDtime = awarDtime;
    }
}
