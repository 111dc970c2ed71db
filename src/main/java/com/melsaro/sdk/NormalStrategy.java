package com.melsaro.sdk;

/**
 * Right answer when an ad is due (no animation): continuing shows the loaded interstitial and
 * closes.
 */
public class NormalStrategy implements ResultStrategy {

    private ResultDialogView view;

    public NormalStrategy(ResultDialogView view) {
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
