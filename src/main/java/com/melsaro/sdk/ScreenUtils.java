package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: its height, a transparent bar the page draws under, and the view that
 * stands in for the bar's height at the top of such a page.
 */
public class ScreenUtils {

    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Makes the status bar transparent and lets the page's content start under it.
     */
    public static void setTranslate(Activity activity) {
        WindowUtils.translateDialog(activity.getWindow());
    }

    /**
     * Status bar in the given colour, with dark icons when lightMode is set; the page is laid out
     * under it. Before Android M icons can't be darkened, so a light bar gets the fallback colour
     * instead, to keep the white icons visible.
     */
    public static void setStatusBar(Activity activity, boolean lightMode, int color, int fallbackColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(color);
        } else {
            window.setStatusBarColor(lightMode ? fallbackColor : color);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Gives the view the status bar's height, so the content below it starts under the bar.
     */
    public static void setFadeStatusBarHeight(Context context, View fadeView) {
        if (fadeView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = fadeView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = getStatusBarHeight(context.getResources());
        fadeView.setLayoutParams(lp);
    }
}
