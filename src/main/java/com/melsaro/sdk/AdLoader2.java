/*
 * Runs one ad position through a chain of fallback loaders, one per configured ad source. Each
 * instance reads its position config once and loads only once. On failure it hands off to
 * nextLoader, until one loader succeeds or the last reports "all ad load failed" on the UI thread.
 * show() walks the same chain to the first instance whose adLoaded flag is set. Events sent to the
 * listener field go through ListenerWrapper, which sets the shared flags, sends statistics, drives
 * the guide overlay and forwards to the caller. toCache and toEntity detach and reattach the
 * references the caller owns.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.reward_download.view.FullRewardView;
import com.obraren.sceneadsdk.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.ad.view.NativeInteractionView2;
import com.obraren.sceneadsdk.guideClickFullAd.data.AdGuideBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class AdLoader2 {

    public static final String AD_LOG_TAG = "xmscenesdk";

    public static final int AD_REQUEST_INTERVAL = 8000;

    protected Activity activity;
    protected Application application;
    protected String sceneAdId;    // 代码位Id
    protected AdEventListener listener;
    protected AdParams bannerHolder;

    private AdSource source;
    private int positionId;    // 广告位配置Id
    protected String adSourceId; // 给第三方的Id，取原字符串中'#'之前的部分
    protected String adSourceExtra; // '#'之后的额外信息
    protected int adType;    // 广告类型
    protected int adStyle;    // 广告样式

    /**
     * These three come from the position config and are read only by showInterstitial to configure
     * the interstitial view.
     */
    private int screenCountdown;
    private boolean fullScreen;
    private int errorClickRate;

    private boolean showEnabled;    // 当前广告是否展示引导
    protected boolean downloadEnabled;    // 按下载比例控制对当前广告是否进行下载

    /**
     * Lifecycle flags written by ListenerWrapper. adLoaded drives show() and getSucceedLoader,
     * while clicked and closed suppress the guide overlay.
     */
    protected boolean adLoaded;
    protected boolean shown;
    protected boolean clicked;
    protected boolean closed;

    protected NativeAdWrapper<?> nativeAdData;
    private AdDialog adDialog;
    private AdLoader2 nextLoader;    // 下一个加载器的引用

    /**
     * Set by showGuide so that onAdShowed does not request the guide a second time.
     */
    private boolean guideShown;

    private long loadStartTime;

    /**
     * With a limit of 1, a second load() on the same instance makes no request and fails over
     * instead.
     */
    private static final int MAX_LOAD_COUNT = 1;
    private int loadCount = 0;

    public AdLoader2(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                     AdEventListener listener, AdParams bannerHolder, String sceneAdId) {
        // activity and positionConfig are both dereferenced here, so neither may be null.
        this.application = activity.getApplication();
        this.activity = activity;
        this.positionId = positionConfig.getId();
        this.source = source;
        this.adType = positionConfig.getAdType();
        // The caller's listener is always wrapped, even when it is null, so state tracking and
        // statistics run before the caller sees each event.
        this.listener = new ListenerWrapper(listener);
        this.bannerHolder = bannerHolder;
        this.sceneAdId = sceneAdId;

        this.fullScreen = positionConfig.getFullScreen() != 0;
        this.adStyle = positionConfig.getAdStyle();
        this.errorClickRate = positionConfig.getErrorClickRate();
        this.screenCountdown = positionConfig.getScreenAdCountDown();

        String[] idAndExtra = splitAdId(positionConfig.getAdId());
        this.adSourceId = idAndExtra[0];
        this.adSourceExtra = idAndExtra[1];

        this.showEnabled = positionConfig.isShow();
        // nextInt(100) yields 0 to 99. With a download rate of 30, the 30 draws 0 to 29 enable it;
        // a rate of 0 never does, and 100 or more always does.
        this.downloadEnabled = (new Random()).nextInt(100) < positionConfig.getDownloadRate();
    }

    /**
     * Splits at '#' into the source id and extra info, e.g. "123#abc" gives {"123", "abc"}. An id
     * with no '#', an empty id or a null id comes back as {adId, ""}.
     */
    protected String[] splitAdId(String adId) {
        if (!TextUtils.isEmpty(adId) && adId.contains("#")) {
            String[] values = adId.split("#");
            if (values.length > 1) {
                // With several '#' signs, pieces past index 1 are returned too but the constructor
                // ignores them.
                return values;
            }
        }
        // 默认只配置了一部分Id，或无Id
        return new String[]{adId, ""};
    }

    /**
     * 设置降级的loader，每个实例都只能调用一次load方法，例：<br/>
     * A.setNextLoader(B) <br/>
     * B.setNextLoader(C) <br/>
     * 此时A、B、C只能各调用一次load方法
     */
    public void setNextLoader(AdLoader2 loader) {
        // destroy(), getSucceedLoader(), loadNextOrFail() and showNext() all follow this link
        // recursively, so the chain has to end in null.
        this.nextLoader = loader;
    }

    public void load() {
        SdkLog.logi(AD_LOG_TAG, this.toString() + " load " + " sceneAdId:" + sceneAdId + ",positionId:" + adSourceId);
        // On a repeat call nothing is requested: collected logs are uploaded, control falls
        // through to the next loader or to total failure, and then the error is recorded.
        if (loadCount >= MAX_LOAD_COUNT) {
            LogCollector.getInstance().startUpload();
            this.loadNextOrFail();
            this.reportLoadError("9999-loader实例多次加载");
        } else {
            // ListenerWrapper reads this start time to log how long the request took.
            loadStartTime = System.currentTimeMillis();
            // The source must be initialized before the subclass issues its request in
            // loadAfterInit.
            this.initSource();
            this.loadAfterInit();
            // 广告请求数统计
            if (source != null) {
                StatisticsManager.getIns(application).doAdRequestStatistic(adType, sceneAdId,
                        source.getSourceType(), adSourceId);
            }
            // The count goes up only after loadAfterInit returns, so if that call throws, the
            // count stays 0 and a later load() tries again.
            loadCount++;
        }

    }

    /**
     * Called by load() after initSource; the subclass issues its source's request here.
     */
    protected abstract void loadAfterInit();

    /**
     * 加载下一级代码，如果列表中的广告全部加载失败，则抛出回调，通知调用者
     */
    protected void loadNextOrFail() {
        // Failover: the next loader runs its own load(), which has its own one-call limit.
        if (this.nextLoader != null) {
            SdkLog.logi(AD_LOG_TAG, this.toString() + " loadNext" + " sceneAdId:" + sceneAdId + ",positionId:" + adSourceId);
            nextLoader.load();
        } else {
            // 在主线程回调失败
            ThreadUtils2.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdFailed("all ad load failed");
                    }
                }
            });

            SdkLog.logi(AD_LOG_TAG, this.toString() + " all ad load failed" + " sceneAdId:" + sceneAdId + ",positionId:" + adSourceId);
            // The load-error statistic is credited to the last loader's source and id, not the
            // first one's.
            if (getSource() != null) {
                StatisticsManager.getIns(application).doAdLoadErrorStatistic(adType, sceneAdId,
                        getSource().getSourceType(), adSourceId);
            }
        }
    }

    public void show() {
        // adLoaded is set by ListenerWrapper.onAdLoaded. Loaders that have not loaded pass show()
        // down the chain, so the first loaded one displays.
        if (adLoaded) {
            SdkLog.logi(AD_LOG_TAG, this.toString() + " doShow" + " sceneAdId:" + sceneAdId + ",positionId:" + adSourceId);
            doShow();
        } else {
            SdkLog.logi(AD_LOG_TAG, this.toString() + " showNext" + " sceneAdId:" + sceneAdId + ",positionId:" + adSourceId);
            showNext();
        }
    }

    /**
     * Called by show() only when this loader's adLoaded flag is set.
     */
    protected abstract void doShow();

    protected void showNext() {
        if (this.nextLoader != null) {
            nextLoader.show();
        } else {
            if (listener != null) {
                // No loader from here to the end of the chain has loaded, so the caller is told
                // the show failed.
                listener.onAdShowFailed();
            }
        }
    }

    public void destroy() {
        // Clearing the wrapper's delegate keeps later events away from the caller. The wrapper
        // itself stays in the listener field and still updates flags and statistics.
        activity = null;
        if (listener instanceof ListenerWrapper) {
            ((ListenerWrapper) listener).delegate = null;
        }
        // Destroys the rest of the chain recursively before dropping the link.
        if (nextLoader != null) {
            nextLoader.destroy();
        }
        nextLoader = null;
        bannerHolder = null;
    }

    protected void reportUnsupportedType() {
        // source is dereferenced without a null check, so this requires a source.
        String message = "unsupported ad type, adtype: " + this.adType + ", source: " + source.getSourceType();
        SdkLog.loge(AD_LOG_TAG, message);
    }

    protected void reportLoadError(String error) {
        SdkLog.loge(AD_LOG_TAG, "loadFailStat: " + error);
        // One source type's no-ad error is only logged, not sent to statistics. Every other error
        // is sent when a source exists.
        if (getSource() != null && "xiaomi".equals(getSource().getSourceType())
                && "ERROR_NO_AD".equals(error)) {
            return;
        }
        if (getSource() != null) {
            StatisticsManager.getIns(application).doAdErrorStat(1, sceneAdId,
                    getSource().getSourceType(), adSourceId, error);
        }
    }

    protected void reportClick() {
        if (getSource() != null) {
            try {
                // sceneAdId must parse as an int. A null or non-numeric id throws
                // NumberFormatException, which is swallowed, so the click is silently not counted.
                StatisticsManager.getIns(application).doAdClickStatistics(Integer.parseInt(sceneAdId),
                        getSource().getSourceType(), adSourceId, adStyle, buildStatExtras());
            } catch (Exception e) {
            }
        }
    }

    protected void reportShow() {
        if (getSource() != null) {
            try {
                // The same parse rule applies: a non-numeric sceneAdId drops the show statistic
                // without notice.
                StatisticsManager.getIns(application).doAdShowStatistics(Integer.parseInt(sceneAdId),
                        getSource().getSourceType(), adSourceId, adStyle, buildStatExtras());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends a single state label under the key videoState, with the same int parse of sceneAdId.
     */
    private void reportVideoState(String state) {
        if (getSource() != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("videoState", state);
                StatisticsManager.getIns(application).doAdVideoStatistics(Integer.parseInt(sceneAdId),
                        getSource().getSourceType(), adSourceId, adStyle, map);
            } catch (Exception e) {
            }
        }
    }

    private void reportFill() {
        if (getSource() != null) {
            // Fill statistic. It is reached only after the caller's onAdLoaded returns without
            // throwing, and every value is put in as a string.
            Map args = new HashMap<>();
            args.put("ad_type", String.valueOf(this.adType));
            args.put("ad_source_id", adSourceId);
            args.put("ad_placement", sceneAdId);
            args.put("ad_source", getSource().getSourceType());
            StatisticsManager.getIns(application).doStatistics("ad_fill", args);
        }
    }

    protected Map<String, Object> buildStatExtras() {
        Map<String, Object> params = new HashMap<>();
        // With no native ad data the map stays empty, and click and show stats still go out.
        if (nativeAdData != null) {
            params.put("ad_down_type", nativeAdData.isIsApp());
            params.put("ad_title_name", nativeAdData.getTitle());
        }
        return params;
    }

    public int getAdType() {
        return adType;
    }

    public String getPositionId() {
        // Returns adSourceId, the part before '#', not the positionId field.
        return adSourceId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public AdLoader2 getSucceedLoader() {
        // Follows nextLoader from this instance and returns the first one whose adLoaded is set,
        // or null if none loaded.
        if (adLoaded) {
            return this;
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoader();
        }
        return null;
    }

    public AdSource getSource() {
        return source;
    }

    private void initSource() {
        // Double-checked init. The check outside the lock skips locking once the source is ready;
        // the check inside it skips a second init when another thread finished while this one
        // waited. The lock is the object that getSourceType returns.
        if (source != null && !source.isReady()) {
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    // Needs a non-null activity, so calling load() after toCache without toEntity
                    // fails here if the source is not yet ready.
                    source.init(activity.getApplicationContext(), SceneAdSdk.getParams());
                }
            }
        }
    }

    public NativeAdWrapper<?> getNativeADData() {
        return this.nativeAdData;
    }

    private boolean shouldShowGuide() {
        // showEnabled starts from the config and is overwritten by the server's answer in
        // onAdShowed. Any click or close turns the guide off.
        return this.showEnabled && !this.clicked && !this.closed;
    }

    private void showGuide() {
        // Marks the guide as shown so that onAdShowed does not request it again.
        GuideManager.getIns(application).showGuideView(this.positionId);
        this.guideShown = true;
    }

    private void hideGuide() {
        // Hiding is skipped when guides were never enabled for this ad.
        if (this.showEnabled) {
            GuideManager.getIns(application).hideGuideView();
        }
    }

    /**
     * An inner class, so it reads and writes the loader's flags directly. delegate is the caller's
     * listener; destroy() and toCache() set it to null.
     */
    class ListenerWrapper implements AdEventListener {

        AdEventListener delegate;

        ListenerWrapper(AdEventListener listener) {
            this.delegate = listener;
        }

        @Override
        public void onAdLoaded() {
            // Set before the caller is told, so a show() or getSucceedLoader() called inside the
            // callback already sees this loader as loaded.
            adLoaded = true;
            SdkLog.logi(AD_LOG_TAG, AdLoader2.this.toString() + "," + "sceneAdId:" + sceneAdId + "," + "positionId:" + adSourceId + "," + "调用第三方接口成功：" + (System.currentTimeMillis() - loadStartTime));
            try {
                if (delegate != null) {
                    delegate.onAdLoaded();
                }
            } catch (Exception e) {
                // 调用方回调报错时，延迟上报错误信息
                final Exception finalE = e;
                // If the caller's callback throws, the error is reported 6 seconds later on a
                // worker thread and then rethrown, which skips reportFill below.
                ThreadUtils2.runInGlobalWorkThreadDelay(() -> reportCallbackError(finalE), 6000L);
                // 继续抛出
                throw e;
            }
            reportFill();
        }

        /**
         * Appends the class name, the message and each stack frame, separated by ';', and sends
         * the result as a load error. Any failure while doing so is swallowed.
         */
        private void reportCallbackError(Exception e) {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("广告加载成功后报错了;");
                builder.append(e.getClass().getName());
                builder.append(e.getMessage());
                for (StackTraceElement element : e.getStackTrace()) {
                    builder.append(";");
                    builder.append(element.toString());
                }
                reportLoadError(builder.toString());
            } catch (Exception ignored) {

            }
        }

        @Override
        public void onAdFailed(String errorMsg) {
            SdkLog.loge(AD_LOG_TAG, AdLoader2.this.toString() + " sceneAdId:" + sceneAdId + "positionId:" + adSourceId + "调用第三方接口失败：" + errorMsg + (System.currentTimeMillis() - loadStartTime));
            // Only logs and forwards; the wrapper itself does not move on to the next loader.
            if (delegate != null) {
                delegate.onAdFailed(errorMsg);
            }
        }

        @Override
        public void onAdClicked() {
            if (delegate != null) {
                delegate.onAdClicked();
            }
            // clicked is false only on the first click, so install tracking, click time and click
            // stats happen once per loader.
            if (!clicked) {
                // For one source type, install tracking runs when the ad is an app or when its
                // native data is absent.
                if (getSource() != null && "GDT".equals(AdLoader2.this.getSource().getSourceType()) && (nativeAdData == null || nativeAdData.isIsApp())) {
                    SdkLog.logd(AD_LOG_TAG, AdLoader2.this.getSource().getSourceType() + "onAdClicked");
                    InstallAppData installAppData = new InstallAppData();
                    installAppData.setAdPlacement(sceneAdId);
                    installAppData.setAdResourceId(AdLoader2.this.adSourceId);
                    installAppData.setAdSource(AdLoader2.this.getSource().getSourceType());
                    installAppData.setAdType(String.valueOf(adType));
                    InstallReminderManager.getInstance()
                            .scan(installAppData);
                }
                ClickTimeStore.saveClickAdTime(SceneAdSdk.getApplication());
                AdLoader2.this.reportClick();
            }
            // Checked on every click, not just the first. Each click on a reward-eligible app that
            // is not installed records a task and opens a dialog.
            if (isRewardRequired()) {
                RewardDownloadManager.getIns().recordNewTask(new GenericTaskData(nativeAdData));

                new TaskDialog(activity).show();
            }

            // Set last so the first-click branch above still sees the earlier state.
            clicked = true;
        }

        @Override
        public void onAdShowed() {
            // Repeated show events are ignored, so show stats and the guide request happen once.
            if (shown) {
                return;
            }
            if (delegate != null) {
                delegate.onAdShowed();
            }
            if (isVideoStatEnabled()) {
                reportVideoState("开始播放");
            }
            // The guide is requested only if it has not been shown and the user has neither
            // clicked nor closed the ad.
            if (!guideShown && !clicked && !closed) {
                GuideManager.getIns(application).requestNeedShowGuide(positionId, new GuideCallback() {
                    @Override
                    public void onSuccess(AdGuideBean bean) {
                        // The server's answer replaces the configured showEnabled; an isShow of 1
                        // enables the guide.
                        showEnabled = bean.getIsShow() == 1;
                        if (shouldShowGuide() && getSource().getSourceType() != null) {
                            // Video ads leave the guide to onVideoFinish.
                            if (getSource().isVideoAd(adType)) {
                                // 视频广告在播放完成时呈现引导
                            } else {
                                showGuide();
                            }
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                    }
                });
            }
            reportShow();
            shown = true;
        }

        @Override
        public void onAdShowFailed() {
            if (delegate != null) {
                delegate.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            // closed is set before forwarding, so shouldShowGuide is already false for anything
            // the caller triggers.
            closed = true;
            if (delegate != null) {
                delegate.onAdClosed();
            }
            hideGuide();
        }


        @Override
        public void onSkippedVideo() {
            if (delegate != null) {
                delegate.onSkippedVideo();
            }
            // Unlike the finish and reward states, a skip is reported without checking
            // isVideoStatEnabled.
            reportVideoState("跳过播放");
        }

        @Override
        public void onVideoFinish() {
            if (delegate != null) {
                delegate.onVideoFinish();
            }
            if (isVideoStatEnabled()) {
                reportVideoState("播放完成");
            }
            // Shows the guide that onAdShowed held back for video ads; a click or a close still
            // blocks it.
            if (shouldShowGuide() && source != null && source.isVideoAd(adType)) {
                showGuide();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (delegate != null) {
                delegate.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (delegate != null) {
                delegate.onRewardFinish();
            }
            if (isVideoStatEnabled()) {
                reportVideoState("发放奖励");
            }
        }
    }

    protected void renderBanner() {
        // With no holder, either never given or cleared by destroy() or toCache(), nothing is
        // rendered.
        if (bannerHolder == null) {
            return;
        }
        ViewGroup container = bannerHolder.getBannerContainer();
        if (container != null) {
            // The render is chosen by adStyle, and its view is added into the caller's container.
            NativeAdRender adView = NativeAdRenderFactory.getNativeAdRender(adStyle, this.application, container, this.nativeAdData);
            adView.setEnableDownloadGuide(isRewardRequired());
            adView.setWrapHeight(shouldWrapHeight());
            adView.setNativeDate(this.nativeAdData);
            adView.setDisplayMarquee(bannerHolder.isDisPlayMarquee());
            container.addView(adView.getAdContainer());
        }
    }

    protected void showInterstitial() {
        // Forwards only close, show and finish to the wrapped listener. A close also dismisses the
        // dialog opened below.
        EmptyAdListener adListener = new EmptyAdListener() {
            @Override
            public void onAdClosed() {
                if (adDialog != null && adDialog.isShowing()) {
                    adDialog.dismiss();
                }
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdShowed() {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onVideoFinish() {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        };
        NativeInteractionView2 view = new NativeInteractionView2(application, adStyle, nativeAdData, adListener);
        // Error click rate, full-area click and countdown come straight from the position config.
        view.setErrorClickRate(errorClickRate);
        view.setCanFullClick(fullScreen);
        view.setTotalCountdownTime(screenCountdown);

        if (isRewardRequired()) {
            view.addView(new FullRewardView(application));
        }
        // Without an activity the view is built but no dialog is opened to hold it.
        if (activity != null) {
            adDialog = new AdDialog(activity);
            adDialog.setContentView(view);
            adDialog.show();
        }
    }

    /**
     * 广告返回时，是否上报视频播放状态
     */
    protected boolean isVideoStatEnabled() {
        // Subclass hook. The default false suppresses the start, finish and reward video states.
        return false;
    }

    /**
     * 是否支持下载奖励引导
     */
    protected boolean isRewardSupported() {
        // Subclass hook. The default false turns off the download reward task, the dialog and the
        // reward view.
        return false;
    }

    private boolean isRewardRequired() {
        // All four conditions must hold: reward is supported, native data exists, it has a package
        // name, and that app is not installed.
        return isRewardSupported()
                && nativeAdData != null
                && !TextUtils.isEmpty(nativeAdData.getPackageName())
                && !AppUtils.isAppInstall(this.application, nativeAdData.getPackageName());
    }

    /**
     * 横幅广告是否需要在高度上进行包裹
     */
    protected boolean shouldWrapHeight() {
        // Subclass hook that is passed to the banner render as its wrap-height setting.
        return false;
    }

    /**
     * 将AdLoader变成一个cache对象，去除activity和listener的引用
     */
    public AdLoader2 toCache() {
        // Unlike destroy(), the rest of the chain is dropped but not destroyed, and listener is
        // set to null, so showNext and loadNextOrFail find no listener to notify.
        activity = null;
        if (listener instanceof ListenerWrapper) {
            ((ListenerWrapper) listener).delegate = null;
        }
        listener = null;
        this.nextLoader = null;
        bannerHolder = null;
        return this;
    }

    /**
     * 填充activity和listener关联到cache中
     */
    public AdLoader2 toEntity(Activity activity, AdParams bannerAdHolder, AdEventListener listener) {
        // Call this before reusing a cached loader. It creates a new wrapper but does not restore
        // nextLoader, so the reused loader has no fallback.
        this.activity = activity;
        this.listener = new ListenerWrapper(listener);
        this.bannerHolder = bannerAdHolder;
        return this;
    }
}
