// Stand-in for the TuiA Fox ad SDK (com.selbevia.midunovel), which is not to be had: status and navigation bars (utilcodex's BarUtils).
package com.selbevia.midunovel.base.util;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

public class FoxBaseBarUtils {

    public static boolean isSupportNavBar() {
        return BarUtils.isSupportNavBar();
    }

    public static boolean isNavBarVisible(Activity activity) {
        return BarUtils.isNavBarVisible(activity);
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    public static int getNavBarHeight() {
        return BarUtils.getNavBarHeight();
    }
}
