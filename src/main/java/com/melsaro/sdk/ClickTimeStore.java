/*
 * Persists the ad-guide settings and timestamps in the "scenesdkother" store through PrefsStore,
 * opening a new PrefsStore on every call, so this class holds no state of its own. Timestamps come
 * from System.currentTimeMillis, in epoch milliseconds. The daily click limit works as a
 * countdown: saveLimitNumByDay sets it, countLimitNumByDay lowers it by one per click, and
 * isLimitTotalNumByDay reports when it is used up. The auto-show flag is kept per calendar day,
 * and resetAutoShowDialog clears it once the day of its stored stamp differs from today.
 */
package com.melsaro.sdk;

import android.content.Context;

import java.text.SimpleDateFormat;

public class ClickTimeStore {
    /**
     * 点击广告的存储类
     */

    private final static String FILE_NAME = "scenesdkother";
    private final static String KEY_PROTECT_TIME = "key_ad_guide_protect_time";
    private final static String KEY_FIRST_OPEN_APP_TIME = "key_ad_guide_first_open_app_time";
    private final static String KEY_LIMIT_NUM_BY_DAY = "key_ad_guide_limit_num_by_day";
    private final static String KEY_CURRENT_TIME = "key_ad_guide_current_time";
    private final static String KEY_CLICK_AD_TIME = "key_ad_guide_click_ad_time";
    private final static String KEY_AUTO_SHOW_DIALOG_TIME = "key_ad_guide_auto_show_dialog_time";
    private final static String KEY_IS_AUTO_SHOW_DIALOG = "key_ad_guide_is_auto_show_dialog";

    //设置保护期时间
    public static void saveProtectTime(Context context, int protectTime) {
        new PrefsStore(context, FILE_NAME).putInt(KEY_PROTECT_TIME, protectTime);
    }

    public static int getProtectTime(Context context) {
        int protectTime = new PrefsStore(context, FILE_NAME).getInt(KEY_PROTECT_TIME);
        // A non-positive stored value falls back to 24 * 60 * 60 = 86400, one day counted in
        // seconds; the fallback is returned but never written back.
        if (protectTime <= 0) {
            //如果是第一次添加，则默认是1天
            protectTime = 24 * 60 * 60;
        }
        return protectTime;
    }

    //第一次打开App的时间
    public static void saveFirstOpenAppTime(Context context) {
        PrefsStore prefsStore = new PrefsStore(context, FILE_NAME);
        long firstOpenAppTime = prefsStore.getLong(KEY_FIRST_OPEN_APP_TIME);
        // Writes only when no positive time is stored, so the first recorded open time survives
        // later calls.
        if (firstOpenAppTime <= 0) {
            prefsStore.putLong(KEY_FIRST_OPEN_APP_TIME, System.currentTimeMillis());
        }
    }

    public static long getFirstOpenAppTime(Context context) {
        long firstOpenAppTime = new PrefsStore(context, FILE_NAME).getLong(KEY_FIRST_OPEN_APP_TIME);
        // Clamps a negative stored value to 0, so callers see either 0 or a real timestamp.
        return Math.max(firstOpenAppTime, 0);
    }

    //设置每天的限制广告点击次数
    public static void saveLimitNumByDay(Context context, int number) {
        new PrefsStore(context, FILE_NAME).putInt(KEY_LIMIT_NUM_BY_DAY, number);
    }

    public static int getLimitNumByDay(Context context) {
        return new PrefsStore(context, FILE_NAME).getInt(KEY_LIMIT_NUM_BY_DAY);
    }

    //保存当前时间
    public static void saveCurrentTime(Context context) {
        long currentTime = System.currentTimeMillis();
        new PrefsStore(context, FILE_NAME).putLong(KEY_CURRENT_TIME, currentTime);
    }

    public static long getCurrentTime(Context context) {
        return new PrefsStore(context, FILE_NAME).getLong(KEY_CURRENT_TIME);
    }

    public static void saveClickAdTime(Context context) {
        long clickAdTime = System.currentTimeMillis();
        new PrefsStore(context, FILE_NAME).putLong(KEY_CLICK_AD_TIME, clickAdTime);
    }

    public static long getClickAdTime(Context context) {
        return new PrefsStore(context, FILE_NAME).getLong(KEY_CLICK_AD_TIME);
    }

    public static void saveAutoShowDialogTime(Context context) {
        long clickAdTime = System.currentTimeMillis();
        new PrefsStore(context, FILE_NAME).putLong(KEY_AUTO_SHOW_DIALOG_TIME, clickAdTime);
    }

    public static long getAutoShowDialogTime(Context context) {
        return new PrefsStore(context, FILE_NAME).getLong(KEY_AUTO_SHOW_DIALOG_TIME);
    }

    /**
     * Always restamps the auto-show time as well, so that stamp marks the last write of the flag,
     * which resetAutoShowDialog treats as the flag's day.
     */
    public static void saveAutoShowDialog(Context context, boolean show) {
        new PrefsStore(context, FILE_NAME).putBoolean(KEY_IS_AUTO_SHOW_DIALOG, show);
        saveAutoShowDialogTime(context);
    }

    public static boolean isAutoShowedDialog(Context context) {
        return new PrefsStore(context, FILE_NAME).getBoolean(KEY_IS_AUTO_SHOW_DIALOG, false);
    }

    //重置每天的是否自动弹窗
    public static void resetAutoShowDialog(Context context) {
        long storageTimestamp = getAutoShowDialogTime(context);
        // With no stamp yet, the flag is written as false and the current time stored, which
        // starts the daily cycle.
        if (storageTimestamp <= 0) {//说明是第一次获取
            saveAutoShowDialog(context, false);
            return;
        }
        try {
            // Compares calendar days in the device's default time zone: a stamp at 23:50 and a
            // check at 00:10 format to different yyyyMMdd strings, so the flag is cleared, while
            // two times on the same day leave it alone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            //存储的时间格式
            String storageDate = dateFormat.format(storageTimestamp);
            //当前的时间格式
            String currentDate = dateFormat.format(System.currentTimeMillis());
            if (!storageDate.equals(currentDate)) {//被存储的数据时间跟当前时间不相等，说明过了一天了
                saveAutoShowDialog(context, false);
            }
        } catch (Exception e) {
        }
    }

    //点击次数减一
    public static void countLimitNumByDay(Context context) {
        // Read, subtract and write are separate steps with no lock, and the value can go below
        // zero; a limit of 3 reaches 0 after three calls.
        int limit = getLimitNumByDay(context) - 1;
        saveLimitNumByDay(context, limit);
    }

    public static boolean isLimitTotalNumByDay(Context context) {
        // Any value at or below zero counts as reached, including a never-set limit if the store
        // yields 0 or less.
        return getLimitNumByDay(context) <= 0;
    }
}
