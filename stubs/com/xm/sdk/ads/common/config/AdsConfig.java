// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: its constants.
package com.xm.sdk.ads.common.config;

public class AdsConfig {
    /** A splash load reports a timeout after this many ms at the least. */
    public static final long DEFAULT_SPLASH_TIMEOUT = 3000L;
}
