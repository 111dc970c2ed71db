// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: the host's listener of an app download an ad starts (nothing calls into it here).
package com.xm.sdk.ads.open.api.download;

public interface WSAppDownloadListener {
}
