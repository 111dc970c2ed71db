package com.melsaro.sdk;

import androidx.annotation.Keep;

/**
 * Base of the ad aggregator's listeners: a load that ended without an ad.
 */
@Keep
public interface AdLoadListener {
    void onNoAD(AdError2 error);
}
