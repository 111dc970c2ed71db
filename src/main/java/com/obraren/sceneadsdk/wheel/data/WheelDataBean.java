package com.obraren.sceneadsdk.wheel.data;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/turntable/index: today's draws so far, the draws left, and the extra rewards that
 * open after a number of draws.
 */
public class WheelDataBean implements Serializable {
    private int lotteryCount;
    private int surplus;
    private List<ExtConfigs> extConfigs;

    public int getLotteryCount() {
        return lotteryCount;
    }

    public void setLotteryCount(int lotteryCount) {
        this.lotteryCount = lotteryCount;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public List<ExtConfigs> getExtConfigs() {
        return extConfigs;
    }

    public void setExtConfigs(List<ExtConfigs> extConfigs) {
        this.extConfigs = extConfigs;
    }

    /**
     * One extra reward: claimable (status 1) once lessLotteryCount draws are made, claimed is 2.
     */
    public static class ExtConfigs implements Serializable {
        private int id;
        private int lessLotteryCount;
        private String reward;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLessLotteryCount() {
            return lessLotteryCount;
        }

        public void setLessLotteryCount(int lessLotteryCount) {
            this.lessLotteryCount = lessLotteryCount;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
