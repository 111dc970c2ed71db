/*
 * Presents one native ad for a single Activity: it checks the caller's NativeAdContainer, attaches
 * touch listeners that send clicks through AdInteractionHandler, places a MyVideoPlayer inside a
 * MediaView for video creatives, and hands the ad's fields to the host. The constructor registers
 * it for application-wide activity lifecycle callbacks, and it reacts only to its own Activity,
 * pausing, resuming or destroying the player. The exposed flag is shared by the picture path
 * (onPicADExposure) and the video path (onReady), and each path checks and then sets it.
 * bindAdToView should run before bindMediaView, because the video checks read the adContainer it
 * stores, and a null container fails those checks and is reported as an error.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.MediaView;
import com.melsaro.sdk.core.widget.NativeAdContainer;
import com.melsaro.sdk.thirdParty.jzvideo.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdPresenter implements Application.ActivityLifecycleCallbacks, AdInterface, DownloadListener3 {
    private Activity activity;
    private com.melsaro.sdk.core.nativ.NativeAdInfo nativeAdInfo;
    private Application application;
    /**
     * Does the actual click, label, network-check and exposure-tracking work; the presenter only
     * decides when to call it.
     */
    private AdInteractionHandler adHelper;
    private AdModel adModel;
    private NativeAdEventListener adListener;
    private VideoEventListener mediaListener;   // 视频监听器
    private CacheCallback preCacheCallback;      // 视频预加载回调
    private NativeAdContainer adContainer;       // 广告容器
    private MediaView mediaView;                 // 视频容器
    private MyVideoPlayer videoPlayer;                 // 视频播放器
    /**
     * Obtained in preCacheVideo, and its listener is unregistered in destroy.
     */
    private ImageLoaderConfig cacheTask;         // 视频预加载任务
    /**
     * Handed to adHelper.handleTouch with every touch event.
     */
    private HashMap<String, Integer> viewIdMap = new HashMap<>();
    private String videoUrl;                    // 视频路径

    /**
     * Shared guard for exposure reporting between onPicADExposure and the video onReady callback.
     */
    private boolean exposed = false;
    /**
     * Makes cacheCompleted fire only once, even if progress of 100 is reported more than once.
     */
    private boolean cacheDone = false;
    //构造方法
    public NativeAdPresenter(Activity activity, @NonNull AdModel adModel, com.melsaro.sdk.core.nativ.NativeAdInfo nativeAdInfo) {
        // These are assigned before the try, so they hold values even when the following setup
        // throws.
        this.activity=activity;
        this.adModel=adModel;
        this.nativeAdInfo=nativeAdInfo;
        // If anything here throws, the exception is only printed; application, adHelper or
        // videoPlayer may then stay null and lifecycle callbacks are not registered.
        try {
            Application app = activity.getApplication();
            this.application = app;
            this.adHelper=new AdInteractionHandler(activity);
            this.videoPlayer=new MyVideoPlayer(activity);
            // Callbacks arrive for every Activity of the app; each handler compares the argument
            // with this.activity by identity.
            app.registerActivityLifecycleCallbacks(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The error goes to the caller's listener when one is set, and always to the static
     * AdInteractionHandler.reportAdError.
     */
    private void reportError(AdError2 error) {
        if (adListener != null){
            adListener.onADError(error);
        }
        AdInteractionHandler.reportAdError(error);
    }

    /**
     * Returns true only when adModel is null, after logging; the getters use it to return "", 0 or
     * null in that case.
     */
    private boolean isDataInvalid() {
        if (adModel == null){
            AdLog.error("广告数据异常，未获取到广告信息");
            return true;
        }
        return false;
    }

    /**
     * 是否合法布局：包裹布局存在且可见
     */
    private boolean isLayoutValid(final View view) {
        AdError2 error = AdError2.parseErr(402);
        // Only the view's own visibility flag is checked: a non-null VISIBLE view passes even when
        // a parent is hidden or it is off-screen.
        if (view != null && view.getVisibility() == View.VISIBLE) {

            return true;  //已使用包裹布局
        }
        // A failing check is already logged and reported here, so callers just return.
        AdLog.error("非法的布局：未使用包裹布局或包裹布局不可见。");
        reportError(error);
        return false;
    }

    /**
     * Returns a new listener on each call; every clickable view and the video player gets its own
     * instance.
     */
    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    AdError2 error = AdError2.parseErr(401);
                    // Accepts a touch only on the container itself or on a view
                    // DeviceUtils.isViewDescendant places inside it; any other view is reported
                    // and gets no click handling.
                    if (!DeviceUtils.isViewDescendant(adContainer, v) && adContainer != v) {
                        AdLog.error("非法的点击：该点击不在 NativeAdContainer 布局内，不做广告点击处理。");
                        reportError(error);
                        // Returning true consumes the event, so the view's own click handling does
                        // not run.
                        return true;
                    }
                    AdLog.info("onTouch:" + v.hashCode());
                    // 点击事件处理
                    adHelper.handleTouch(viewIdMap, event, adModel, v, new Callback2() {
                        @Override
                        public void call() {
                            if (adListener != null)
                                adListener.onADClicked();
                            // 埋点参数
                            Map<String, String> ext = AdInterface.ext;
                            if (ext != null)
                                ext.put("clickUrl", StringUtil.isEmpty(adModel.deeplink) ? adModel.link : adModel.deeplink);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The touch is consumed even after an exception has been caught.
                return true;
            }
        };
    }

    /** 视频缓存进度回调
     *
     * @param file  视频存放的路径
     * @param url   视频地址
     * @param percentsAvailable  已缓存的百分比
     */
    @Override
    public void onCacheProgress(File file, String url, int percentsAvailable) {
        // Only exactly 100 counts as done; progress such as 99 is ignored.
        boolean complete = percentsAvailable == 100;
        if (complete && !cacheDone) {
            cacheDone = true;
            AdLog.info("自渲染视频提前缓存完成");
            if (preCacheCallback != null)
                preCacheCallback.cacheCompleted();
        }
    }

    //绑定原生广告到view容器   参数三是可点击的view
    @Override
    public void bindAdToView(Context context, NativeAdContainer adContainer, List<View> clickViews) {
        // Missing ad data makes this return after logging only, without reporting through the
        // listener.
        try {
            if (isDataInvalid())  return;
            // The container is kept before validation, so later exposure and video checks read it
            // even when it fails here.
            this.adContainer = adContainer;

            // 1. 布局校验
            if (!isLayoutValid(adContainer))  return;


            // 2、 添加角标
            adHelper.addLabelToFrame(adContainer, adModel.adsource);

            // 3、添加触摸监听器
            if (clickViews == null || clickViews.size() <= 0) {
                // 不需要添加点击事件
                return;
            }
            // Only views visible at bind time get a listener; a view shown later stays without
            // click handling until bound again.
            for (View view : clickViews) {
                if (view.getVisibility() == View.VISIBLE)
                    view.setOnTouchListener(createTouchListener());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //绑定原生广告的视频面板
    @Override
    public void bindMediaView(MediaView adMedia, VideoPlayerConfig adVideoOption, VideoEventListener eventListener) {
        // Missing ad data ends the call here, before any player setup.
        try {
            if (isDataInvalid())return;
            this.mediaView = adMedia;
            this.mediaListener = eventListener;
            // Turns player callbacks into calls on the caller's VideoEventListener; each call is
            // skipped while no media listener is set.
            final VideoEventListener2 listener = new VideoEventListener2() {
                @Override
                public void onInit() {
                    if (mediaListener != null) mediaListener.onVideoInit();
                }

                @Override
                public void onReady(long duration) {
                    if (mediaListener != null) mediaListener.onVideoReady();
                    // 进入准备播放状态需要满足adContainer被添加到可视区域，进行广告曝光检测
                    if (isLayoutValid(adContainer) && isLayoutValid(adContainer) && adListener != null && !exposed) {
                        adListener.onADExposed();
                        exposed = true;
                    }
                }

                @Override
                public void onError(AdError2 error) {
                    if (mediaListener != null) mediaListener.onVideoError(error);
                }

                @Override
                public void onLoaded() {
                    // The player's long duration is cast to int, and 0 is used when there is no
                    // player.
                    int duration = videoPlayer == null? 0: (int) videoPlayer.getDuration();
                    if (mediaListener != null) mediaListener.onVideoLoaded(duration);
                }

                @Override
                public void onLoading() {
                    if (mediaListener != null) mediaListener.onVideoLoading();
                }

                @Override
                public void complete() {
                    if (mediaListener != null) mediaListener.onVideoCompleted();
                }

                @Override
                public void pause() {
                    if (mediaListener != null) mediaListener.onVideoPause();
                }

                @Override
                public void start() {
                    if (mediaListener != null) mediaListener.onVideoStart();
                }
            };
            // When no option is given, defaults from DeviceUtils.buildVideoOptions apply.
            if (adVideoOption == null)
                adVideoOption = DeviceUtils.buildVideoOptions();
            final boolean autoPlayMuted = adVideoOption.isAutoPlayMuted();
            final int policy = adVideoOption.getPolicy();
            // The network state is read once here and passed to bindAd, so later network changes
            // do not alter this binding.
            final boolean networkOk = adHelper.checkNetworkState(activity, policy);

            // The player is attached to the Activity before bindAd runs on either path below.
            videoPlayer.attachActivity(activity);

            // When needDelayBind holds, bindAd runs 500 ms later through a Handler on the calling
            // thread's Looper, otherwise immediately.
            if (nativeAdInfo.needDelayBind()){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Taps on the video get the same container check and click handling as the
                        // other click views.
                        videoPlayer.bindAd(adHelper, nativeAdInfo, adModel, autoPlayMuted, networkOk, listener, createTouchListener());
                    }
                }, 500);
            }else {
                videoPlayer.bindAd(adHelper, nativeAdInfo, adModel, autoPlayMuted, networkOk, listener, createTouchListener());
            }

            // Posting waits until adMedia has been laid out, so getMeasuredWidth returns its real
            // width; with a delayed bind the player may be added here before bindAd has run.
            adMedia.post(new Runnable() {
                @Override
                public void run() {
                    int videoWidth = adMedia.getMeasuredWidth();
                    // Height follows a 16:9 ratio, rounded: a width of 1080 gives 607.5 + 0.5,
                    // truncated to 608.
                    final int videoHeight = (int) (videoWidth * 9.0 / 16 + 0.5);
                    // Old children are removed so that binding again does not stack a second
                    // player in the media view.
                    if (adMedia.getChildCount() > 0){
                        adMedia.removeAllViews();
                    }
                    adMedia.addView(videoPlayer, videoWidth, videoHeight);
                    // The player may count exposure only when both the media view and the
                    // container pass the visibility check; each failing check reports an error.
                    videoPlayer.setNeedExpose(isLayoutValid(adMedia) && isLayoutValid(adContainer));
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Activity 生命周期方法重写
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdLog.debug("onActivityDestroyed :" + activity.getLocalClassName() + "  reg act = " + this.activity.getLocalClassName());
        // Events for other activities are ignored; destroy also unregisters these callbacks.
        if (activity == this.activity)
            destroy();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            AdLog.debug("onActivityPaused :" + activity.getLocalClassName());
            if (activity == this.activity){
                // The static Jzvd pause handling runs before this presenter pauses its own player.
                Jzvd.clearSavedProgress(activity, null);
                Jzvd.goOnPlayOnPause();
                pauseVideo();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            AdLog.debug("onActivityResumed :" + activity.getLocalClassName());
            if (activity == this.activity) {
                // The static Jzvd resume handling runs before this presenter resumes its own
                // player.
                Jzvd.goOnPlayOnResume();
                resumeVideo();
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * No-op; required by the lifecycle callback interface, like the two below.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    /**
     * Exposure path for picture ads; the host calls it when the image is shown.
     */
    @Override
    public void onPicADExposure() {
        try {
            if (isDataInvalid()) return;
            if (!exposed) {// 防重复
                if (isLayoutValid(adContainer)) {
                    // onADExposed fires from trackExposure's callback, not directly here.
                    adHelper.trackExposure(nativeAdInfo, adModel, new Callback2() {
                        @Override
                        public void call() {
                            if (adListener != null)
                                adListener.onADExposed();
                        }
                    });
                }
                // The flag is set even when the layout check failed, so a later call does not try
                // again.
                exposed = true;
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Also called from onActivityPaused for the registered Activity.
     */
    @Override
    public void pauseVideo() {
        if (videoPlayer != null) videoPlayer.pausePlayer();
    }

    //预加载
    @Override
    public void preCacheVideo(CacheCallback callback) {
        try {
            // The callback is stored before the data check, so onCacheProgress can call it once
            // the download finishes.
            this.preCacheCallback = callback;
            if (isDataInvalid()) {
                AdLog.error("广告数据异常，提前缓存失败");
                return;
            }
            cacheTask = PreCacheHelper.getVideoResourceCache(activity);
            videoUrl = adModel.vurl;
            // The listener is registered before the download starts so that no progress report is
            // missed.
            cacheTask.registerCacheListener(this, videoUrl);
            // A resource already in the cache completes at once through the callback, without
            // going through onCacheProgress or setting cacheDone.
            if (cacheTask.isCached(videoUrl)){
                AdLog.debug("originalUrl : " + videoUrl);
                AdLog.info("缓存过得资源");
                if (callback != null)
                    callback.cacheCompleted();
            }else {
                PreCacheHelper.downloadResource(cacheTask, videoUrl);
            }
        } catch (Throwable e) {

            e.printStackTrace();
        }

    }

    @Override
    public void resumeVideo() {
        if (videoPlayer != null) videoPlayer.resumePlayer();
    }

    // 广告事件监听器
    @Override
    public void setNativeAdEventListener(NativeAdEventListener adEventListener) {
        adListener=adEventListener;
    }

    // 是否静音
    @Override
    public void setVideoMute(boolean mute) {
        if (videoPlayer != null) videoPlayer.setMute(mute);
    }

    @Override
    public void startVideo() {
        try {
            if (videoPlayer != null) {
                // Player states 0 and 6 start playback from the beginning; every other state
                // resumes.
                if (videoPlayer.state == 0 || videoPlayer.state == 6){
                    videoPlayer.startVideo();
                }else {
                    videoPlayer.resumePlayer();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void stopVideo() {
        if (videoPlayer != null) videoPlayer.stopPlayer();
    }

    @Override
    public boolean isVideo() {
        if (isDataInvalid()) return false;
        int creative_type = adModel.creative_type;
        // Only creative types 9 and 23 count as video.
        return creative_type == 9 || creative_type == 23;
    }

    @Override
    public boolean isAppAd() {
        if (isDataInvalid())return false;
        // Only action 2 counts as an app ad.
        return adModel.action == 2;
    }

    @Override
    public int getAdPatternType() {
        // Has no data check; adModel is passed on as it is, even when null.
        return AdInteractionHandler.getCreativeTypeCode(adModel);
    }

    @Override
    public String getTitle() {
        return isDataInvalid() ? "" : adModel.title;
    }

    @Override
    public String getDesc() {
        return isDataInvalid() ? "" : adModel.desc;
    }

    @Override
    public String getIconUrl() {
        return isDataInvalid() ? "" : adModel.logo;
    }

    @Override
    public int getPictureHeight() {
        return isDataInvalid() ? 0 : adModel.adHeight;
    }

    @Override
    public int getPictureWidth() {
        return isDataInvalid() ? 0 : adModel.adWidth;
    }

    @Override
    public String getImgUrl() {
        if (isDataInvalid()) return "";
        // 只返回第一张图
        if (adModel.image == null || adModel.image.size() == 0){
            return "";
        }
        return adModel.image.get(0);
    }

    @Override
    public List<String> getImgList() {
        // Unlike the other getters, this returns null rather than an empty value when data is
        // missing.
        return isDataInvalid() ? null : adModel.image;
    }

    @Override
    public String getVideoImage() {
        return isDataInvalid() ? "" : adModel.videoimage;
    }

    @Override
    public long getVideoDuration() {
        // The result is ignored: this only logs, and the duration is read even when adModel is
        // null.
        isDataInvalid();
        return AdInteractionHandler.getVideoDuration(adModel, videoPlayer);
    }

    @Override
    public int getVideoCurrentPosition() {
        // The position is cast from long to int, and 0 is returned when there is no player.
        return videoPlayer != null ? (int) videoPlayer.getCurrentPositionWhenPlaying() : 0;
    }

    // 资源销毁
    @Override
    public void destroy() {
        try {
            // Unregistering first keeps lifecycle events from reaching a destroyed presenter.
            if (application != null)
                application.unregisterActivityLifecycleCallbacks(this);
            if (videoPlayer != null) videoPlayer.releasePlayer();
            if (cacheTask != null) cacheTask.unregisterCacheListener(this);
            // Removes every child of the container, including the caller's own views.
            if (adContainer != null) adContainer.removeAllViews();
            // ext is a static field of AdInterface, so this clears the values for every user of
            // that map, not just this ad.
            if (AdInterface.ext != null) AdInterface.ext.clear();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }
}
