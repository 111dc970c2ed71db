/*
 * Runs a transition between videos. It can show a TransitionDialog, load a reward ad by id and
 * play it, then request a coin reward and show a winning dialog once the reward finishes.
 * showTransitionIfNeed sets the state the ad listener reads: lastShowTime, waitingForAd and
 * dismissCallback. Each path ends in dismissAll, which closes the dialog, fires the caller's
 * callback once and destroys the ad. Calls less than 2000 ms apart are ignored.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.config.data.ConfigBean;
import com.obraren.sceneadsdk.jindou_pendant.data.JindouFloatConfig;
import com.obraren.sceneadsdk.video_ad_transition.data.VideoAdTransitionBean;

public class TransitionManager {
    /**
     * Time of the last accepted call; used for throttling and to hold the ad until 2 s after it.
     */
    private long lastShowTime;
    /**
     * True when no dialog is shown, so the ad plays as soon as it loads.
     */
    private boolean waitingForAd = false;
    /**
     * Cleared after its first call, so repeated dismissals notify the caller only once.
     */
    private DismissCallback dismissCallback;

    public static TransitionManager getIns() {
        if (instance == null) {
            synchronized (TransitionManager.class) {
                if (instance == null) {
                    instance = new TransitionManager();
                }
            }
        }
        return instance;
    }

    private TransitionManager(){
    }

    private static volatile TransitionManager instance;
    private TransitionDialog transitionDialog;
    private AdWorker rewardAd;
    public interface DismissCallback{
        void dismiss();
    }

    public void showTransitionIfNeed(Context context, VideoAdTransitionBean bean, DismissCallback callback){
        //用时间控制两次显示的间隔
        if(System.currentTimeMillis() - lastShowTime < 2000){
            return;
        }
        lastShowTime = System.currentTimeMillis();
        waitingForAd = false;
        dismissCallback = callback;
        if(!(context instanceof Activity)){
            SdkLog.loge("showTransitionIfNeed", "context出错");
            // Without an activity no dialog or ad can be created, so the caller is dismissed on
            // the next UI-thread turn.
            ThreadUtils2.runInUIThreadDelayed(dismissRunnable,0);
        } else {
            transitionDialog = new TransitionDialog(context);
            if(!TextUtils.isEmpty(bean.getAdId())) {
                loadRewardAd((Activity) context, bean.getAdId());
            } else {
                // No ad to load, so the transition ends after 2 s.
                ThreadUtils2.runInUIThreadDelayed(dismissRunnable,2000);
            }

            ConfigBean localConfigBean = ConfigManager.getInstance(context.getApplicationContext()).getLocalConfigBean();
            // With no local config this behaves as mode "c", which shows no dialog.
            String floatingDraw = localConfigBean == null ? "c" : localConfigBean.getFloatingDraw();
            String drawMsg = localConfigBean == null ? "" : localConfigBean.getFloatingDrawMsg();

            // Modes "a" and "b" show the dialog, each with its own default tip when the configured
            // message is empty.
            if (TextUtils.equals(floatingDraw, "a")) {
                if (TextUtils.isEmpty(drawMsg)) {
                    bean.setTips("观看完广告即可到账");
                }
                transitionDialog.show(bean);
            } else if (TextUtils.equals(floatingDraw, "b")) {
                if (TextUtils.isEmpty(drawMsg)) {
                    bean.setTips("奖励已发放 \n 休息一下，下面视频同样精彩");
                }
                transitionDialog.show(bean);
            } else {
                // Other modes skip the dialog. With an ad, it plays the moment it loads; without
                // one, dismissal is immediate.
                if(!TextUtils.isEmpty(bean.getAdId())) {
                    waitingForAd = true;
                } else {
                    ThreadUtils2.runInUIThreadDelayed(dismissRunnable,0);
                }
            }
        }
    }

    private Runnable showRunnable =  () -> {
        showRewardAd();
    };

    private Runnable dismissRunnable = () -> {
        dismissAll();
    };

    private void showRewardAd() {
        if(rewardAd != null){
            rewardAd.show();
        }
    }

    private void dismissAll() {
        // Each step checks for null, so a second run, such as the 2 s timer firing after an
        // earlier dismissal, skips the dialog and the callback.
        if(transitionDialog != null){
            transitionDialog.dismiss();
            transitionDialog = null;
        }
        if (dismissCallback != null){
            dismissCallback.dismiss();
            dismissCallback = null;
        }
        if(rewardAd != null){
            rewardAd.destroy();
        }
    }

    private void loadRewardAd(Activity context, String adId) {
        rewardAd = new AdWorker(context, adId);
        rewardAd.setAdListener(new EmptyAdListener(){
            @Override
            public void onAdLoaded() {
                if(waitingForAd){
                    showRunnable.run();
                } else {
                    // Keeps the dialog up for at least 2 s from the start; an ad loaded after 700
                    // ms is shown after a further 1300 ms.
                    long delayed = 2000 - (System.currentTimeMillis() - lastShowTime);
                    ThreadUtils2.runInUIThreadDelayed(showRunnable,delayed);
                }
            }

            @Override
            public void onAdFailed(String s) {
                // On failure the user sees a short toast and the transition ends.
                ToastUtils3.makeText(context,"广告加载失败",Toast.LENGTH_SHORT).show();
                dismissRunnable.run();
            }

            @Override
            public void onRewardFinish() {
                // The reward is requested when the ad finishes; closing the ad triggers dismissal
                // separately.
                grantReward();
            }

            @Override
            public void onAdClosed() {
                dismissRunnable.run();
            }


        });
        rewardAd.load();
    }

    private void grantReward() {
        // Failures are ignored; only a non-null success result shows the winning dialog with the
        // returned coin amount.
        RewardManager.getInstance().requestReward(new ConfigCallback<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig result) {
                if(result != null) {
                    GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
                    bean.setReward(result.getCoin());
                    bean.setIsShowMoreBtn(1);
                    bean.setMoreBtnJumpType(-1);
                    bean.setMoreBtnText("我知道了");
                    bean.setFlowPosition("17");
                    bean.setIsShowAd(1);
                    SceneAdSdk.showGeneralWinningDialog(bean);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

}
