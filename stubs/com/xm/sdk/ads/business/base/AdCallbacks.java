// Stand-in for the WS splash ad SDK (com.xm.sdk.ads), which is not to be had: load callbacks.
package com.xm.sdk.ads.business.base;

public interface AdCallbacks {

    interface AdLoadCallback<T> {
        void onLoaded(T ads);

        void onFailed(int errCode, String errMsg);
    }
}
