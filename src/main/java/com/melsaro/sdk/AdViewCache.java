package com.melsaro.sdk;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Loaded feed ad views kept by key (the row position), so a rebound row shows its ad again instead
 * of loading another.
 */
public class AdViewCache {

    private final Map<String, View> adViews = new HashMap<>();

    public View getAdView(String key) {
        return adViews.get(key);
    }

    public void add(String key, View adView) {
        adViews.put(key, adView);
    }

    public void destroy() {
        for (View adView : adViews.values()) {
            ViewUtils.removeParent(adView);
        }
        adViews.clear();
    }
}
