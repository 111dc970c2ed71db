package com.melsaro.sdk;

/**
 * String checks of the ad aggregator.
 */
public class StringUtil {
    private StringUtil() {
    }

    /** True for null, "" and strings of blanks only. */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
