package com.obraren.sceneadsdk.idiom_answer.data;

import java.io.Serializable;
import java.util.List;

/**
 * The quiz's extra rewards: each opens after a number of right answers today and is claimed once.
 */
public class ExtraRewardData implements Serializable {
    private boolean haveUnreceivedExtReward;
    private List<ExtraReward> rewardList;

    public boolean isHaveUnreceivedExtReward() {
        return haveUnreceivedExtReward;
    }

    public void setHaveUnreceivedExtReward(boolean haveUnreceivedExtReward) {
        this.haveUnreceivedExtReward = haveUnreceivedExtReward;
    }

    public List<ExtraReward> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<ExtraReward> rewardList) {
        this.rewardList = rewardList;
    }

    /**
     * status: 0 not reached yet, 1 claimable, 2 claimed.
     */
    public static class ExtraReward implements Serializable {
        public static final int STATUS_NOT_REACHED = 0;
        public static final int STATUS_CLAIMABLE = 1;
        public static final int STATUS_CLAIMED = 2;

        private int id;
        private int answerTimes;
        private int awardCoin;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAnswerTimes() {
            return answerTimes;
        }

        public void setAnswerTimes(int answerTimes) {
            this.answerTimes = answerTimes;
        }

        public int getAwardCoin() {
            return awardCoin;
        }

        public void setAwardCoin(int awardCoin) {
            this.awardCoin = awardCoin;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
