// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: an ad's extra data: how long a splash shows (ms).
package com.xm.sdk.ads.common.bean;

public class AdsExtra {

    private final long showDuration;

    public AdsExtra(long showDuration) {
        this.showDuration = showDuration;
    }

    public long getShowDuration() {
        return showDuration;
    }
}
