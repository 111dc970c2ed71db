package com.melsaro.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Packages installed soon after an ad click that still wait for their install reward, newest
 * first, kept in private preferences so they survive a restart.
 */
public class InstalledAppStore {

    private static final String FILE_NAME = "scenesdk_ad_guide_installed_app";
    private static final String KEY_PACKAGES = "key_ad_guide_install_packages";

    private static volatile InstalledAppStore instance;

    private final SharedPreferences preferences;

    private InstalledAppStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static InstalledAppStore getInstance() {
        if (instance == null) {
            synchronized (InstalledAppStore.class) {
                if (instance == null) {
                    instance = new InstalledAppStore(SceneAdSdk.getApplication());
                }
            }
        }
        return instance;
    }

    private List<String> read() {
        List<String> packages = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(KEY_PACKAGES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                packages.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packages;
    }

    private void write(List<String> packages) {
        preferences.edit().putString(KEY_PACKAGES, new JSONArray(packages).toString()).apply();
    }

    /**
     * A package installed again moves to the front.
     */
    public synchronized void addAdGuideInstallApp(String packageName) {
        List<String> packages = read();
        packages.remove(packageName);
        packages.add(0, packageName);
        write(packages);
    }

    public synchronized void deleteAdGuideInstallApp(String packageName) {
        List<String> packages = read();
        if (packages.remove(packageName)) {
            write(packages);
        }
    }

    /**
     * Whether any recorded app is waiting for its reward.
     */
    public synchronized boolean isExitAdGuideInstallApp() {
        return !read().isEmpty();
    }

    /**
     * The newest recorded packages, at most maxNum of them.
     */
    public synchronized List<String> getAdGuideInstallAppDataList(int maxNum) {
        List<String> packages = read();
        return new ArrayList<>(packages.subList(0, Math.min(maxNum, packages.size())));
    }
}
