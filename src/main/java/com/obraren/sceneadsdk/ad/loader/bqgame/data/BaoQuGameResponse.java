package com.obraren.sceneadsdk.ad.loader.bqgame.data;

/**
 * The BaoQu game page's state from the server: red packet switch, the packets ready to open, the
 * coins of the last opening, today's total and the game opened by default.
 */
public class BaoQuGameResponse {
    private boolean redPacketSwitch;
    private int enableRedPacketCount;
    private int redPacketCoin;
    private int awardedRedPacketCoin;
    private String defaultGame;

    public boolean isRedPacketSwitch() {
        return redPacketSwitch;
    }

    public void setRedPacketSwitch(boolean redPacketSwitch) {
        this.redPacketSwitch = redPacketSwitch;
    }

    public int getEnableRedPacketCount() {
        return enableRedPacketCount;
    }

    public void setEnableRedPacketCount(int enableRedPacketCount) {
        this.enableRedPacketCount = enableRedPacketCount;
    }

    public int getRedPacketCoin() {
        return redPacketCoin;
    }

    public void setRedPacketCoin(int redPacketCoin) {
        this.redPacketCoin = redPacketCoin;
    }

    public int getAwardedRedPacketCoin() {
        return awardedRedPacketCoin;
    }

    public void setAwardedRedPacketCoin(int awardedRedPacketCoin) {
        this.awardedRedPacketCoin = awardedRedPacketCoin;
    }

    public String getDefaultGame() {
        return defaultGame;
    }

    public void setDefaultGame(String defaultGame) {
        this.defaultGame = defaultGame;
    }
}
