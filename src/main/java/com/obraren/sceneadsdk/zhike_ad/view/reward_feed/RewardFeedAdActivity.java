package com.obraren.sceneadsdk.zhike_ad.view.reward_feed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.melsaro.sdk.AdPlanManager;
import com.melsaro.sdk.AdViewHost;
import com.melsaro.sdk.BaseAdView2;
import com.melsaro.sdk.CountDownController;
import com.melsaro.sdk.CountDownControllerImpl;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.RewardFeedAd;
import com.melsaro.sdk.RewardFeedAdListenerHolder;
import com.melsaro.sdk.ZhikeDownloadManager;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.zhike_ad.data.MaterialDto;

/**
 * A direct (Zhike) reward feed ad: the plan (extra "key_data") shown full screen while the plan's
 * awardTime seconds count down; at 0 the close button appears, and closing tells the listener
 * (from RewardFeedAdListenerHolder) onClose, which the loader turns into the reward. A tap on the
 * ad opens the plan's launch protocol and tells onClick.
 */
public class RewardFeedAdActivity extends AppCompatActivity implements AdViewHost {

    public static final String KEY_DATA = "key_data";

    private AdPlanDto plan;
    private RewardFeedAd.RewardFeedAdListener listener;
    private CountDownController countDownController;
    private ViewGroup adContainer;
    private TextView countdownView;
    private View closeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = RewardFeedAdListenerHolder.getDefault().peek();
        plan = (AdPlanDto) getIntent().getSerializableExtra(KEY_DATA);
        if (plan == null) {
            finish();
            return;
        }
        setContentView(R.layout.sceneadsdk_zhike_reward_feed_activity);
        adContainer = findViewById(R.id.zhike_reward_feed_container);
        countdownView = findViewById(R.id.zhike_reward_feed_countdown);
        closeView = findViewById(R.id.zhike_reward_feed_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        RewardFeedAdView adView = new RewardFeedAdView(this);
        adContainer.addView(adView.getContainer());
        countDownController = new CountDownControllerImpl(adView);
        countDownController.setData(plan);
        countDownController.startCountDown();

        AdPlanManager.getInstance(this).statisticsAdShow(plan);
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public ViewGroup getContainerView() {
        return adContainer;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void closePage() {
        if (listener != null) {
            listener.onClose();
            listener = null;
        }
        finish();
    }

    /** Back leaves only once the countdown has ended, the same as the close button. */
    @Override
    public void onBackPressed() {
        if (countDownController == null || countDownController.isCountdownEnd()) {
            closePage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownController != null) {
            countDownController.destroy();
        }
    }

    private void onAdClick() {
        AdPlanManager.getInstance(this).statisticsAdClick(plan);
        if (plan.isDownload() && plan.getResourceDto().getPackageName() != null) {
            ZhikeDownloadManager.getInstance(this).recordDownloadInfo(plan.getResourceDto().getPackageName(), plan);
        }
        LaunchHelper.launch(this, plan.getResourceDto().getLaunch());
        if (listener != null) {
            listener.onClick();
        }
    }

    /** The ad's image, icon, title, description and button. */
    private class RewardFeedAdView extends BaseAdView2 {
        private ImageView imageView;
        private ImageView iconView;
        private TextView titleView;
        private TextView detailView;
        private TextView buttonView;

        RewardFeedAdView(AdViewHost host) {
            super(host);
        }

        @Override
        protected void initViews() {
            imageView = findView(R.id.zhike_reward_feed_image);
            iconView = findView(R.id.zhike_reward_feed_icon);
            titleView = findView(R.id.zhike_reward_feed_title);
            detailView = findView(R.id.zhike_reward_feed_detail);
            buttonView = findView(R.id.zhike_reward_feed_button);
            getContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClick();
                }
            });
        }

        @Override
        protected int getLayoutId() {
            return R.layout.sceneadsdk_zhike_reward_feed_ad_view;
        }

        @Override
        public void render(MaterialDto materialDto) {
            if (materialDto == null) {
                return;
            }
            titleView.setText(materialDto.getLabel());
            detailView.setText(materialDto.getDetail());
            buttonView.setText(materialDto.getButton());
            Glide.with(imageView).load(materialDto.getImage()).into(imageView);
            Glide.with(iconView).load(materialDto.getIcons()).into(iconView);
        }

        @Override
        public void updateCountdown(int curTime) {
            if (curTime > 0) {
                countdownView.setText(getString(R.string.sceneadsdk_zhike_reward_feed_countdown, curTime));
                closeView.setVisibility(View.GONE);
            } else {
                countdownView.setText(R.string.sceneadsdk_zhike_reward_feed_done);
                closeView.setVisibility(View.VISIBLE);
            }
        }
    }
}
