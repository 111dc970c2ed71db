package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The battery as the lock screen shows it (level as a fraction 0..1, charging or not), and the
 * lock screen's statistics events.
 */
public class ChargeStateManager {

    private static volatile ChargeStateManager instance;

    private final Context context;
    private float levelPercent;
    private boolean charging;

    private ChargeStateManager(Context context) {
        this.context = context.getApplicationContext();
        // ACTION_BATTERY_CHANGED is sticky: registering no receiver returns the last state.
        Intent battery = this.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            receiveBatteryChanged(battery);
        }
    }

    public static ChargeStateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChargeStateManager.class) {
                if (instance == null) {
                    instance = new ChargeStateManager(context);
                }
            }
        }
        return instance;
    }

    public void receiveBatteryChanged(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            levelPercent = level / (float) scale;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        if (status != BatteryManager.BATTERY_STATUS_UNKNOWN) {
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
    }

    /** The battery level as a fraction, e.g. 0.57 for 57%. */
    public float getLevelPercent() {
        return levelPercent;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setIsCharging(boolean charging) {
        this.charging = charging;
    }

    /** A lock screen event (shown, unlocked, menu...), and whether the lock screen opened by itself. */
    public void uploadLockEvent(String action, boolean isAutoOpen) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("lock_action", action);
            properties.put("is_auto_open", isAutoOpen);
            properties.put("battery_percent", (int) (levelPercent * 100));
            properties.put("is_charging", charging);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics("lock_screen_event", properties);
    }

    /** How long (ms) the lock screen stayed open. */
    public void uploadLockDuration(long durationMillis, boolean isAutoOpen) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("lock_duration", durationMillis);
            properties.put("is_auto_open", isAutoOpen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics("lock_screen_duration", properties);
    }
}
