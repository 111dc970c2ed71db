package com.obraren.sceneadsdk.video_ad_transition.data;

import java.io.Serializable;

/**
 * What the transition before a reward video shows: the coins to come and a tip; adId is the reward
 * ad position to play (none: the transition only shows).
 */
public class VideoAdTransitionBean implements Serializable {
    private int coin;
    private String adId;
    private String tips;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
