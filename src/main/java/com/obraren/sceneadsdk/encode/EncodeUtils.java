package com.obraren.sceneadsdk.encode;

import com.melsaro.sdk.TokenUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Signs a request head so the receiver can check it was not changed on the way.
 */
public class EncodeUtils {

    /**
     * MD5 (TokenUtils) of the fields as "key=value" joined with "&" in key order, skipping
     * "signature" itself. Example: {"b":2,"a":1} signs "a=1&b=2".
     */
    public static String generateSign(JSONObject params) {
        if (params == null) {
            return "";
        }
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!"signature".equals(key)) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(params.opt(key));
        }
        return TokenUtils.createToken(text.toString());
    }
}
