/*
 * Turns a network failure into a short toast and reports whether the failure was a Volley error.
 * Both shorter overloads end in the three-argument form. There a StarbabaServerError shows its own
 * message, other Volley errors map by subclass to string resources, and anything else keeps the
 * caller's tips. A null or blank message falls back to the generic network-error text, and off the
 * main thread the toast is posted to the UI thread.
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
import com.obraren.business.R;
import com.obraren.sceneadsdk.net.StarbabaServerError;

/**
 * 网络错误相关的统一处理
 */
public class NetErrorHandler {
    
    /**
     * 网络错误相关的统一处理
     * @param exception Exception 网络访问错误异常
     */
    public static boolean handleNetError(final Context context, Object exception){
        // Anything that is not an Exception, null included, becomes null, so only the generic
        // network-error toast appears and the result is false.
        Exception ex = null;
        if(exception!=null && exception instanceof Exception){
            ex = (Exception) exception;
        }
        return handleNetError(context, ex, null);
    }
    
    /**
     * 网络错误相关的统一处理
     * @param exception 网络访问错误异常
     */
    public static boolean handleNetError(final Context context, Exception exception){
        return handleNetError(context, exception, null);
    }
    
    /**
     * 网络错误相关的统一处理
     * @param exception 网络访问错误异常
     * @param tips 网络错误相关的默认提示文字（在exception不足以判断网络具体错误是何种原因的时候会用到该提示信息）
     * @return exception 是否为 VolleyError
     */
    public static boolean handleNetError(final Context context, Exception exception, String tips){
        // Without a context no string can be loaded and no toast shown, so the method returns
        // false at once.
        if(context == null){
            return false;
        }
        
        boolean isVolleyError = false;
        if (exception != null && exception instanceof VolleyError) {
            // This branch shows the server's own message text. If that message is null or blank,
            // the check below replaces it with the generic text.
            if (exception instanceof StarbabaServerError) {
                tips = exception.getMessage();
            } else {
                if (exception instanceof TimeoutError) {
                    tips = context.getString(R.string.network_error_timeout_tips);
                } else if (exception instanceof ServerError) {
                    tips = context.getString(R.string.network_error_server_error_tips);
                } else if (exception instanceof ParseError) {
                    tips = context.getString(R.string.network_error_parse_error_tips);
                } else if (exception instanceof NetworkError) {
                    // NetworkError, AuthFailureError and any other VolleyError subclass all get
                    // the same generic text; only timeout, server and parse errors have their own.
                    tips = context.getString(R.string.net_work_error);
                } else if (exception instanceof AuthFailureError) {
                    tips = context.getString(R.string.net_work_error);
                } else {
                    tips = context.getString(R.string.net_work_error);
                }
            }
            isVolleyError = true;
        }
        
        // trim makes a whitespace-only tips count as empty.
        if (tips == null || TextUtils.isEmpty(tips.trim())) {
            tips = context.getString(R.string.net_work_error);
        }

        // Toasts need a Looper thread. On the main thread it is shown directly; otherwise the text
        // is copied into a final local so the posted Runnable can use it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils3.makeText(context, tips, Toast.LENGTH_SHORT).show();
        } else {
            final String text = tips;
            ThreadUtils2.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils3.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return isVolleyError;
    }
}
