package com.melsaro.sdk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.jindou_pendant.data.JindouFloatConfig;

import org.json.JSONObject;

/**
 * Grants the reward of a watched transition video (the coins come back in JindouFloatConfig).
 */
public class RewardManager {

    private static final String TAG = "RewardManager";
    private static final String PATH_VIDEO_AWARD = "/api/jindouFloat/videoAward";

    private static volatile RewardManager instance;

    private final RewardNetController netController;

    private RewardManager(Context context) {
        netController = new RewardNetController(context);
    }

    public static RewardManager getInstance() {
        if (instance == null) {
            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager(SceneAdSdk.getApplication());
                }
            }
        }
        return instance;
    }

    public void requestReward(ConfigCallback<JindouFloatConfig> callback) {
        netController.requestReward(callback);
    }

    private static class RewardNetController extends BaseNetController {

        RewardNetController(Context context) {
            super(context);
        }

        @Override
        protected String getServiceName() {
            return ServiceNames.MAIN_SERVICE;
        }

        void requestReward(ConfigCallback<JindouFloatConfig> callback) {
            try {
                newRequestBuilder()
                        .Url(buildApiUrl(PATH_VIDEO_AWARD))
                        .Json(new JSONObject())
                        .Success(response -> CallbackDispatcher.success(callback,
                                JSON.parseObject(response.toString(), JindouFloatConfig.class)))
                        .Fail(error -> CallbackDispatcher.error(callback, error.getMessage()))
                        .Method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                SdkLog.loge(TAG, e);
            }
        }
    }
}
