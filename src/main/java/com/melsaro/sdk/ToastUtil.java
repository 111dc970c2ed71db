package com.melsaro.sdk;

import android.content.Context;

/**
 * Short toasts of the ad aggregator (developer hints).
 */
public class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String text) {
        if (context != null) {
            ToastUtils3.makeText(context, text, 0).show();
        }
    }
}
