package com.melsaro.sdk;

import android.app.Activity;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Description: <mobvista激励视频加载器><br>
 */
public class MobvistaType1Loader extends AdLoader2 {
    private MTGRewardVideoHandler rewardVideoHandler;

    public MobvistaType1Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }


    @Override
    protected void loadAfterInit() {
        SdkLog.logi(null, "Mobvista : " + adType);
        // A new handler is created on every load, replacing any earlier one, from adSourceId and
        // adSourceExtra.
        rewardVideoHandler = new MTGRewardVideoHandler(activity, adSourceId, adSourceExtra);
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(String s, String s1) {
                SdkLog.logi(null, "Mobvista onVideoLoadSuccess: " + s);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onLoadSuccess(String s, String s1) {
                SdkLog.logi(null, "Mobvista onLoadSuccess: " + s);
            }

            @Override
            public void onVideoLoadFail(String s) {
                SdkLog.logi(null, "Mobvista onVideoLoadFail: " + s);
                loadNextOrFail();
                reportLoadError(s);
            }

            @Override
            public void onAdShow() {
                SdkLog.logi(null, "Mobvista onAdShow");
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdClose(boolean b, String s, float v) {
                SdkLog.logi(null, "Mobvista onAdClose");
                if (listener != null) {
                    listener.onRewardFinish();
                    listener.onAdClosed();
                }
            }

            @Override
            public void onShowFail(String s) {
                // A failed show moves on to the next source through showNext, not loadNextOrFail.
                SdkLog.logi(null, "Mobvista onShowFail");
                showNext();
            }

            @Override
            public void onVideoAdClicked(String s, String s1) {
                SdkLog.logi(null, "Mobvista onVideoAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(String s, String s1) {
                SdkLog.logi(null, "Mobvista onVideoComplete");
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onEndcardShow(String s, String s1) {

            }

        });
        // Loading starts only after the listener is set, so no load callback can arrive before it.
        rewardVideoHandler.load();
    }

    @Override
    protected void doShow() {
        // Shows only when the handler reports ready; otherwise the call has no effect.
        if (rewardVideoHandler != null && rewardVideoHandler.isReady()) {
            rewardVideoHandler.show("", "");
        }
    }
}
