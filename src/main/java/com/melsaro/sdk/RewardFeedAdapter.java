/*
 * Loads a reward-feed ad and forwards its events to the loader's AdEventListener. loadAfterInit
 * requests the ad. On success it keeps the ad, wires its close, show and click callbacks, sets
 * adLoaded and reports onAdLoaded. On error it lets the loader try the next option or fail, then
 * reports the message. doShow displays the kept ad through the application context.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;

public class RewardFeedAdapter extends AbstractPlanAdLoader {

    private RewardFeedAd rewardAd;


    public RewardFeedAdapter(Activity context, AdSource adSourceId, PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdEventListener listener,
                             AdParams adParams,
                             String sceneAdId) {
        super(context, adSourceId, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        SdkLog.logd(null, "直客广告 激励信息类型开始加载");
        createAdRequest().loadRewardFeedAd(adSourceId, new AdLoadCallback<RewardFeedAd>() {
            @Override
            public void onLoad(RewardFeedAd rewardFeedAd, AdPlanDto adPlanDto) {
                SdkLog.logd(null, "直客广告 激励信息类型 加载成功");
                // The plan details are recorded before the ad is stored or any listener hears of
                // the load.
                fillOriginAdInfo(adPlanDto);
                rewardAd = rewardFeedAd;
                rewardAd.setListener(new RewardFeedAd.RewardFeedAdListener() {
                    @Override
                    public void onClose() {
                        // Closing counts as finishing the reward, so onRewardFinish is sent before
                        // onAdClosed.
                        if (listener != null) {
                            listener.onRewardFinish();
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onShow() {
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                    }

                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
                // Set before the listener is told, so adLoaded is already true during onAdLoaded.
                adLoaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onError(String msg) {
                SdkLog.loge(null, "直客广告 激励信息类型 加载失败： " + msg);
                loadNextOrFail();
                reportLoadError(msg);
            }

        });
    }

    @Override
    protected void doShow() {
        // rewardAd stays null until a load succeeds, so showing earlier does nothing.
        if (rewardAd != null) {
            rewardAd.showAd(application);
        }
    }

}
