/*
 * Process-wide single instance that requests a task from CoinWechatTaskApi and, on success, passes
 * a path built from the reply to MiniProgramLauncher.launchMiniProgram, together with the reply's
 * sourceId. The path carries a header JSON taken from ApiRequestHelper.getPheadJson, which is
 * extended with a timestamp and an EncodeUtils signature, and the task id. Request errors are
 * ignored.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WxTaskManager {
    private static volatile WxTaskManager instance;
    private final CoinWechatTaskApi api;
    private           Context context;

    public WxTaskManager(Context context) {
        // Keeps only the application context, so the long-lived instance holds no activity.
        this.context = context.getApplicationContext();
        api = new CoinWechatTaskApi(this.context);
    }

    /**
     * Double-checked locking on the volatile field. The context matters only on the first call;
     * later calls return the existing instance.
     */
    public static WxTaskManager getIns(Context context) {
        if (instance == null) {
            synchronized (WxTaskManager.class) {
                if (instance == null) {
                    instance = new WxTaskManager(context);
                }
            }
        }
        return instance;
    }

    public void getAndExecWxTask(String userFrom) {
        api.requestWxTask(userFrom, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String sourceId = response.optString("sourceId");
                try {
                    JSONObject header = ApiRequestHelper.getPheadJson(context);
                    // The timestamp is added before generateSign runs, so the JSON it signs
                    // already holds the timestamp but not yet the signature.
                    header.put("timestamp", System.currentTimeMillis());
                    header.put("signature", EncodeUtils.generateSign(header));


                    String headerString = header.toString();

                    // Example: path /p and id 7 give /p?header={...}&taskId=7, with the header
                    // JSON inserted as raw text.
                    String path = response.optString("path") + "?header=" + headerString + "&taskId=" + response.optString("id");
                    Log.d("path", path);
                    MiniProgramLauncher.launchMiniProgram(context,
                            sourceId,
                            path, true);
                } catch (JSONException e) {
                    // A JSON error is only printed, and the launch is skipped.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
