/*
 * Shows the dialog body for a finished daily reward. The constructor finds the views and wires
 * four tap targets; setData fills the texts and banner from an AdModuleExcitationBean and keeps
 * that bean; onClick routes taps through the callback held in net. setData must run before any tap
 * for statistics to be sent, because every branch that logs an event first checks the stored bean.
 * The continue and close buttons only close the dialog. The banner and earn-more button also
 * follow the recommend protocol and finish the page.
 */
package com.obraren.sceneadsdk.extra_reward.view.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsaro.sdk.BaseRewardContainer;
import com.melsaro.sdk.RewardDialogCallback;
import com.melsaro.sdk.ImageLoaderHelper;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.StatisticsManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 奖励已完成容器
 */
public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {


    private final ImageView bannerImage;
    private final TextView totalCoinText;
    private final TextView totalAwardCoinText;
    private final TextView titleText;

    /**
     * Set only by setData with a non-null bean. It stays null until then, so taps skip the jump
     * and the statistics event.
     */
    private AdModuleExcitationBean rewardData;

    /**
     * Looks up views by id through the base class and registers this container as listener on the
     * banner, continue, earn-more and close buttons.
     */
    public CompleteRewardContainer(Context context, ViewGroup parentView, RewardDialogCallback net) {
        super(context, parentView, net);
        totalAwardCoinText = (TextView) findViewById(R.id.total_award_coin_tv);
        totalCoinText = (TextView) findViewById(R.id.total_coin_tv);
        bannerImage = (ImageView) findViewById(R.id.banner);
        bannerImage.setOnClickListener(this);
        findViewById(R.id.continue_btn).setOnClickListener(this);
        findViewById(R.id.earn_more_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title);

    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    public void setData(AdModuleExcitationBean rewardData) {
        // A null bean leaves both the views and the stored bean untouched.
        if (rewardData == null) return;

        this.rewardData = rewardData;

        if (totalAwardCoinText != null) {
            // Shows the daily total followed by the product's reward unit; a total of 500 becomes
            // 今天已领完500 plus the unit string.
            totalAwardCoinText.setText(String.format("今天已领完%d%s", rewardData.getTotalAward(), ProductHelper.getRewardUnit()));
        }

        if (bannerImage != null) {
            // The banner loads through the shared ImageLoader with the default display options.
            ImageLoader.getInstance().displayImage(rewardData.getRecommendModuleBanner(), bannerImage, ImageLoaderHelper.getDefaultOption());
        }

        if(totalCoinText != null) {
            totalCoinText.setText(String.format("我的%s：%d", ProductHelper.getRewardUnit(), rewardData.getUserCoin()));
        }

        titleText.setText(String.format("每日%s奖励", this.rewardData!=null ? this.rewardData.getModuleName() : ""));

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int id = v.getId();

        // Continue closes the dialog and logs a daily_extra_dialog event marked completed, with
        // timing showing whether the dialog popped up automatically or on a click.
        if (id == R.id.continue_btn) {
            if (net != null) {
                net.requestClose();

                if (rewardData != null) {
                    Map<String, String> data = new HashMap<>();
                    data.put("dialog_name", rewardData.getModuleName());
                    data.put("dialy_is_completed", "已完成");
                    data.put("dialog_timing", net.isAutoPop() ? "自动弹出" : "点击弹出");
                    data.put("dialog_cli", "继续玩玩");
                    StatisticsManager.getIns(v.getContext()).doStatistics("daily_extra_dialog", data);
                }
            }
        } else if (id == R.id.earn_more_btn) {
            onRecommendClick(v.getContext(), "赚更多");
        } else if (id == R.id.banner) {
            onRecommendClick(v.getContext(), "推荐图片");
        } else if (id == R.id.close_btn) {
            if(net != null) {
                net.requestClose();
            }
        }
        // Reports the tap to Sensors Analytics after every branch, including ids that match none.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Shared by the earn-more and banner taps; cli names which one was tapped in the statistics
     * event.
     */
    private void onRecommendClick(Context context, String cli) {
        if (net != null) {
            // An empty protocol skips only the jump; the dialog still closes and the page still
            // finishes.
            if (rewardData != null && !TextUtils.isEmpty(rewardData.getRecommendProtocol())) {
                net.handleJump(rewardData.getRecommendProtocol());
            }
            // Runs after handleJump, so the jump is issued while the dialog and page are still
            // open.
            net.requestClose();
            net.finishPage();
            if (rewardData != null) {
                Map<String, String> data = new HashMap<>();
                data.put("dialog_name", rewardData.getModuleName());
                data.put("dialy_is_completed", "已完成");
                data.put("dialog_timing", net.isAutoPop() ? "自动弹出" : "点击弹出");
                data.put("dialog_cli", cli);
                // Unlike the continue event, this one also records the recommended module name.
                data.put("recommend_show", rewardData.getRecommendModuleName());
                StatisticsManager.getIns(context).doStatistics("daily_extra_dialog", data);
            }

        }
    }

}
