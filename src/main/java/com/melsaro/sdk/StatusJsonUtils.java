/*
 * Builds a one-field JSON status string; if the put fails, the string of the empty object is
 * returned instead.
 */
package com.melsaro.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusJsonUtils {

    public static String getCommonStatusJson(Context context){
        JSONObject object = new JSONObject();
        try {
            object.put("isOpenAutoRisePermission", ExternalAdManager.getIns(context).getPermissionOpen());
        } catch (JSONException e){
            e.printStackTrace();
        }
        return object.toString();
    }
}
