// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: a loaded ad.
package com.xm.sdk.ads.business.base;

public interface AdInfo {
    boolean isInvalid();
}
