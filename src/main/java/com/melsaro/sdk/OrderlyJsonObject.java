package com.melsaro.sdk;

import org.json.JSONObject;

/**
 * A JSONObject that writes its keys in the order they were put. Android's JSONObject already keeps
 * insertion order, so this only names that intent.
 */
public class OrderlyJsonObject extends JSONObject {
}
