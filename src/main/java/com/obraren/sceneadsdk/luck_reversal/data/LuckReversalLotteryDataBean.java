package com.obraren.sceneadsdk.luck_reversal.data;

import java.io.Serializable;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

/**
 * Reply of /api/luckCoins/startLuck: the card's coins, its double (multiple and the coin detail to
 * double), the gold card id to claim later, whether to show the open-screen ad (1) and the daily
 * extra reward of the module.
 */
public class LuckReversalLotteryDataBean implements Serializable {
    private int coin;
    private int multiple;
    private long coinDetailId;
    private int businessType;
    private int coinDetailType;
    private int goldCardId;
    private int openScreen;
    private AdModuleExcitationBean excitation;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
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

    public int getGoldCardId() {
        return goldCardId;
    }

    public void setGoldCardId(int goldCardId) {
        this.goldCardId = goldCardId;
    }

    public int getOpenScreen() {
        return openScreen;
    }

    public void setOpenScreen(int openScreen) {
        this.openScreen = openScreen;
    }

    public AdModuleExcitationBean getExcitation() {
        return excitation;
    }

    public void setExcitation(AdModuleExcitationBean excitation) {
        this.excitation = excitation;
    }
}
