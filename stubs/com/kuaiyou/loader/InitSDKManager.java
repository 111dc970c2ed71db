// Stand-in for the kuaiyou (AdView) video ad SDK, which can't be had: only the members the project calls.
package com.kuaiyou.loader;

import android.content.Context;
import android.text.TextUtils;

import com.kuaiyou.loader.loaderInterface.InitSDKInterface;

import adstandin.StandInAds;

/**
 * Init answers initSuccessed, or initFailed for an empty app id.
 */
public class InitSDKManager {

    private static final InitSDKManager INSTANCE = new InitSDKManager();

    public static InitSDKManager getInstance() {
        return INSTANCE;
    }

    public static void setDownloadNotificationEnable(boolean enable) {
    }

    public void init(Context context, final String appId, final InitSDKInterface callback) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    callback.initFailed("empty app id");
                } else {
                    callback.initSuccessed();
                }
            }
        });
    }
}
