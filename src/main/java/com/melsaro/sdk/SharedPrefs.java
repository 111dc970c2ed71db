package com.melsaro.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.to.tosdk.ToSdk;

/**
 * A named preferences file of the download-ad SDK, opened on ToSdk's application.
 */
public class SharedPrefs {

    private final SharedPreferences preferences;

    private SharedPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SharedPrefs of(String name) {
        return new SharedPrefs(ToSdk.application.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
