/*
 * Mutable pair of a downloaded app's package name and its reward amount; the constructor's coin
 * argument becomes the reward.
 */
package com.melsaro.sdk;

public class RewardInfo {
    /**
     * 下载的包名
     */
    private String packageName;
    /**
     * 奖励数值
     */
    private int reward;

    public RewardInfo(String packageName, int coin){
        this.reward = coin;
        this.packageName = packageName;
    }

    public int getReward() {
        return reward;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
