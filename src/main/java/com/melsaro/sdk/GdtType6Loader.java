package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Reward video loader; loaded is reported once the video is cached.
 */
public class GdtType6Loader extends GdtBaseLoader {
    private RewardVideoAD rewardVideoAD;

    public GdtType6Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected boolean isVideoStatEnabled() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Built with the activity, which the SDK needs to open its video page.
        rewardVideoAD = new RewardVideoAD(activity, getAppId(), adSourceId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                SdkLog.logi(null, "GDTLoader onADLoad");
            }

            @Override
            public void onVideoCached() {
                SdkLog.logi(null, "GDTLoader onVideoCached");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward() {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                // As with the CSJ reward video, reward finish is reported before the close.
                if (listener != null) {
                    listener.onRewardFinish();
                    listener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                SdkLog.loge(null, "GDTLoader onError: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                loadNextOrFail();
                reportLoadError(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }
        });
        rewardVideoAD.loadAD();
    }

    @Override
    protected void doShow() {
        if (rewardVideoAD != null) {
            rewardVideoAD.showAD();
        }
    }
}
