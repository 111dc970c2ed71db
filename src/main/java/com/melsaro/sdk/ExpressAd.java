/*
 * Handle to one loaded express ad: its SDK tag, its view, and teardown.
 */
package com.melsaro.sdk;

import android.view.View;

public interface ExpressAd {
    String getSdkTag();
    View getExpressAdView();
    void destroy();
}
