/*
 * Fetches the floating-button switch through one client and parses the JSON reply with fastjson
 * into a FloatButtonSwitchBean. The result, or the error message, goes to a ConfigCallback on the
 * UI thread. Callers normally go through getsIns, which builds the manager once from the first
 * context it receives. The constructor is public too, so other instances can still be created
 * directly.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.ad.loader.tongwan.view.data.FloatButtonSwitchBean;

import org.json.JSONObject;

public class FloatButtonSwitchManager {

    /**
     * Holds the application context rather than the passed one, so the shared manager does not
     * keep an Activity alive.
     */
    private Context appContext;
    private final FloatButtonSwitchClient client;
    private static volatile FloatButtonSwitchManager instance;

    public FloatButtonSwitchManager(Context context) {
        this.appContext = context.getApplicationContext();
        client = new FloatButtonSwitchClient(appContext);
    }

    /**
     * Uses double-checked lazy creation, and the volatile field makes the built instance visible
     * to other threads. Once an instance exists, later calls ignore their argument and return it.
     */
    public static FloatButtonSwitchManager getsIns(Context act) {
        if (instance == null) {
            synchronized (FloatButtonSwitchManager.class) {
                if (instance == null) {
                    instance = new FloatButtonSwitchManager(act);
                }
            }
        }
        return instance;
    }

    public void getFloatButtonSwitch(final ConfigCallback<FloatButtonSwitchBean> callback) {
        client.requestFloatButtonSwitch(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parsing runs on the thread Volley delivers on, before the switch to the UI
                // thread. With a null callback the reply is still parsed but nothing is reported.
                final FloatButtonSwitchBean bean = JSON.parseObject(response.toString(), FloatButtonSwitchBean.class);
                if (callback != null) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(bean);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                if (callback != null) {
                    ThreadUtils2.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message comes straight from the Volley error and, like any
                            // Throwable message, can be null.
                            callback.onFail(volleyError.getMessage());
                        }
                    });
                }
            }
        });
    }

}
