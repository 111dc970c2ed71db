// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: the floating entry button the SDK puts on an activity at (x, y).
package com.melsaro.sdk;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatingButtonManager {

    private static final Object TAG = new Object();
    private Application application;

    public static class Holder {
        public static final FloatingButtonManager INSTANCE = new FloatingButtonManager();
    }

    public void init(Application application) {
        this.application = application;
    }

    public void show(Activity activity, int x, int y) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag(TAG) != null) {
            return;
        }
        TextView button = new TextView(activity);
        button.setTag(TAG);
        button.setText("福利");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.rgb(0xFF, 0x6A, 0x00));
        button.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        decor.addView(button, params);
    }

    public void hide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View button = decor.findViewWithTag(TAG);
        if (button != null) {
            decor.removeView(button);
        }
    }
}
