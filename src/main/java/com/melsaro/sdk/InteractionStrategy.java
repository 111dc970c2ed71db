package com.melsaro.sdk;

/**
 * The answer count reached the ad cadence: continuing shows the cadence interstitial and closes.
 */
public class InteractionStrategy implements ResultStrategy {

    private ResultDialogView view;

    public InteractionStrategy(ResultDialogView view) {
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
            view.showInteraction2();
            view.close();
        }
    }

    @Override
    public void destroy() {
        view = null;
    }
}
