package com.melsaro.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obraren.sceneadsdk.lockscreen.extra_display.ExtraDisplayConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The lock screen's extra display: its config from the server, closed (open 0) for the rest of a
 * time range once the user has opened it in that range today.
 */
public class ExtraDisplayModel {

    private static final String PREFS = "scenesdk_lock_extra_display";
    private static final String KEY_CLICKED = "clicked_time_range";

    public void getConfig(final ConfigCallback<ExtraDisplayConfig> callback) {
        final Context context = SceneAdSdk.getApplication();
        if (context == null) {
            callback.onFail("SceneAdSdk is not initialised");
            return;
        }
        LockScreenDataManager.getInstance(context).requestExtraDisplay(new ConfigCallback<ExtraDisplayConfig>() {
            @Override
            public void onSuccess(ExtraDisplayConfig config) {
                if (config == null) {
                    callback.onFail("no extra display");
                    return;
                }
                if (clickedKey(config.getTimeRangeStr()).equals(prefs(context).getString(KEY_CLICKED, null))) {
                    config.setOpen(0);
                }
                callback.onSuccess(config);
            }

            @Override
            public void onFail(String errorMessage) {
                callback.onFail(errorMessage);
            }
        });
    }

    /** Remembers that the extra display was opened in timeRange today. */
    public void saveClickTime(Context context, String timeRange) {
        if (TextUtils.isEmpty(timeRange)) {
            return;
        }
        prefs(context).edit().putString(KEY_CLICKED, clickedKey(timeRange)).apply();
    }

    private static String clickedKey(String timeRange) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "|" + timeRange;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
