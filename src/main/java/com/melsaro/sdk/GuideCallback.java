/*
 * Receives the result of the show-guide check: the parsed AdGuideBean on success or an error
 * message on failure.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.guideClickFullAd.data.AdGuideBean;

public interface GuideCallback {

    public void onSuccess(AdGuideBean bean);

    public void onFail(String error);

}
