/*
 * Posts one analytics event to the stats endpoint through the shared Volley request queue. The
 * "data" object carries the request header, a getPrdid-plus-Android-ID distinct_id, the properties
 * and the event name. The root adds shandle and handle as 0. getUrl uses the test URL through
 * testHostUrl when SceneAdSdk.isTest() is true, otherwise the official URL.
 */
package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.RequestQueueProvider;
import com.melsaro.sdk.DeviceUtils2;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class WyddzStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = "http://test.stats-report.example/utils_service/common?funid=15";
    private static final String OFFICIAL_URL = "http://stats-report.example/utils_service/common?funid=15";

    public String getUrl() {
        if (SceneAdSdk.isTest()) {
            return testHostUrl(TEST_URL);
        }else{
            return OFFICIAL_URL;
        }
    }

    @Override
    public void execUpload(Context context,String eventName, JSONObject eventValue) {
        // A failure anywhere, for example a null eventValue, is caught silently and no request is
        // queued.
        try {
            JSONObject objRoot = new JSONObject();
            JSONObject objData = new JSONObject();

            JSONObject p_head = SceneAdSdk.getRequestHeader();
            // If getRequestHeader returns null, org.json removes the key, so the body has no
            // "phead".
            objData.put("phead", p_head);

            // 当前唯一用户方式。产品id + androidid
            String distinct_id = SceneAdSdk.getPrdid() + "-" + DeviceUtils2.getAndroidId(context);
            objData.put("distinct_id", distinct_id);

            // This mutates the caller's object, adding $is_first_day as true every time and
            // app_pversion when a header exists.
            eventValue.put("$is_first_day", true);
            if(p_head != null){
                // If the header lacks pversion, this yields an empty string.
                String app_pversion = p_head.optString("pversion");
                eventValue.put("app_pversion", app_pversion);
            }
            objData.put("properties", eventValue);

            //用户事件
            objData.put("event", eventName);
            objRoot.put("data", objData);

            objRoot.put("shandle", 0);
            objRoot.put("handle", 0);

            // 1 为 POST
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, getUrl(), objRoot, null, null);
            // The two null listeners leave the response and errors unhandled; the request
            // completes asynchronously.
            RequestQueueProvider.getRequestQueue(context).add(jsonObjectRequest);
        } catch (Exception e) {

        }
    }
}
