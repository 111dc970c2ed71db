/*
 * Reports the user's activity channel as a user property through UploadShenceNetController.
 * Progress is announced on the default EventBus as ShenceUserPropEvent values: 1 before the
 * request, then 2 on success or 3 on failure. A single instance is shared via getInstance.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容描述：神策用户属性上报的业务类
 *
 */
public class UploadShenceManager {

    public static final String TAG = "UploadShenceController";
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile UploadShenceManager instance;
    private UploadShenceNetController netController;
    private Context context;

    private UploadShenceManager(Context context) {
        this.context = context.getApplicationContext();
        netController = new UploadShenceNetController(context);
    }

    public static UploadShenceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadShenceManager.class) {
                if (instance == null) {
                    // Only the context passed on this first call is used.
                    instance = new UploadShenceManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 上报神策用户属性activity_channel
     */
    public void updateUserActivityChannel(String channel) {
        // Posted before the body is built, so a JSONException below leaves subscribers with 1 and
        // no later 2 or 3.
        EventBus.getDefault().post(new ShenceUserPropEvent(1));
        try {
            JSONObject data = new JSONObject();
            // With org.json a null channel removes the key, so the property object is sent empty.
            data.put("activity_channel", channel);
            netController.uploadUserProperty(data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    EventBus.getDefault().post(new ShenceUserPropEvent(2));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new ShenceUserPropEvent(3));
                }
            });
        } catch (JSONException e) {
            SdkLog.loge(TAG, e);
            e.printStackTrace();
        }
    }
}
