package com.melsaro.sdk;

/**
 * Result of a right answer with no ad due: a highlighted continue button that just closes.
 */
public class RewardStrategy implements ResultStrategy {

    private ResultDialogView view;

    public RewardStrategy(ResultDialogView view) {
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
        if (view != null) {
            view.close();
        }
    }

    @Override
    public void destroy() {
        view = null;
    }
}
