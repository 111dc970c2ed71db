// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: options of an image display.
package com.xm.sdk.ads.open;

public class DisplayImageOptions {

    private static final DisplayImageOptions DEFAULT = new DisplayImageOptions();

    public static DisplayImageOptions getDefaultOptions() {
        return DEFAULT;
    }
}
