/*
 * Shows a red packet amount over a Lottie animation. Tapping the animation loads a rewarded ad at
 * adPosition. When the ad's reward finishes, claimReward requests the red packet reward and opens
 * RedpacketResultDialog. The close button appears only after a countdown, which a Timer ticks down
 * from 3 and a server config can change. Callers use show(int, String) so the amount and ad
 * position are set before onCreate runs, and subclasses override claimReward to claim something
 * else.
 */
package com.obraren.sceneadsdk.wheel.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.ConfigCallback;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.ToastUtils3;
import com.melsaro.sdk.WheelController;
import com.melsaro.sdk.WindowUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.wheel.data.WheelGetRedPacketReward;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 红包弹框
 */
public class RedPacketDialog extends BaseDialog implements View.OnClickListener {

    private int rewardMoney;
    /**
     * 倒计时
     */
    private int countdownSeconds = 3;
    /**
     * Ticks on a background thread, so view changes go through closeOnCountdown's post.
     */
    private Timer countdownTimer;
    private View closeButton;
    /**
     * 广告位置
     */
    private String adPosition = "641";

    /**
     * True while a rewarded ad is loading, so repeat taps cannot start a second load.
     */
    private boolean rewardLoading;

    public RedPacketDialog(Context context) {
        // No layout id is passed here; onCreate inflates and sets the content view itself.
        super(context, R.style.SceneDialogFullScreen, -1);
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_wheel_redpacket_dialog_layout, null);
        setContentView(contentView);

        LottieAnimationView lottiePlate = findViewById(R.id.lottie_view);
        lottiePlate.setImageAssetsFolder("get_reward/images");
        lottiePlate.setAnimation("get_reward/data.json");
        lottiePlate.playAnimation();
        lottiePlate.setOnClickListener(this);

        //设置金额
        TextView moneyView = findViewById(R.id.reward_money);
        // The amount is written only here, and Dialog runs onCreate once, on the first show, so a
        // later show with another amount keeps the first value.
        moneyView.setText("" + rewardMoney);
        try {
            Typeface type = Typeface.createFromAsset(getContext().getAssets(), "font/DIN Alternate Bold.ttf");
            moneyView.setTypeface(type);
        } catch (Exception e) {
        }

        setFullScreenWindow();

        WindowUtils.translateDialog(this.getWindow());

        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);

        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first tick comes after one second and then one per second. At zero the
                // button is revealed and the timer stops, so with the default of 3 this happens on
                // the third tick.
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    closeOnCountdown();
                    countdownTimer.cancel();
                }
            }
        }, 1000, 1000);

        fetchCountdownConfig();
    }

    private void fetchCountdownConfig() {
        WheelController.getIns(getContext()).requestCountdownTimeConfig(new ConfigCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (!result.has("secondTime")) {
                        return;
                    }

                    int t = result.getInt("secondTime");
                    // The config value is reduced by the ticks already elapsed, which is 3 minus
                    // what is left. With secondTime 5 after one tick, 5 - (3 - 2) leaves 4
                    // seconds. With secondTime 1 after two ticks the result is -1, which is
                    // clamped to 0, and the button is shown at once.
                    countdownSeconds = t - (3 - countdownSeconds);
                    if (countdownSeconds < 1) {
                        countdownSeconds = 0;
                        closeOnCountdown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    public void show(int rewardMoney, String adPosition) {
        this.rewardMoney = rewardMoney;
        this.adPosition = adPosition;
        super.show();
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
    }

    /**
     * 倒计时结束后显示关闭按钮
     */
    private void closeOnCountdown() {
        // Posted to the button's view queue because the timer calls this off the UI thread, and
        // views must be changed on the UI thread.
        closeButton.post(() -> showCloseButton());
    }

    private void showCloseButton() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1);
        alphaAnimation.setDuration(300);
        closeButton.setAnimation(alphaAnimation);
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lottie_view) {
            // The flag is cleared in onAdLoaded after show, or in onAdFailed, so at most one load
            // runs at a time.
            if (!rewardLoading) {
                rewardLoading = true;
                loadRewardAd();
            }
        } else if (id == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadRewardAd() {
        AdWorker adWorker = new AdWorker(activity, adPosition);
        adWorker.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                if (RedPacketDialog.this.isDestroyed()) {
                    return;
                }
                adWorker.show();
                rewardLoading = false;
            }

            @Override
            public void onAdFailed(String error) {
                rewardLoading = false;
                ToastUtils3.makeText(RedPacketDialog.this.getContext(), "奖励还未准备好，请稍后重试", 0).show();
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            @Override
            public void onRewardFinish() {
                // Reward completion of the ad triggers the claim; subclasses change what is
                // claimed by overriding claimReward.
                RedPacketDialog.this.claimReward();
            }

            @Override
            public void onStimulateSuccess() {

            }
        });
        adWorker.load();

    }

    protected void claimReward() {
        WheelController.getIns(getContext()).requestWheelRedPacketReward(new ConfigCallback<WheelGetRedPacketReward>() {
            @Override
            public void onSuccess(WheelGetRedPacketReward info) {
                // Hides this dialog's content so only the result dialog is visible, and dismisses
                // this dialog once the result closes. The coin amount is passed as text, which
                // RedpacketResultDialog parses as an integer.
                RedPacketDialog.this.getContentView().setVisibility(View.GONE);
                RedpacketResultDialog dialog = new RedpacketResultDialog(RedPacketDialog.this.context);
                dialog.setOnDismissListener(di -> dismissDialog(di));
                dialog.show(info.getAwardCoin() + "");
            }

            private void dismissDialog(DialogInterface di) {
                RedPacketDialog.this.dismiss();
            }

            @Override
            public void onFail(String errInfo) {
                ToastUtils3.makeText(RedPacketDialog.this.getContext(), errInfo, 0).show();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling stops further ticks from posting to a dismissed dialog; cancel can be
        // repeated, so a timer that already finished causes no problem.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
