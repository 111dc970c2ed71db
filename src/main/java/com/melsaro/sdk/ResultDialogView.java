package com.melsaro.sdk;

import com.obraren.sceneadsdk.view.CommonRewardGiftView;

/**
 * The quiz result dialog as the result strategies see it.
 */
public interface ResultDialogView {
    void renderContinueBtn(boolean showAnimation);

    void close();

    /** Shows the interstitial loaded for the result, if one is ready. */
    void showErrInteraction();

    /** Shows the interstitial of the ad cadence, if one is ready. */
    void showInteraction2();

    void showGiftAnim(CommonRewardGiftView.GiftEndCallback endCallback);

    void setContinueBtnText(String text);
}
