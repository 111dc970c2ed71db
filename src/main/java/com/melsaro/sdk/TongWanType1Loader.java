/*
 * Loads a TongWan reward video through ToSdk and shows it with a listener that forwards show,
 * click, close and completion. A FullRewardView overlay is placed over the top activity's decor
 * view when three conditions hold: the shown ad is a download ad, reward support is on, and the
 * loader is not closed. With that overlay in place, a later click records a download task and
 * opens a TaskDialog. doShow uses the ad stored by a successful load, so it must follow
 * onAdLoaded.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.to.tosdk.ToSdk;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.reward_download.view.FullRewardView;
import com.obraren.sceneadsdk.ad.reward_download.view.TaskDialog;

/**
 * 激励视频广告
 */
public class TongWanType1Loader extends SdkAdLoaderBase {

    /**
     * Set in onAdLoaded, and called directly by doShow, so doShow needs a completed load first.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * True once the overlay has been added. It gates the click-time task recording, so only ads
     * shown with the overlay record tasks.
     */
    private boolean fullRewardAdded;

    public TongWanType1Loader(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdParams bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    @Override
    protected void loadAfterInit() {
        ToSdk.loadRewardVideoAd(new AdLoadCallback2<RewardVideoAd>() {
            @Override
            public void onError(String errorMessage) {
                SdkLog.loge(null, "同玩激励视频广告 onError " + errorMessage);
                reportLoadError(errorMessage);
                loadNextOrFail();
            }

            @Override
            public void onAdLoaded(RewardVideoAd rewardVideoAd) {
                // Qualified with the outer class because the parameter has the same name as the
                // field.
                TongWanType1Loader.this.rewardVideoAd = rewardVideoAd;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                SdkLog.logd(null, "同玩激励视频广告 onAdLoaded");
            }
        });
    }

    @Override
    protected void doShow() {
        RewardVideoAd.RewardVideoListener2 rewardVideoListener2 = new RewardVideoAd.RewardVideoListener2() {
            @Override
            public void onAdActivated(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onAdDownloadStarted(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onDownloadFinished(RewardVideoAd rewardVideoAd, String arg1) {

            }

            @Override
            public void onAdShown(RewardVideoAd rewardVideoAd) {
                SdkLog.logd(null, "同玩激励视频 onAdShown");
                if (listener != null) {
                    listener.onAdShowed();
                }
                // closed is inherited state. The overlay is added only while the loader is still
                // open, isRewardSupported (downloadEnabled) is true, and the ad is a download ad.
                if (!closed && isRewardSupported() && rewardVideoAd != null && rewardVideoAd.isDownloadAd()) {
                    Activity topActivity = SceneAdSdk.getTopActivity();
                    if (topActivity != null) {
                        // The decor view is the window's root, so an overlay added at MATCH_PARENT
                        // spans the top activity's whole window.
                        ViewGroup decorView = (ViewGroup) topActivity.getWindow().getDecorView();
                        decorView.addView(new FullRewardView(topActivity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Stays false when there is no top activity, which also turns off task
                        // recording on click.
                        fullRewardAdded = true;
                    }
                }
            }

            @Override
            public void onAdClicked(RewardVideoAd rewardVideoAd) {
                SdkLog.logd(null, "同玩激励视频 onAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
                // With the overlay in place, each click records a task built from this ad and
                // shows a dialog.
                if (fullRewardAdded && rewardVideoAd != null) {
                    TongWanTaskData tongWanTaskData = new TongWanTaskData(rewardVideoAd);
                    RewardDownloadManager.getIns().recordNewTask(tongWanTaskData);
                    // The top activity is looked up again here, so the dialog opens over whichever
                    // activity is on top when the click happens.
                    TaskDialog taskDialog = new TaskDialog(SceneAdSdk.getTopActivity());
                    taskDialog.show();
                }
            }

            @Override
            public void onAdClose(RewardVideoAd rewardVideoAd) {
                SdkLog.logd(null, "同玩激励视频 onAdClose");
                if (listener != null) {
                    // onRewardFinish comes before onAdClosed on every close, whether or not
                    // onReward fired.
                    listener.onRewardFinish();
                    listener.onAdClosed();
                }
            }

            @Override
            public void onVideoComplete(RewardVideoAd rewardVideoAd) {
                SdkLog.logd(null, "激励视频 onVideoComplete");
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onInstalled(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onReward(RewardVideoAd rewardVideoAd) {
                // The reward callback is only logged; reward finish is signalled from onAdClose
                // instead.
                SdkLog.logd(null, "激励获取");
            }
        };

        rewardVideoAd.showRewardVideoAd(activity, rewardVideoListener2);
    }

    @Override
    protected boolean isVideoStatEnabled() {
        return true;
    }

}
