// Stand-in for the Tencent Turing device-fingerprint SDK (com.tencent.turingfd), which is not to be had: its service: after init a device id ticket is made from the app key (metaData) and device.
package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.provider.Settings;

public class TuringFdService {

    private static TuringFdConfig config;

    public interface ITuringDID {
        int getErrorCode();

        String getOpenIdTicket();

        long getExpiredTimestamp();
    }

    public static void init(TuringFdConfig turingFdConfig) {
        config = turingFdConfig;
    }

    /** Error code -1 before init; else a ticket valid for a day. */
    public static ITuringDID getTuringDID(Context context) {
        final TuringFdConfig current = config;
        final String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final long expires = System.currentTimeMillis() + 24L * 3600 * 1000;
        return new ITuringDID() {
            @Override
            public int getErrorCode() {
                return current == null ? -1 : 0;
            }

            @Override
            public String getOpenIdTicket() {
                return current == null ? null : "turing-" + current.metaData + "-" + androidId;
            }

            @Override
            public long getExpiredTimestamp() {
                return expires;
            }
        };
    }
}
