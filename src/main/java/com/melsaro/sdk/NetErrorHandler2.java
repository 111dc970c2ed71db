/*
 * Turns a failed request into a user toast and reports whether the failure was a Volley error. The
 * Object and Exception overloads narrow their input and fall through to the three-argument form.
 * That form picks the text from the error type and falls back to a generic network message. It
 * shows the toast directly on the main thread and posts it to the UI thread otherwise.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.net.StarbabaServerError;

public class NetErrorHandler2 {

    public static boolean handleNetError(Context context, Object obj) {
        Exception ex = null;
        // Anything that is not an Exception becomes null, so only the generic message is shown and
        // false is returned.
        if (obj != null && obj instanceof Exception) {
            ex = (Exception) obj;
        }
        return handleNetError(context, ex);
    }
    /**
     * 处理网络请求错误
     */
    public static boolean handleNetError(Context context, Exception e) {
        return handleNetError(context,e,null);
    }

    public static boolean handleNetError(Context context,Exception e,String errorMessage) {
        // Without a context, nothing is shown and false is returned.
        if (context == null) return false;
        boolean isNetError = false;
        String errorTips = errorMessage;
        if (e != null && e instanceof VolleyError) {
            isNetError = true;
            // Checked first, so an error of this type keeps its own message instead of a canned
            // tip. NetworkError, AuthFailureError and any other Volley error all get the generic
            // network text.
            if (e instanceof StarbabaServerError) {
                errorTips = ((StarbabaServerError) e).getMessage();
            } else if (e instanceof TimeoutError) {
                errorTips = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                errorTips = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                errorTips = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                errorTips = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (e instanceof AuthFailureError) {
                errorTips = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                errorTips = context.getString(R.string.sceneAdSdk_net_work_error);
            }
        }

        // An empty or whitespace-only text, such as errorMessage "  " with a non-Volley exception,
        // becomes the generic message.
        if (TextUtils.isEmpty(errorTips) || errorTips.trim().isEmpty()) {
            errorTips = context.getString(R.string.sceneAdSdk_net_work_error);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils3.makeText(context, errorTips, Toast.LENGTH_SHORT).show();
        } else {
            final String text = errorTips;
            ThreadUtils2.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils3.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // True only when e is a VolleyError; the toast is shown either way.
        return isNetError;
    }




}
