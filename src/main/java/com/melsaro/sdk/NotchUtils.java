package com.melsaro.sdk;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * The screen cut-out ("notch") of phones that have one.
 */
public class NotchUtils {

    /**
     * Height in px of the cut-out at the top of the activity's window; 0 without one, before
     * Android 9, or before the window is attached.
     */
    public static int sNotchHeight(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
