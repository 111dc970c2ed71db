package com.melsaro.sdk;

import androidx.annotation.Keep;

/**
 * What every aggregator ad reports once it is on screen: its exposure and its clicks (and, as a
 * load listener, a load without an ad).
 */
@Keep
public interface AdInteractionListener extends AdLoadListener {
    void onADExposure();

    void onADClicked();
}
