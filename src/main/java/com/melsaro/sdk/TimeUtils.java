package com.melsaro.sdk;

import java.util.Locale;

/**
 * Time texts.
 */
public class TimeUtils {

    /**
     * A remaining time in ms as "mm:ss", or "HH:mm:ss" from one hour on; negatives count as 0.
     */
    public static String getRemainTimeText(long remainMs) {
        long seconds = Math.max(0, remainMs) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }
}
