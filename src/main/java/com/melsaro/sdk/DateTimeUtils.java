package com.melsaro.sdk;

/**
 * Time texts for lists.
 */
public class DateTimeUtils {

    /**
     * How long ago an epoch-millisecond time was, e.g. "刚刚", "5分钟前", "3小时前", "2天前".
     */
    public static String distanceTime(long time) {
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        }
        return diff / day + "天前";
    }
}
