/*
 * Toast helpers. showSingleToast reuses one shared Toast, so a new message replaces the text on
 * screen instead of queuing another toast. makeText builds ordinary toasts. Every toast made here
 * is passed to ToastHooker on API level 25.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils3 {

    /**
     * Created lazily on the UI thread from the application context, then kept for the life of the
     * process.
     */
    private static Toast singleToast = null;

    public static void showSingleToast(final Context context, final String msg){
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (singleToast == null) {
                    synchronized (ToastUtils3.class) {
                        if (singleToast == null) {
                            singleToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT == 25) {
                                ToastHooker.hook(singleToast);
                            }
                        }
                    }
                }
                // Only the text changes on reuse; the duration stays as set when the toast was
                // first created.
                singleToast.setText(msg);
                singleToast.show();
            }
        }, false);
    }

    public static void showSingleToast(final Context context, final String msg, final boolean isLong){
        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (singleToast == null) {
                    synchronized (ToastUtils3.class) {
                        if (singleToast == null) {
                            singleToast = Toast.makeText(context.getApplicationContext(), "",
                                    isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT == 25) {
                                ToastHooker.hook(singleToast);
                            }
                        }
                    }
                }
                singleToast.setText(msg);
                singleToast.show();
            }
        }, false);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // The caller must call show(); this only creates the toast and, on API 25, hooks it.
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == 25) {
            ToastHooker.hook(toast);
        }
        return toast;
    }

    public static Toast makeText(Context context, @StringRes int resId, int duration){
        // Resolves the string resource, then delegates to the text overload so the API 25 hook
        // still applies.
        CharSequence text = context.getResources().getText(resId);
        return makeText(context, text, duration);
    }
}
