package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * An uploader of SDK events to a product's own statistics service (SceneAdParams names the class
 * to use).
 */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject eventValue);
}
