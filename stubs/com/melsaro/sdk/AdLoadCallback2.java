// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: the callback of an ad load.
package com.melsaro.sdk;

public interface AdLoadCallback2<T> {
    void onError(String errorMessage);

    void onAdLoaded(T ad);
}
