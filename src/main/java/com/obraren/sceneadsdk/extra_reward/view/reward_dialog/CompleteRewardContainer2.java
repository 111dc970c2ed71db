/*
 * Shows a second layout for the finished daily reward, with a close button and a tappable
 * recommendation image. setData stores the bean and sets the title. It then shows server-provided
 * text lines if present, otherwise coin and daily-total texts built here. The image loads only
 * when a quit banner URL is present. Tapping the image follows the recommend protocol, closes the
 * dialog and logs a statistics event. Unlike CompleteRewardContainer, it does not finish the page.
 */
package com.obraren.sceneadsdk.extra_reward.view.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
public class CompleteRewardContainer2 extends BaseRewardContainer implements View.OnClickListener {


    private final ImageView recImage;
    private final TextView myCoinText;
    private final TextView todayRewardText;
    private final TextView titleText;

    /**
     * Holds the last non-null bean from setData. While it is null, an image tap only closes the
     * dialog.
     */
    private AdModuleExcitationBean rewardData;

    public CompleteRewardContainer2(Context context, ViewGroup parentView, RewardDialogCallback net) {
        super(context, parentView, net);
        titleText = (TextView) findViewById(R.id.title);
        myCoinText = (TextView) findViewById(R.id.my_coin);
        todayRewardText = (TextView) findViewById(R.id.today_reward);
        findViewById(R.id.close_btn).setOnClickListener(this);
        recImage = (ImageView) findViewById(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    public void setData(AdModuleExcitationBean rewardData) {
        if (rewardData == null) return;

        this.rewardData = rewardData;

        titleText.setText(String.format("每日%s奖励", rewardData.getModuleName()));

        // Custom lines win. When the first line is empty, both texts are built here; a user coin
        // of 1200 yields 我的, the unit, then ：1200.
        if (TextUtils.isEmpty(this.rewardData.getTextLine1())) {
            myCoinText.setText(String.format("我的%s：%d", ProductHelper.getRewardUnit(), rewardData.getUserCoin()));
            todayRewardText.setText(String.format("今日已领完%d%s", rewardData.getTotalAward(), ProductHelper.getRewardUnit()));
        } else {
            // The first custom line is shown in white. The second replaces the daily-total text
            // only when non-empty; otherwise that view keeps its layout text.
            myCoinText.setText(this.rewardData.getTextLine1());
            myCoinText.setTextColor(ContextCompat.getColor(myCoinText.getContext(), R.color.color_FFFFFF));
            if (!TextUtils.isEmpty(this.rewardData.getTextLine2())) {
                todayRewardText.setText(this.rewardData.getTextLine2());
            }
            // Both lines are cleared on the bean after display. A later setData with the same bean
            // therefore takes the fallback branch and shows the built texts.
            this.rewardData.setTextLine1("");
            this.rewardData.setTextLine2("");
        }
        // Without a quit banner URL, the image view keeps what the layout gives it.
        if (!TextUtils.isEmpty(rewardData.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(rewardData.getQuitBannerImgUrl(), recImage, ImageLoaderHelper.getDefaultOption());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int id = v.getId();
        // Only the close button and the recommendation image are wired in the constructor, so
        // these are the only branches that can match.
        if (id == R.id.close_btn) {
            if (net != null) {
                net.requestClose();
            }
        } else if (id == R.id.rec_img) {
            onRecommendClick(v.getContext(), "推荐图片");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void onRecommendClick(Context context, String cli) {
        if (net != null) {
            if (rewardData != null && !TextUtils.isEmpty(rewardData.getRecommendProtocol())) {
                net.handleJump(rewardData.getRecommendProtocol());
            }
            // Closes even when no jump protocol is set.
            net.requestClose();
            if (rewardData != null) {
                Map<String, String> data = new HashMap<>();
                data.put("dialog_name", rewardData.getModuleName());
                data.put("dialy_is_completed", "已完成");
                data.put("dialog_timing", net.isAutoPop() ? "自动弹出" : "点击弹出");
                data.put("dialog_cli", cli);
                data.put("recommend_show", rewardData.getRecommendModuleName());
                // Adds the quit banner image name, so the event shows which picture was tapped.
                data.put("pic_name", rewardData.getQuitBannerImgName());
                StatisticsManager.getIns(context).doStatistics("daily_extra_dialog", data);
            }

        }
    }

}
