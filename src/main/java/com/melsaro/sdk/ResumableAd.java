/*
 * Loaded ad that a caller can resume or destroy, labelled with its SDK tag.
 */
package com.melsaro.sdk;

public interface ResumableAd {

    String getSdkTag();

    void resume();

    void destroy();
}
