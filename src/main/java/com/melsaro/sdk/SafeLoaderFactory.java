/*
 * Wraps LoaderFactory so that callers never receive null. Any unsupported source and ad-type pair
 * gets an EmptyAdLoader, which simply fails over along the chain.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class SafeLoaderFactory {

    public static AdLoader2 createLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                                         AdEventListener listener, AdParams bannerHolder, String sceneAdId) {
        AdLoader2 loader = LoaderFactory.createLoader(activity, source, positionConfig,
                listener, bannerHolder, sceneAdId);
        if (loader != null) {
            return loader;
        }

        // Built with the same arguments, so its log and fail-over statistics still carry this
        // position's source and ids.
        return new EmptyAdLoader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
    }

}
