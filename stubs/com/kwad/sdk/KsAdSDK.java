// Stand-in for the KuaiShou (kwad) ad SDK: only the members the project calls.
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.i.IAdRequestManager;

public final class KsAdSDK {
    private static final IAdRequestManager MANAGER = new IAdRequestManager();

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
    }

    public static IAdRequestManager getAdManager() {
        return MANAGER;
    }
}
