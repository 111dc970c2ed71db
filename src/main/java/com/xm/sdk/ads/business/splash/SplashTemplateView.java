/*
 * A full-screen view that shows a splash picture with a skip label and counts down the ad's show
 * time. SplashAdImpl creates it through create and feeds it the image URL, slot, id and countdown
 * setting. While the host is resumed, a single-thread scheduler fires once a second and posts each
 * tick to handler. There the label is updated, and at zero the countdown stops and onAdTimeOver
 * fires. Skip and ad clicks are honoured only after the countdown has run for a while, and
 * exposure, skip, click and time-over each go to the interaction listener.
 */
package com.xm.sdk.ads.business.splash;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.my.sxg.core_framework.log.SdkLogger;
import com.my.sxg.core_framework.utils.CoreUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ads.R;
import com.xm.sdk.ads.business.base.ad_open.AdOpenHelper;
import com.xm.sdk.ads.business.statics.AdsStatisticsHelp;
import com.xm.sdk.ads.business.view.base.AbsTemplateView;
import com.xm.sdk.ads.business.view.base.TemplateView;
import com.xm.sdk.ads.common.config.ImageLoaderHolder;
import com.xm.sdk.ads.common.utils.ViewUtils;
import com.xm.sdk.ads.open.DisplayImageOptions;
import com.xm.sdk.ads.open.api.IImageLoader;
import com.xm.sdk.ads.open.api.splash.WSSplashAd;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Description   :启动页模板
 */
