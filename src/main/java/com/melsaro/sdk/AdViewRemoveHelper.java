/*
 * Lets callers learn when an ad container goes away. A zero-size ObservableRemoveView is planted
 * inside the parent, and its removal callback is forwarded to the caller's listener with any
 * exception swallowed.
 */
package com.melsaro.sdk;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.view.ObservableRemoveView;

/**
 * 广告View从它上属的parent移除时的监听
 *
 */
public class AdViewRemoveHelper {

    public static void regAdView(ViewGroup adParent, ObservableRemoveView.RemoveListener removeListener) {
        if (adParent != null) {
            ObservableRemoveView observableRemoveView = new ObservableRemoveView(adParent.getContext());
            // Added at index 0 with 0 by 0 size, so it takes no space; a null parent registers
            // nothing.
            adParent.addView(observableRemoveView, 0, 0);
            observableRemoveView.setRemoveListener(() -> notifyRemove(removeListener));
        }
    }

    private static void notifyRemove(ObservableRemoveView.RemoveListener removeListener) {
        if (removeListener != null) {
            try {
                removeListener.onRemove();
            } catch (Exception e) {
                // 忽略回调中的异常
            }
        }
    }
}
