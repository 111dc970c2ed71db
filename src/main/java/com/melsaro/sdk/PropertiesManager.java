package com.melsaro.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Debug overrides set from the debug tools ("EDIT_DEVICE_NUMBER" for the device id,
 * "temp_channel" for the channel); readers use them only in debug mode.
 */
public class PropertiesManager {

    private static final String PREFERENCE_NAME = "scenesdk_debug_properties";

    private static volatile PropertiesManager instance;

    public static PropertiesManager getInstance() {
        if (instance == null) {
            synchronized (PropertiesManager.class) {
                if (instance == null) {
                    instance = new PropertiesManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences() {
        Context context = AppHelper.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** The saved value, or defaultValue when none is saved. */
    public String getProperties(String key, String defaultValue) {
        SharedPreferences preferences = preferences();
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    /** Saves value under key; an empty or null value removes the override. */
    public void setProperties(String key, String value) {
        SharedPreferences preferences = preferences();
        if (preferences == null) {
            return;
        }
        if (value == null || value.isEmpty()) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().putString(key, value).commit();
        }
    }
}
