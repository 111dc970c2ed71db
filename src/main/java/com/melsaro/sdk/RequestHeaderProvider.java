/*
 * Returns a JSONObject of request header values on demand.
 */
package com.melsaro.sdk;

import org.json.JSONObject;

public interface RequestHeaderProvider {
    
    JSONObject getRequestHeader();
}
