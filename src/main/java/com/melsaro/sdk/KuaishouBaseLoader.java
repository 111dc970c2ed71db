/*
 * Shared parent of the KuaiShou loaders, each of which passes the AdScene from reportFill to a
 * KsAdSDK load call.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.kwad.sdk.protocol.model.AdScene;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public abstract class KuaishouBaseLoader extends AdLoader2 {

    public KuaishouBaseLoader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }


    /**
     * Builds the request scene from adSourceId read as a long; if adSourceId is text, it must hold
     * a decimal number or Long.valueOf throws NumberFormatException.
     */
    AdScene reportFill (){
        return new AdScene(Long.valueOf(adSourceId));
    }
}
