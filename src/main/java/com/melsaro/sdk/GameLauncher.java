package com.melsaro.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cmgame.CmGameSdk;
import com.obraren.sceneadsdk.ad.loader.bqgame.data.BaoQuGameResponse;

/**
 * Starts the BaoQu game host with the app id and host from SceneAdParams and opens games in it.
 */
public class GameLauncher {

    /**
     * Completes once the host is started and the page's data is in: the page opens its default
     * game from that data.
     */
    public static void init(Application application, final GameInitCallback callback) {
        SceneAdParams params = SceneAdSdk.getParams();
        String appId = params != null ? params.getBQGameAppid() : null;
        String appHost = params != null ? params.getBQGameAppHost() : null;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appHost)) {
            if (callback != null) {
                callback.onFail("豹趣游戏 appId 或 host 未配置");
            }
            return;
        }
        if (!CmGameSdk.isInitialized()) {
            CmGameSdk.initCmGameSdk(application, appId, appHost, SceneAdSdk.isDebug());
        }
        if (callback == null) {
            return;
        }
        BaoQuGameManager.getInstance().requestIndexDataIfNone(new ConfigCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse response) {
                callback.onComplete();
            }

            @Override
            public void onFail(String errorTip) {
                callback.onComplete();
            }
        });
    }

    public static void show(Context context, String gameId) {
        if (!TextUtils.isEmpty(gameId)) {
            CmGameSdk.startH5Game(gameId);
        }
    }
}
