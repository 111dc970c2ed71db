/*
 * Shows a pre-roll ad, either an image or a video, inside a container supplied by the caller, and
 * follows its host activity's lifecycle. render() builds an inner RelativeLayout with the
 * creative, attaches it to parentView, reports onRenderSuccess and starts a six-second timeout.
 * Exposure comes when the image loads or the video starts: reportExposure stops the timeout,
 * tracks the exposure and sizes the container to 16:9. If the timeout runs out, the image load
 * fails or the video errors, onRenderError reports the failure once and then destroy() releases
 * everything. destroy() also runs when the host activity is destroyed.
 */
package com.melsaro.sdk;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.videopreroll.VideoPrerollAdImpl;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import cn.jzvd.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPrerollAdView implements Application.ActivityLifecycleCallbacks {
    private AdModel adModel;
    private VideoPrerollListener adListener;
    private PrerollAdItem adInfo;
    private ViewGroup parentView;
    private RelativeLayout container;
    private MyVideoPlayer videoPlayer;
    private ImageView imageView;
    private VideoPrerollAdImpl adController;
    private AdInteractionHandler clickHandler;
    /**
     * Touch state handed to clickHandler.handleTouch on every touch event and cleared in
     * destroy().
     */
    private HashMap<String, Integer> clickData = new HashMap<>();
    /**
     * Makes sure the failure callback, error report and onAdViewFailed happen at most once per
     * view.
     */
    private boolean failed = false;
    /**
     * Set by destroy(); it makes isActive() false, which stops any later render-fail notice.
     */
    private boolean destroyed = false;
    /**
     * Media listener from setListener that receives the video playback events; it is separate from
     * adListener.
     */
    private PrerollMediaListener listener;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Timeout in seconds. With countdownInterval at 1, the first tick comes one second after
     * startCountdown and the count reaches zero on the sixth tick, about six seconds in.
     */
    private final int maxCountdown = 6;
    private Activity activity;
    private int countdown = maxCountdown;
    private int countdownInterval = 1;
    /**
     * reportExposure calls adController.onAdShow() only while this is 0; nothing in this class
     * changes it.
     */
    public int status = 0;
    private boolean delayRender;
    private boolean exposed = false;

    public VideoPrerollAdView(@NonNull Activity context, AdModel adModel, VideoPrerollAdImpl adController, PrerollAdItem adInfo, RelativeLayout container, VideoPrerollListener adListener) {
        // True only when CacheHolder is in delay mode and the SDK is in debug. In that case the
        // image load and the video start are posted 500 ms later.
        delayRender = CacheHolder.getInstance().isDelayMode() && SdkConfig2.getInstance().getIsDebug();
        try {
            this.activity = context;
            this.adController = adController;
            this.adModel = adModel;
            this.adInfo = adInfo;
            this.parentView = container;
            this.adListener = adListener;
            clickHandler = new AdInteractionHandler(context);
            // Registering with the application lets this view see its activity's resume, pause and
            // destroy. Until destroy() unregisters it, the application keeps a reference to this
            // view.
            context.getApplication().registerActivityLifecycleCallbacks(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every touch on the image or video goes to clickHandler with the shared clickData.
     * onADClicked runs only when the handler calls back, and adListener is read at that moment, so
     * after destroy() no click is reported.
     */
    private void handleTouch(View view, MotionEvent motionEvent) {
        try {
            clickHandler.handleTouch(clickData, motionEvent, adModel, view, new Callback2() {
                @Override
                public void call() {
                    if (adListener != null) {
                        adListener.onADClicked(adInfo);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 曝光埋点，同时按容器宽度设置广告尺寸
     */
    private void reportExposure() {
        try {
            // Set before anything else so that a render() still in progress, as with an image
            // served from memory, sees it and does not start the timeout.
            exposed = true;
            stopCountdown();
            clickHandler.trackExposure(adController, adModel, new Callback2() {
                @Override
                public void call() {
                    if (adListener != null) {
                        adListener.onADExposure(adInfo);
                    }
                }
            });
            // Height keeps a 1280:720 ratio to the parent's width. A 1080-px parent gives ratio
            // 0.84375 and height 607 (607.5 truncated). A parent not yet laid out has width 0,
            // which gives a 0×0 container.
            int width = parentView.getWidth();
            // 计算视频广告高度
            double ratio = width / 1280.0F;
            int height = (int) (ratio * 720.0);
            DeviceUtils.setLayoutSizeWithRule(container, width, height, RelativeLayout.CENTER_IN_PARENT);
            // When the controller is null or status is not 0, onAdShow is skipped, but the
            // exposure tracking above has already run.
            if (status == 0 && adController != null) {
                adController.onAdShow();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startCountdown() {
        try {
            if (timer == null) {
                timer = new Timer();
            }
            // Existing timer and task are reused. A TimerTask can be scheduled only once, so
            // calling this twice without stopCountdown in between throws IllegalStateException,
            // which the catch prints.
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Each tick is handed to countdownHandler as message 2 rather than
                        // touching the countdown on the Timer's own thread.
                        Message message = new Message();
                        message.what = 2;
                        countdownHandler.sendMessage(message);
                    }
                };
            }
            // First tick after one second, then one every countdownInterval seconds.
            timer.schedule(timerTask, 1000, countdownInterval * 1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void stopCountdown() {
        try {
            // Both objects are cancelled and cleared because a cancelled Timer or TimerTask cannot
            // be scheduled again; a later startCountdown then builds fresh ones. The method does
            // nothing if no timer is running.
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private Handler.Callback countdownCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // With interval 1, countdown goes 6, 5, … 0, and onRenderError fires at 0. Ticks
                // already queued after that push it below zero, and onRenderError then only
                // repeats destroy() because failed is set.
                if (msg.what == 2) {
                    countdown -= countdownInterval;
                    if (countdown <= 0) {
                        AdLog.warn("视频前贴片页面渲染超时（" + maxCountdown + "s），跳过展示");
                        onRenderError();
                    }
                }
            } catch (Throwable ignored) {
            }
            // Returning true marks every message as handled, including ones with other codes.
            return true;
        }
    };

    /**
     * Field initialisers run in textual order, so countdownCallback has to be declared above this
     * line or the handler would be given null.
     */
    private Handler countdownHandler = new MessageHandler(countdownCallback);

    /**
     * notifyRenderFail must run before destroy(), because destroy() clears adListener and sets
     * destroyed, which would make isActive() false. destroy() runs on every call, even when failed
     * was already set.
     */
    private void onRenderError() {
        try {
            // 前贴片下如果还没发生错误
            if (!failed) {
                notifyRenderFail();
                failed = true;
                AdInteractionHandler.reportAdError(AdError2.parseErr(301));
                if (adController != null) {
                    adController.onAdViewFailed(this);
                }
            }
            destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void notifyRenderFail() {
        try {
            if (isActive()) {
                // The listener is captured before posting because destroy() clears adListener
                // right after this returns; the posted runnable still reaches the listener that
                // was current. View.post runs it on the UI thread.
                final VideoPrerollListener failListener = adListener;
                parentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != failListener) {
                            failListener.onRenderFail(adInfo);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private boolean isActive() {
        try {
            // True only while a controller exists and is not finished, parentView is set, and
            // destroy() has not run.
            return null != adController && !adController.finished && parentView != null && !destroyed;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * This can be reached from onRenderError and from onActivityDestroyed. Afterwards isActive()
     * is false, and both listeners are null, so no further callbacks reach the caller beyond a
     * render failure already posted.
     */
    protected void destroy() {
        try {
            AdLog.debug("VideoPrerollADViewImp destroy");
            if (activity != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
            stopCountdown();
            if (videoPlayer != null) {
                // videoPlayer exists only for video creatives; for image ads it stays null and
                // nothing is released.
                videoPlayer.release();
            }
            if (adListener != null) {
                adListener = null;
            }
            if (clickData != null) {
                clickData.clear();
            }
            if (listener != null) {
                listener = null;
            }
            destroyed = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setListener(PrerollMediaListener listener) {
        this.listener = listener;
    }

    public int getDuration() {
        return adModel.duration;
    }

    /**
     * creative_type 5 is the value render() builds a video player for.
     */
    public boolean isVideoAd() {
        return adModel.creative_type == 5;
    }

    public void onReady() {
    }

    public void render() {
        try {
            // If checkCreativeType, called with 3 and null, returns true, rendering stops here and
            // the failure path runs; nothing is attached.
            if (clickHandler.checkCreativeType(this, adModel, 3, null)) {
                onRenderError();
                return;
            }
            container = new RelativeLayout(activity);
            // Only types 6 and 5 add content. For any other type the container is still attached
            // and reported as rendered, and then the timeout fails it after six seconds.
            switch (adModel.creative_type) {
                case 6: { // 图片广告
                    imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // imageView的最大宽高不超过屏幕宽高
                    try {
                        // The max width and height take effect only because adjustViewBounds is
                        // set true below.
                        imageView.setMaxWidth(DeviceUtils.getScreenSize(activity).x);
                        imageView.setMaxHeight(DeviceUtils.getScreenSize(activity).y);
                        imageView.setAdjustViewBounds(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Clickable makes the view take the whole gesture, so the touch listener also
                    // receives the later move and up events and not just the first down.
                    imageView.setClickable(true);
                    RequestListener<Drawable> imageLoadListener = new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false from both callbacks lets Glide go on and update
                            // imageView itself. A loaded image counts as exposure, and a failed
                            // load goes through the single failure path.
                            reportExposure();
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            onRenderError();
                            return false;
                        }
                    };
                    // Only the first entry of adModel.image is used. An empty list throws here and
                    // is handled by the outer catch, which runs onRenderError.
                    final String localPath = PreCacheHelper.getCachedUrl(activity, adModel.image.get(0));
                    // In delay mode the load is posted 500 ms later on a Handler for the current
                    // thread; the container is attached in the meantime.
                    if (delayRender) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(activity).load(localPath)
                                        .listener(imageLoadListener)
                                        .into(imageView);
                            }
                        }, 500);
                    } else {
                        // An exception from Glide here, for example on a destroyed activity, is
                        // only printed. The view is still attached, and the timeout then fails it.
                        try {
                            Glide.with(activity).load(localPath)
                                    .listener(imageLoadListener)
                                    .into(imageView);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    imageView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            handleTouch(view, motionEvent);
                            // Returning false leaves the event unconsumed, so the view's own touch
                            // handling still runs.
                            return false;
                        }
                    });
                    container.addView(imageView, DeviceUtils.createCenteredLayoutParams());
                    break;
                }
                case 5: { // 视频广告
                    videoPlayer = new MyVideoPlayer(activity);
                    // 设置播放器回调
                    final VideoEventListener2 videoListener = new VideoEventListener2() {
                        @Override
                        public void onVideoInit() {
                            AdLog.debug("onVideoInit");
                            if (listener != null) {
                                listener.onVideoInit(adInfo);
                            }
                        }

                        @Override
                        public void onVideoLoaded() {
                            AdLog.debug("onVideoLoaded");
                        }

                        @Override
                        public void onVideoLoading() {
                            AdLog.debug("onVideoLoading");
                            if (listener != null) {
                                listener.onVideoLoading(adInfo);
                            }
                        }

                        @Override
                        public void onVideoReady(long duration) {
                            AdLog.debug("videoDuration =" + duration + "  adModel.duration" + adModel.duration);
                            AdLog.debug("onVideoReady");
                            if (listener != null) {
                                listener.onVideoReady(adInfo, duration);
                            }
                        }

                        @Override
                        public void start() {
                            AdLog.debug("onVideoStart");
                            // Playback start counts as exposure and stops the timeout; this runs
                            // on every start callback the player sends.
                            reportExposure();
                            if (listener != null) {
                                listener.onVideoStart(adInfo);
                            }
                        }

                        @Override
                        public void pause() {
                            AdLog.debug("onVideoPause");
                            if (listener != null) {
                                listener.onVideoPause(adInfo);
                            }
                        }

                        @Override
                        public void complete() {
                            AdLog.debug("onVideoComplete");
                            if (listener != null) {
                                listener.onVideoComplete(adInfo);
                            }
                        }

                        @Override
                        public void onVideoError(AdError2 adError) {
                            AdLog.debug("onVideoError");
                            if (listener != null) {
                                listener.onVideoError(adInfo, adError);
                            }
                            // The media listener is told first; onRenderError then runs destroy(),
                            // which clears listener, so later video callbacks go nowhere.
                            onRenderError();
                        }
                    };
                    // 设置视频点击事件
                    final View.OnTouchListener videoTouchListener = new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            handleTouch(view, motionEvent);
                            return false;
                        }
                    };
                    // init always runs at once. In delay mode only setAdData and startVideo wait
                    // 500 ms, so the player is already in the container when it starts; otherwise
                    // startVideo runs before the player is added.
                    videoPlayer.init(activity);
                    if (delayRender) {
                        // 视频加载延迟处理
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoPlayer.setAdData(clickHandler, adController, adModel, videoListener, videoTouchListener);
                                videoPlayer.startVideo();
                            }
                        }, 500);
                    } else {
                        videoPlayer.setAdData(clickHandler, adController, adModel, videoListener, videoTouchListener);
                        videoPlayer.startVideo();
                    }
                    container.addView(videoPlayer, DeviceUtils.createCenteredLayoutParams());
                    break;
                }
                default:
                    break;
            }
            clickHandler.addLabelToRelativeLayout(container, adModel.adsource);
            // 把广告容器添加到容器中
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            // The ad is attached here, after the creative and the source label are in place.
            // onRenderSuccess means attached, so the timeout starts only now, unless the ad was
            // already shown (an image from the memory cache loads at once).
            parentView.addView(container);
            if (adListener != null) {
                adListener.onRenderSuccess(adInfo);
            }
            // 开启超时计时器
            if (!exposed) {
                // This is reached with exposed already true only when the creative loaded during
                // this call.
                startCountdown();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any exception while building or attaching goes through the single failure path and
            // is then passed to reportThrowable.
            onRenderError();
            AdInteractionHandler.reportThrowable(e, adListener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            AdLog.info("onActivityResumed :" + activity.getLocalClassName());

            // These callbacks fire for every activity in the application, so only the activity
            // this view was built for affects playback; the calls are static Jzvd calls, not calls
            // on videoPlayer.
            if (activity == VideoPrerollAdView.this.activity) {
                Jzvd.goOnPlayOnResume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            AdLog.info("onActivityPaused :" + activity.getLocalClassName());
            if (activity == VideoPrerollAdView.this.activity) {
                Jzvd.clearSavedProgress(activity, null);
                Jzvd.goOnPlayOnPause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            AdLog.info("onActivityDestroyed :" + activity.getLocalClassName() + "  reg act = " + VideoPrerollAdView.this.activity.getLocalClassName());
            // Destroying the host activity runs destroy() without going through onRenderError, so
            // no render-fail callback and no error report are sent.
            if (activity == VideoPrerollAdView.this.activity) {
                destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
