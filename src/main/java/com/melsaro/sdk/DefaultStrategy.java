package com.melsaro.sdk;

/**
 * Result of a wrong answer, or of a right one when an ad is due (no animation): a plain continue
 * button; continuing shows the loaded interstitial, if any, and closes.
 */
public class DefaultStrategy implements ResultStrategy {

    private ResultDialogView view;

    public DefaultStrategy(ResultDialogView view) {
        this.view = view;
    }

    @Override
    public void render() {
        if (view != null) {
            view.renderContinueBtn(false);
        }
    }

    @Override
    public void handleClick() {
        if (view != null) {
            view.showErrInteraction();
            view.close();
        }
    }

    @Override
    public void destroy() {
        view = null;
    }
}
