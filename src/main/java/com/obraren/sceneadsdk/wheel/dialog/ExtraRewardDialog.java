/*
 * Offers an extra wheel reward. onStart fills in the reward amount and the required lottery count
 * from the config passed to setExtraData, and the get-reward button loads and plays a rewarded ad.
 * When the ad's reward finishes, or the ad fails to load, the reward for the config's id is
 * requested from WheelController. The dialog closes when an EventBus WheelEvent reports that the
 * claim succeeded. The subscription lives between onStart and onStop, and a loading indicator on
 * the host activity covers the wait for the ad.
 */
package com.obraren.sceneadsdk.wheel.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.BaseDialog;
import org.greenrobot.eventbus.EventBus;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.WheelController;
import com.melsaro.sdk.WheelEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.wheel.data.WheelDataBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 额外奖励弹框
 */
public class ExtraRewardDialog extends BaseDialog implements View.OnClickListener {

    private WheelDataBean.ExtConfigs extConfig;
    private AdWorker adLoader;
    private Activity activity;
    private TextView playTimesText;
    private TextView rewardText;

    public ExtraRewardDialog(Context context) {
        super(context, R.style.TranslucentDialog, R.layout.scenesdk_wheel_extra_reward_dialog_layout);
        // The context must be an Activity or this cast throws; the activity hosts the ad and the
        // loading indicator.
        this.activity = (Activity) context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreenWindow();
        playTimesText = findViewById(R.id.play_times);
        rewardText = findViewById(R.id.reward);
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "font/DIN Alternate Bold.ttf");
        if (type != null) {
            rewardText.setTypeface(type);
        }
        TextView rewardUnitText = findViewById(R.id.reward_unit);
        rewardUnitText.setText(ProductHelper.getRewardUnit());
        findViewById(R.id.get_reward_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
    }

    private void setFullScreenWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        // Texts are refreshed on every start; if setExtraData was not called they keep their
        // layout defaults.
        if (extConfig != null) {
            String reward = extConfig.getReward();
            rewardText.setText(reward);
            playTimesText.setText(String.format("玩大抽奖达到%d次", extConfig.getLessLotteryCount()));
        }
    }

    private void loadAd() {
        // The ad worker is built once and reused, so repeated taps only call load again on the
        // same instance.
        if (adLoader == null) {
            adLoader = new AdWorker(activity, "69", null, new EmptyAdListener() {
                @Override
                public void onAdLoaded() {
                    // Callbacks can arrive after the dialog is gone; returning early keeps them
                    // from touching its views or requesting the reward.
                    if (ExtraRewardDialog.this.isDestroyed()) {
                        return;
                    }
                    hideLoading();
                    if (adLoader != null) {
                        adLoader.show();
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    if (ExtraRewardDialog.this.isDestroyed()) {
                        return;
                    }
                    // On a failed load the reward is still requested, and then the loading
                    // indicator is hidden.
                    if (extConfig != null) {
                        WheelController.getIns(ExtraRewardDialog.this.getContext())
                                .requestWheelGetReward(extConfig.getId());
                    }
                    hideLoading();
                }

                @Override
                public void onRewardFinish() {
                    if (ExtraRewardDialog.this.isDestroyed()) {
                        return;
                    }
                    if (extConfig != null) {
                        WheelController.getIns(ExtraRewardDialog.this.getContext())
                                .requestWheelGetReward(extConfig.getId());
                    }
                }
            });
        }
        adLoader.load();
    }

    private void showLoading() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDialog();
        }
    }

    private void hideLoading() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideDialog();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            dismiss();
        } else if (id == R.id.get_reward_btn) {
            // Loading starts and the host's loading dialog is shown; onAdLoaded or onAdFailed
            // hides it again.
            loadAd();
            showLoading();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; other event types are ignored, and only a get-reward success closes
     * the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWheelEvent(WheelEvent event) {
        if (event == null) {
            return;
        }

        if (event.getWhat() == WheelEvent.WHAT_GET_WHEEL_GET_REWARD_SUCCESS) {
            dismiss();
        }
    }

    public void setExtraData(WheelDataBean.ExtConfigs extConfig) {
        this.extConfig = extConfig;
    }

    /**
     * Releases the ad worker; the dialog's owner has to call this itself, since dismiss does not.
     */
    public void destroy() {
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
