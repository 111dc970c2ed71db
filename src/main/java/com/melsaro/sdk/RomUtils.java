package com.melsaro.sdk;

import android.os.Build;

import java.util.Locale;

/**
 * Which vendor's system the device runs, from its manufacturer and brand.
 */
public class RomUtils {

    private static boolean is(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMiui() {
        return is("xiaomi", "redmi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isEmui() {
        return is("huawei", "honor");
    }

    public static boolean isSamsung() {
        return is("samsung");
    }

    public static boolean isNokia() {
        return is("nokia", "hmd global");
    }
}
