// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: an ad's picture.
package com.xm.sdk.ads.common.bean;

public class Pic {

    private final String url;

    public Pic(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
