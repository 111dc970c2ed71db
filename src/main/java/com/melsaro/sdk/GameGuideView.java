package com.melsaro.sdk;

/**
 * The game guide's view: progress towards the next red packet, the packets ready to open and
 * whether the guide shows at all.
 */
public interface GameGuideView {
    void setProgress(float progress);

    void updateRewardCount(int rewardOpenStatus);

    void setEnable(boolean enable);
}
