package com.melsaro.sdk;

public interface GameGuidePresenter {
    /** Opens the red packets that are ready. */
    void openReward();

    /** One touch in the game: a small step towards the next red packet. */
    void addProgressSlowly();

    void destroy();
}
