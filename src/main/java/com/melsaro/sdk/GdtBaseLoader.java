/*
 * Common parent of the GDT loaders here. It adds getAppId, which reads the app id from the
 * loader's source after casting it to GdtAdapter.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public abstract class GdtBaseLoader extends AdLoader2 {
    public GdtBaseLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    public String getAppId() {
        // Throws ClassCastException if the source is not a GdtAdapter.
        GdtAdapter source = (GdtAdapter) getSource();
        return source.getAppId();
    }


}
