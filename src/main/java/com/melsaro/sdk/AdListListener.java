/*
 * Extends AdListener2 with a load callback that delivers several resumable ads as one list.
 */
package com.melsaro.sdk;

import java.util.List;

public interface AdListListener extends AdListener2 {

    void onAdLoaded(List<ResumableAd> list);

}
