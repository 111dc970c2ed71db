package com.melsaro.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * A preferences file with a pending editor: put* calls collect until commit() (async) or
 * commitImmediate() (sync). remove and clear write at once.
 */
public class AccountPreferences {

    private static final String DEFAULT_NAME = "scenesdk_account_default";
    private static final String ACCOUNT_PRIVATE_NAME = "scenesdk_account_private";
    private static final String WEBVIEW_NAME = "scenesdk_webview_default";

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private AccountPreferences(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The app-wide store: login info, activity channel, shopping-card state. */
    public static AccountPreferences getDefaultSharedPreference(Context context) {
        return new AccountPreferences(context, DEFAULT_NAME);
    }

    /** The account's own store: push client id, task flags, read marks. */
    public static AccountPreferences getAccountPrivatePreference(Context context) {
        return new AccountPreferences(context, ACCOUNT_PRIVATE_NAME);
    }

    /** The key-value store web pages use through the JS bridge. */
    public static AccountPreferences getDefaultWebViewPreference(Context context) {
        return new AccountPreferences(context, WEBVIEW_NAME);
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return preferences.getStringSet(key, defValues);
    }

    public void putString(String key, String value) {
        editor().putString(key, value);
    }

    public void putStringSet(String key, Set<String> values) {
        editor().putStringSet(key, values);
    }

    public void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    public void commit() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public boolean commitImmediate() {
        if (editor == null) {
            return true;
        }
        boolean result = editor.commit();
        editor = null;
        return result;
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
