package com.melsaro.sdk;

import java.math.BigDecimal;

/**
 * Formats sizes for display.
 */
public class FormatUtils {

    /**
     * A byte count with its unit (B, KB, MB, GB) and the given number of decimals, e.g.
     * (1572864, 1) gives "1.5MB".
     */
    public static String getFormatSize(long bytes, int decimals) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return bytes + units[0];
        }
        return new BigDecimal(size).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
