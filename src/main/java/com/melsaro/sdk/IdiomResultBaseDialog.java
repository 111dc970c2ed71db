package com.melsaro.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the quiz result views: inflates getLayoutRes() (then initViews()) into a container the
 * result dialog adds to its content.
 */
public abstract class IdiomResultBaseDialog implements AnswerResultView {

    private final Context hostContext;
    private final ViewGroup container;

    public IdiomResultBaseDialog(Context context) {
        this.hostContext = context;
        this.container = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutRes(), null, false);
        initViews();
    }

    protected abstract int getLayoutRes();

    protected abstract void initViews();

    protected Context getHostContext() {
        return hostContext;
    }

    protected View findView(int id) {
        return container.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContainer() {
        return (T) container;
    }

    /**
     * Shows the loaded banner in the bottom container (its AdParams point there).
     */
    @Override
    public void handleBottomAdShow(AdWorker adWorker) {
        ViewGroup adContainer = getBottomAdContainer();
        if (adWorker == null || adContainer == null) {
            return;
        }
        adContainer.removeAllViews();
        adWorker.show();
        ViewUtils.show(adContainer);
    }
}
