package com.melsaro.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsaro.sdk.SceneSdkConstants.SceneOtherConstants;
import com.melsaro.sdk.SceneSdkConstants.SceneOtherConstants.AdGuideKeys;

/**
 * The lock screen's settings: the server's switches (saved by LockScreenDataManager), the user's
 * own switch (the settings page), the listeners the host app sets, and whether the lock screen is
 * running now.
 */
public class LockScreenSettings {

    /** The user's switch on the settings page; the server's switch is KEY_CAN_SHOW_LOCK_SCREEN. */
    private static final String KEY_USER_LOCK_SCREEN = "adSdkUserLockScreen";
    /** 1: the bottom ad strip can be swiped (right opens the ad, left closes it). */
    public static final int AD_STYLE_SCROLL = 1;

    private static volatile LockScreenSettings instance;

    private final Context context;
    private final SharedPreferences preferences;
    private LockLifeListener lifeListener;
    private UnLockListener unLockListener;
    private boolean lockScreenRunning;

    private LockScreenSettings(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(SceneOtherConstants.NAME_COMMON, Context.MODE_PRIVATE);
    }

    public static LockScreenSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (LockScreenSettings.class) {
                if (instance == null) {
                    instance = new LockScreenSettings(context);
                }
            }
        }
        return instance;
    }

    /**
     * The lock screen shows when the server and the user both allow it and the protect interval
     * after the last exit has passed.
     */
    public boolean needLockerScreen() {
        return isServerLockScreenEnabled() && isUserLockScreenEnabled()
                && !LockScreenManager.getInstance(context).isInProtectTime();
    }

    public boolean isServerLockScreenEnabled() {
        return preferences.getBoolean(AdGuideKeys.KEY_CAN_SHOW_LOCK_SCREEN, true);
    }

    public void setServerLockScreenEnabled(boolean enabled) {
        preferences.edit().putBoolean(AdGuideKeys.KEY_CAN_SHOW_LOCK_SCREEN, enabled).apply();
    }

    public boolean isUserLockScreenEnabled() {
        return preferences.getBoolean(KEY_USER_LOCK_SCREEN, true);
    }

    public void setUserLockScreenEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_USER_LOCK_SCREEN, enabled).apply();
    }

    public boolean isShowLockWelfareEntrance() {
        return preferences.getBoolean(AdGuideKeys.KEY_CAN_SHOW_LOCK_WELFARE_ENTRANCE, true);
    }

    public void setShowLockWelfareEntrance(boolean show) {
        preferences.edit().putBoolean(AdGuideKeys.KEY_CAN_SHOW_LOCK_WELFARE_ENTRANCE, show).apply();
    }

    public boolean isShowLockNews() {
        return preferences.getBoolean(AdGuideKeys.KEY_LOCK_AD_SCREEN_SHOW_NEWS, false);
    }

    public void setShowLockNews(boolean show) {
        preferences.edit().putBoolean(AdGuideKeys.KEY_LOCK_AD_SCREEN_SHOW_NEWS, show).apply();
    }

    public int getLockAdStyle() {
        return preferences.getInt(AdGuideKeys.KEY_LOCK_AD_STYLE, AD_STYLE_SCROLL);
    }

    public void setLockAdStyle(int style) {
        preferences.edit().putInt(AdGuideKeys.KEY_LOCK_AD_STYLE, style).apply();
    }

    public LockLifeListener getLifeListener() {
        return lifeListener;
    }

    public void setLifeListener(LockLifeListener lifeListener) {
        this.lifeListener = lifeListener;
    }

    public UnLockListener getUnLockListener() {
        return unLockListener;
    }

    public void setUnLockListener(UnLockListener unLockListener) {
        this.unLockListener = unLockListener;
    }

    public boolean isLockScreenRunning() {
        return lockScreenRunning;
    }

    /** Going from running to not running is the user leaving the lock screen. */
    public void setIsLockScreenRunning(boolean running) {
        if (lockScreenRunning && !running) {
            LockScreenManager.getInstance(context).recordLockScreenExit();
        }
        this.lockScreenRunning = running;
    }
}
