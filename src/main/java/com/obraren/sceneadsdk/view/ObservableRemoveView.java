package com.obraren.sceneadsdk.view;

import android.content.Context;
import android.view.View;

/**
 * An empty view that tells its listener when it is detached from the window, i.e. when the ad
 * layout it was put into is removed.
 */
public class ObservableRemoveView extends View {

    public interface RemoveListener {
        void onRemove();
    }

    private RemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }
}
