package com.obraren.sceneadsdk.luck_reversal.data;

import java.io.Serializable;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

/**
 * Reply of /api/luckCoins/index: today's remaining draws, the gold card chance (0-100), the rule
 * type (2 = sessions with a countdown) and the daily extra reward of the module.
 */
public class LuckReversalHomeDataBean implements Serializable {
    private int surplus;
    private int goldProbability;
    private int ruleType;
    private int countDownSecond;
    private String ruleDetails;
    private AdModuleExcitationBean excitation;

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public int getGoldProbability() {
        return goldProbability;
    }

    public void setGoldProbability(int goldProbability) {
        this.goldProbability = goldProbability;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getCountDownSecond() {
        return countDownSecond;
    }

    public void setCountDownSecond(int countDownSecond) {
        this.countDownSecond = countDownSecond;
    }

    public String getRuleDetails() {
        return ruleDetails;
    }

    public void setRuleDetails(String ruleDetails) {
        this.ruleDetails = ruleDetails;
    }

    public AdModuleExcitationBean getExcitation() {
        return excitation;
    }

    public void setExcitation(AdModuleExcitationBean excitation) {
        this.excitation = excitation;
    }
}
