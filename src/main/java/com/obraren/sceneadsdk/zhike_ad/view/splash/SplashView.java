package com.obraren.sceneadsdk.zhike_ad.view.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.melsaro.sdk.AdPlanManager;
import com.melsaro.sdk.AdViewHost;
import com.melsaro.sdk.BaseAdView2;
import com.melsaro.sdk.CountDownController;
import com.melsaro.sdk.CountDownControllerImpl;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.SplashAd;
import com.melsaro.sdk.ZhikeDownloadManager;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.zhike_ad.data.MaterialDto;

/**
 * The view of a direct (Zhike) splash ad: the plan's image with a skip button counting down the
 * plan's awardTime seconds. Attaching it to a window shows the ad and starts the countdown; at 0
 * the listener hears onAdTimeOver. Skip tells onAdSkip, a tap on the image opens the plan's launch
 * protocol and tells onClick.
 */
public class SplashView extends FrameLayout implements AdViewHost {

    private AdPlanDto plan;
    private SplashAd.SplashAdListener listener;
    private CountDownController countDownController;
    private boolean shown;

    public SplashView(@NonNull Context context) {
        super(context);
    }

    public void setData(AdPlanDto adPlanDto) {
        this.plan = adPlanDto;
        SplashAdView adView = new SplashAdView(this);
        removeAllViews();
        addView(adView.getContainer());
        countDownController = new CountDownControllerImpl(adView);
        countDownController.setData(adPlanDto);
    }

    public void setSplashAdEventListener(SplashAd.SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown || plan == null) {
            return;
        }
        shown = true;
        AdPlanManager.getInstance(getContext()).statisticsAdShow(plan);
        if (listener != null) {
            listener.onShow();
        }
        countDownController.startCountDown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownController != null) {
            countDownController.destroy();
        }
    }

    @Override
    public ViewGroup getContainerView() {
        return this;
    }

    /** Takes the ad off the screen and tells the listener it closed. */
    @Override
    public void closePage() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onAdClick() {
        AdPlanManager.getInstance(getContext()).statisticsAdClick(plan);
        if (plan.isDownload() && plan.getResourceDto().getPackageName() != null) {
            ZhikeDownloadManager.getInstance(getContext()).recordDownloadInfo(plan.getResourceDto().getPackageName(), plan);
        }
        LaunchHelper.launch(getContext(), plan.getResourceDto().getLaunch());
        if (listener != null) {
            listener.onClick();
        }
    }

    private void onSkip() {
        if (countDownController != null) {
            countDownController.destroy();
        }
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    /** The image and the skip button with its countdown. */
    private class SplashAdView extends BaseAdView2 {
        private ImageView imageView;
        private TextView skipView;

        SplashAdView(AdViewHost host) {
            super(host);
        }

        @Override
        protected void initViews() {
            imageView = findView(R.id.zhike_splash_image);
            skipView = findView(R.id.zhike_splash_skip);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClick();
                }
            });
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSkip();
                }
            });
        }

        @Override
        protected int getLayoutId() {
            return R.layout.sceneadsdk_zhike_splash_view;
        }

        @Override
        public void render(MaterialDto materialDto) {
            if (materialDto != null) {
                imageView.setContentDescription(materialDto.getLabel());
                Glide.with(imageView).load(materialDto.getImage()).into(imageView);
            }
        }

        @Override
        public void updateCountdown(int curTime) {
            skipView.setText(getContext().getString(R.string.sceneadsdk_zhike_splash_skip, curTime));
            if (curTime <= 0 && shown && listener != null) {
                listener.onAdTimeOver();
            }
        }
    }
}
