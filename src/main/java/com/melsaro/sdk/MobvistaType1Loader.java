/*
 * Builds a Mintegral MTGRewardVideoHandler for adSourceId and adSourceExtra on the activity,
 * registers a listener, then starts the load. The handler is kept so that doShow can play the
 * video once the handler reports it is ready. A successful video load reports onAdLoaded, a load
 * failure hands off to loadNextOrFail and reports the message, and a failed show moves on through
 * showNext. Playback events reach the AdEventListener when one is set.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Description: <mobvista激励视频加载器><br>
 */
public class MobvistaType1Loader extends AdLoader2 {
    /**
     * Replaced with a new handler on each loadAfterInit call.
     */
    private MTGRewardVideoHandler rewardVideoHandler;

    public MobvistaType1Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }


    @Override
    protected void loadAfterInit() {
        SdkLog.logi(null, "Mobvista : " + adType);
        rewardVideoHandler = new MTGRewardVideoHandler(activity, adSourceId, adSourceExtra);
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                SdkLog.logi(null, "Mobvista onVideoLoadSuccess: " + placementId);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                // Only logged; readiness is signalled by onVideoLoadSuccess, which is where
                // onAdLoaded fires.
                SdkLog.logi(null, "Mobvista onLoadSuccess: " + placementId);
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                SdkLog.logi(null, "Mobvista onVideoLoadFail: " + errorMsg);
                loadNextOrFail();
                reportLoadError(errorMsg);
            }

            @Override
            public void onAdShow() {
                SdkLog.logi(null, "Mobvista onAdShow");
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdClose(boolean rewarded, String rewardName, float rewardAmount) {
                SdkLog.logi(null, "Mobvista onAdClose");
                if (listener != null) {
                    listener.onRewardFinish();
                    listener.onAdClosed();
                }
            }

            @Override
            public void onShowFail(String errorMsg) {
                SdkLog.logi(null, "Mobvista onShowFail");
                // A show failure never reaches the listener; control passes to showNext instead.
                showNext();
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                SdkLog.logi(null, "Mobvista onVideoAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                SdkLog.logi(null, "Mobvista onVideoComplete");
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {

            }

        });
        // load is called only after the listener is registered, so the load results reach it.
        rewardVideoHandler.load();
    }

    @Override
    protected void doShow() {
        // Plays only when the handler exists and reports ready; otherwise nothing happens and no
        // callback fires.
        if (rewardVideoHandler != null && rewardVideoHandler.isReady()) {
            rewardVideoHandler.show("", "");
        }
    }
}
