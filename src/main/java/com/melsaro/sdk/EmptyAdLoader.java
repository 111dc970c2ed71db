/*
 * Placeholder loader for source and ad-type pairs that have no real loader. load() only logs and
 * fails over to the next loader, and show() passes straight to the next one.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class EmptyAdLoader extends AdLoader2 {

    protected EmptyAdLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                            AdEventListener listener, AdParams bannerHolder, String sceneAdId) {
        super(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        SdkLog.logi(null, "\u7a7a\u5e7f\u544a\u5f00\u59cb\u52a0\u8f7d" + " adType: " + adType);
        loadNextOrFail();
    }

    @Override
    protected void doShow() {
        showNext();
    }
}
