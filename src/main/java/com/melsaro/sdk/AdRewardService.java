/*
 * Network client that posts to /api/adStimulate on scenead_core_service with no body, naming Award
 * as the response type, and hands the result to the callback.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.obraren.sceneadsdk.web.net.Award;

public class AdRewardService extends BaseNetController {

    public AdRewardService(Context context) {
        super(context);
    }

    public void requestReward(ResponseCallback<ApiResponse<Award>> callback) {
        post(getTag(), "/api/adStimulate", Award.class, null, callback);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }
}
