// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: logs misuse of the SDK.
package com.xm.sdk.ads.business.base;

import com.my.sxg.core_framework.log.SdkLogger;

public class ErrorLogger {

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            error(message);
        }
    }

    public static void error(String message) {
        SdkLogger.e(message);
    }
}
