package com.xm.sdk.ads.common.utils;

import android.graphics.Rect;
import android.view.View;

import com.blankj.utilcode.util.Utils;

/**
 * Exposure checks for the ad views, and the SDK's strings.
 */
public class ViewUtils {

    /**
     * Shown, attached, and at least partly inside the window.
     */
    public static boolean isOnScreen(View view) {
        if (view == null || !view.isShown() || view.getWindowToken() == null) {
            return false;
        }
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0;
    }

    /**
     * On screen with at least the given parts of its width and of its height visible.
     */
    public static boolean isValidExposure(View view, float minWidthRatio, float minHeightRatio) {
        if (!isOnScreen(view) || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect.width() >= view.getWidth() * minWidthRatio
                && rect.height() >= view.getHeight() * minHeightRatio;
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }
}
