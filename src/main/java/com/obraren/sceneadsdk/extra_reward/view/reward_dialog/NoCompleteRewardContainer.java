/*
 * Shows the daily reward dialog while the day's reward is still unfinished. Its views give how
 * many more actions earn the total award, the remaining count, the user's coin balance and a
 * progress bar. setData fills these views from an AdModuleExcitationBean. onClick closes the
 * dialog through the callback and logs a statistics event when continue is tapped and a bean is
 * stored.
 */
package com.obraren.sceneadsdk.extra_reward.view.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsaro.sdk.BaseRewardContainer;
import com.melsaro.sdk.RewardDialogCallback;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.StatisticsManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;
import com.obraren.sceneadsdk.extra_reward.view.DayRewardProgressBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 奖励未完成容器
 */
public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    private TextView playTimeText;
    private DayRewardProgressBar progressBar;
    private final TextView remainingTimeText;
    private final TextView totalCoinText;
    private final TextView titleText;

    private AdModuleExcitationBean rewardData;

    public NoCompleteRewardContainer(Context context, ViewGroup parentView, RewardDialogCallback net) {
        super(context, parentView, net);
        playTimeText = (TextView) findViewById(R.id.play_time_tv);
        progressBar = (DayRewardProgressBar) findViewById(R.id.reward_progress);
        remainingTimeText = (TextView) findViewById(R.id.remaing_time_tv);
        totalCoinText = (TextView) findViewById(R.id.total_coin_tv);
        titleText = (TextView) findViewById(R.id.title);

        findViewById(R.id.continue_play_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    public void setData(AdModuleExcitationBean rewardData) {

        // Stored before the null check, so passing null clears the earlier bean and a later
        // continue tap skips the event.
        this.rewardData = rewardData;

        if (rewardData == null) return;

        if (playTimeText != null) {
            // Html.fromHtml renders the award and unit in red. With action text X, count 3 and
            // total 500, the text reads X3次再得, then 500 and the unit in red.
            playTimeText.setText(Html.fromHtml(
                    String.format(Locale.CHINESE, "%s%d次再得<font color=\"#FA5148\">%d%s</font>", rewardData.getModuleAction(), rewardData.getTotalAwardCount(), rewardData.getTotalAward(), ProductHelper.getRewardUnit())
            ));
        }

        if (remainingTimeText != null) {
            // The remaining count comes from getUsableAwardCount and is colored through a font tag
            // as well.
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, "剩余次数：<font color=\"#FA5547\">%d</font>次", rewardData.getUsableAwardCount())
            ));
        }

        if (totalCoinText != null) {
            totalCoinText.setText(String.format("我的%s：%d", ProductHelper.getRewardUnit(), rewardData.getUserCoin()));
        }

        if (progressBar != null) {
            // The bar receives the daily total first and today's award second.
            progressBar.setProgress(rewardData.getTotalAward(), rewardData.getTodayAward());
        }

        titleText.setText(String.format("每日%s奖励", rewardData != null ? rewardData.getModuleName() : ""));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int id = v.getId();

        // Unlike close, continue also logs the event, which is sent whenever a bean is stored,
        // even if net is null.
        if (id == R.id.continue_play_btn) {
            if (net != null) {
                net.requestClose();
            }
            if (rewardData != null) {
                Map<String, String> data = new HashMap<>();
                data.put("dialog_name", rewardData.getModuleName());
                data.put("dialy_is_completed", "未完成");
                // Timing is fixed to the click value here instead of being read from net.isAutoPop
                // as in the completed containers.
                data.put("dialog_timing", "点击弹出");
                data.put("dialog_cli", "继续玩玩");
                StatisticsManager.getIns(v.getContext()).doStatistics("daily_extra_dialog", data);
            }
        } else if (id == R.id.close_btn) {
            if (net != null) {
                net.requestClose();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
