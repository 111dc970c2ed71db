package com.melsaro.sdk;

/**
 * Right answer when an ad is due and the config turns the idiom animation on: continuing first
 * plays the gift animation, then shows the loaded interstitial and closes.
 */
public class AnimStrategy implements ResultStrategy {

    private ResultDialogView view;
    private boolean animating;

    public AnimStrategy(ResultDialogView view) {
        this.view = view;
    }

    @Override
    public void render() {
        if (view != null) {
            view.renderContinueBtn(true);
        }
    }

    @Override
    public void handleClick() {
        if (view == null || animating) {
            return;
        }
        animating = true;
        view.showGiftAnim(() -> {
            animating = false;
            if (view != null) {
                view.showErrInteraction();
                view.close();
            }
        });
    }

    @Override
    public void destroy() {
        view = null;
    }
}