public final class SplashTemplateView
        extends TemplateView<WSSplashAd.WSAdInteractionListener, SplashTemplateView> {
    private TextView skipView;
    private ImageView logoView;
    private ImageView splashImage;
    /** 为true时不显示倒计时 */
    private boolean countdownDisabled;
    /** 默认5s，设置的显示时间小于3s时强制使用3s */
    private long countdownMillis = 5000L;
    /**
     * Whole seconds left; setCountdown resets it to countdownMillis / 1000, and each tick lowers
     * it by one until it reaches 0.
     */
    private long remainingSeconds = 0;
    /** 启用定时器执行倒计时任务 */
    private ScheduledExecutorService countdownExecutor;

    public SplashTemplateView(@NonNull Context context) {
        super(context);
    }

    public SplashTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SplashTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 是否满足曝光
     */
    @Override
    public boolean isExposed() {
        return ViewUtils.isValidExposure(this, 0.75F, 0.6F);
    }

    @Override
    public long getAvaExposedTime() {
        return 500L;
    }

    /**
     * Returns null for a null context or ad; otherwise copies the ad's id and interaction type,
     * then inflates the layout.
     */
    public static SplashTemplateView create(Context context, SplashAdImpl adImpl) {
        if (CoreUtils.isNull(context) || CoreUtils.isNull(adImpl)) {
            return null;
        }
        SplashTemplateView result = new SplashTemplateView(context);
        result.setAdId(adImpl.getAdId()).setPosition(adImpl.getInteractionType());
        result.initView();
        return result;
    }

    @Override
    public void initView() {
        setLayoutParams(createLayoutParams(true));
        setOnViewCallBack(new AbsTemplateView.ViewCallback() {
            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {
                SdkLogger.e("onWindowFocusChanged>>" + hasWindowFocus);
            }

            @Override
            public void onResumed() {
                SdkLogger.e("onAttachedToWindow");
                // Restarted on every resume; onPaused stops it, so one one-second task runs.
                startCountdown();
            }

            @Override
            public void onPaused() {
                SdkLogger.e("onDetachedFromWindow");
                stopCountdown();
            }

            @Override
            public void onExposed() {
                SdkLogger.e("onAdShow");
                // Reports the show to statistics with the loader's cached ad before telling the
                // listener.
                AdsStatisticsHelp.report(SplashAdLoader.getInstance().getAds(adId), 1);
                notifyAdShow();
            }
        });
        View view = inflate(getContext(), R.layout.xm_ads_view_splash, this);
        // If inflation gives no view, the child views stay null and no click handlers are set.
        if(CoreUtils.isNull(view)){
            return;
        }
        splashImage = view.findViewById(R.id.xm_ads_iv_splash);
        skipView = view.findViewById(R.id.xm_ads_tv_skip);
        logoView = view.findViewById(R.id.xm_ads_iv_logo);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // Skip works only after two ticks. With the default 5000 ms the threshold is
                // 5000/1000 - 2 = 3, so after the ticks showing 5 and 4, remainingSeconds is 3 and
                // skip is accepted. With the countdown disabled this never passes.
                if (!countdownDisabled && remainingSeconds <= ((countdownMillis / 1000) - 2) ) {
                    cancelCountdown();
                    notifySkip();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setOnClickListenerInternal(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Ad clicks need one more tick than skip because the test is strictly below the
                // same threshold, so with 5000 ms remainingSeconds must be 2 or less. A null slot
                // ignores the click. Unlike skip, this check does not look at countdownDisabled.
                if (!CoreUtils.isNull(adSlot)
                        && remainingSeconds < ((countdownMillis / 1000) - 2) ) {
                    AdsStatisticsHelp.report(SplashAdLoader.getInstance().getAds(adId), 2);
                    AdOpenHelper.openAd(getContext(), SplashAdLoader.getInstance().getAds(adId), adSlot.isSupportDeepLink());
                    notifyClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void cancelCountdown() {
        stopCountdown();
    }

    private void onCountdownTick() {
        Context context = getContext();
        if (CoreUtils.isNull(context)){
            return;
        }
        skipView.setVisibility(countdownDisabled ? GONE : VISIBLE);
        // Trace for 3000 ms: ticks show 3, 2 and 1, lowering the count each time. The fourth tick,
        // about three seconds in, finds 0, stops the scheduler and reports time over. With the
        // countdown disabled the ticks and time-over still happen; only the label is hidden.
        if (remainingSeconds == 0) {
            if (!countdownDisabled) {
                skipView.setText(R.string.sxg_ads_view_splash_skip);
            }
            cancelCountdown();
            notifyCutDownOver();
        } else {
            if (!countdownDisabled) {
                skipView.setText(String.format(context.getString(R.string.sxg_ads_view_splash_skip_cut_down), remainingSeconds + ""));
            }
            remainingSeconds--;
        }
    }

    private void startCountdown() {
        SdkLogger.e("sendLoopCutDownMsg>>" + CoreUtils.isNull(handler) + "\n" +
                "countCutDowntime>>" + remainingSeconds);
        try {
            // stopCountdown nulls a stopped scheduler, so a fresh one is built here after each
            // pause.
            if (countdownExecutor == null){
                countdownExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            // The first tick runs at once, then one second after each tick ends. The executor
            // thread only posts to handler, so view changes happen on handler's thread.
            countdownExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onCountdownTick();
                        }
                    });
                }
            }, 0, 1, TimeUnit.SECONDS);
        } catch (Exception ignore) {
        }
    }

    private void stopCountdown() {
        if (countdownExecutor == null){
            return;
        }
        try {
            if ( countdownExecutor.isShutdown()) {
                return;
            }
            // shutdownNow cancels the repeating task. remainingSeconds is kept, so a later resume
            // continues from it.
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        } catch (Exception ignore) {
        }
    }

    private void notifyAdShow() {
        if (!CoreUtils.isNull(interactionListener)) {
            SdkLogger.e("_onAdShow");
            // Passes this view and the position copied from the ad's interaction type.
            interactionListener.onAdShow(this, position);
        }
    }

    private void notifySkip() {
        if (!CoreUtils.isNull(interactionListener)) {
            SdkLogger.e("_onSkip");
            interactionListener.onAdSkip();
        }
    }

    private void notifyCutDownOver() {
        if (!CoreUtils.isNull(interactionListener)) {
            SdkLogger.e("_onCutDownOver");
            interactionListener.onAdTimeOver();
        }
    }

    private void notifyClick() {
        if (!CoreUtils.isNull(interactionListener)) {
            SdkLogger.e("_onClick");
            interactionListener.onAdClicked(this, position);
        }
    }

    public void setImageUrl(String imageUrl) {
        IImageLoader imageLoader = ImageLoaderHolder.getInstance().getImageLoader();
        // Without the image view or a registered image loader, the picture is silently not shown.
        if (CoreUtils.isNull(splashImage) || CoreUtils.isNull(imageLoader)) {
            return;
        }
        imageLoader.displayImage(getContext(), imageUrl, splashImage, DisplayImageOptions.getDefaultOptions());
    }

    /**
     * Example: 2000 ms becomes 3000 ms and 3 seconds, 8000 ms stays and gives 8, and 0 keeps the
     * previous duration, which is 5 seconds by default. Every call resets remainingSeconds,
     * restarting the count.
     */
    public void setCountdown(boolean notAllowCutDown, long cutDownTime) {
        this.countdownDisabled = notAllowCutDown;
        if(cutDownTime > 0){
            countdownMillis =  Math.max(cutDownTime, 3000L);
        }
        remainingSeconds =  (countdownMillis / 1000);
    }
}
