/*
 * A full-screen reward dialog that states the coins from this play and today's total. It closes
 * only through its two close buttons and offers a rewarded video. When the video's reward
 * completes, it requests the extra reward and rewrites both lines from that response. The response
 * must be passed through show, which stores it before the dialog is created so that onCreate can
 * fill the text.
 */
package com.obraren.sceneadsdk.ad.loader.bqgame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.BaoQuGameManager;
import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.ConfigCallback;
import com.melsaro.sdk.ToastUtils3;
import com.melsaro.sdk.ViewUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.ad.loader.bqgame.data.BaoQuGameResponse;

import java.util.Locale;

public class BqGameRewardDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Each format takes a count and then the reward unit; for example, 50 with unit U gives
     * 本次玩游戏奖励50U.
     */
    private static final String GAME_REWARD_FORMAT = "本次玩游戏奖励%d%s";
    private static final String EXTRA_REWARD_FORMAT = "额外奖励%d%s";
    private static final String TODAY_REWARD_FORMAT = "今天已获得%d%s";
    private View videoRewardBtn;
    private BaoQuGameResponse response;
    private TextView rewardTip;
    private TextView todayRewardTip;

    public BqGameRewardDialog(Context context) {
        super(context, R.style.TranslucentDialog, R.layout.scenesdk_bq_game_reward_dialog);
        // Neither a back press nor an outside touch closes it, so the buttons are the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenWindow();
        findViewById(R.id.earn_mode_btn).setOnClickListener(this);
        findViewById(R.id.top_close_btn).setOnClickListener(this);
        videoRewardBtn = findViewById(R.id.video_reward_btn);
        videoRewardBtn.setOnClickListener(this);
        rewardTip = findViewById(R.id.reward_tip);
        todayRewardTip = findViewById(R.id.today_reward_tip);
        // Without a stored response, the tips keep their layout text. Because onCreate runs once
        // per dialog, a second show with a new response does not rewrite these lines.
        if (response != null) {
            rewardTip.setText(String.format(Locale.CHINESE, GAME_REWARD_FORMAT, response.getRedPacketCoin(), ProductHelper.getRewardUnit()));
            todayRewardTip.setText(String.format(Locale.CHINESE, TODAY_REWARD_FORMAT, response.getAwardedRedPacketCoin(), ProductHelper.getRewardUnit()));
        }
    }

    private void setFullScreenWindow() {
        Window window = getWindow();
        // Widens the window to match its parent in both directions.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void show(BaoQuGameResponse response) {
        this.response = response;
        super.show();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.earn_mode_btn || i == R.id.top_close_btn) {
            dismiss();
        } else if (i == R.id.video_reward_btn) {
            showLoadingDialog();
            // A new ad worker is created on each click, and the loading dialog stays up until the
            // ad loads or fails.
            final AdWorker adWorker = new AdWorker(activity, "253");
            adWorker.setAdListener(new EmptyAdListener() {
                @Override
                public void onAdLoaded() {
                    hideLoadingDialog();
                    adWorker.show();
                }

                @Override
                public void onAdFailed(String message) {
                    hideLoadingDialog();
                    ToastUtils3.makeText(getContext(), "广告加载失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onRewardFinish() {
                    // Hiding the button stops a second ad from being started from this dialog
                    // after the reward is earned.
                    ViewUtils.hide(videoRewardBtn);
                    requestExtraReward();
                }
            });
            adWorker.load();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestExtraReward() {
        BaoQuGameManager.getInstance().requestOpenExtra(new ConfigCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse response) {
                // The dialog may be gone, or the response empty, by the time the request returns;
                // in both cases the text is left untouched.
                if (isDestroyed() || response == null) {
                    return;
                }
                if (rewardTip != null) {
                    // The first line now shows the extra amount instead of this play's reward.
                    rewardTip.setText(String.format(Locale.CHINESE, EXTRA_REWARD_FORMAT, response.getRedPacketCoin(), ProductHelper.getRewardUnit()));
                }
                if (todayRewardTip != null) {
                    todayRewardTip.setText(String.format(Locale.CHINESE, TODAY_REWARD_FORMAT, response.getAwardedRedPacketCoin(), ProductHelper.getRewardUnit()));
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }
}
