/*
 * Shows one ad from a Response inside a frame layout, either as an image or text-icon card or as a
 * playing video, and turns taps on it into click reports plus a deep link, a web page or a direct
 * download. setAdData posts handleAdShow, which binds the snippet matching the material type;
 * binding copies the snippet's click URL, deep link and monitor lists into fields that
 * handleAdClick reads later, and then impressions are reported. For video, a MediaPlayer is
 * prepared asynchronously once a TextureView or SurfaceView surface exists, and onPrepared starts
 * it through playVideo only while the window is visible. A self-reposting runnable then updates
 * the countdown each second and fires progress reports in order. Window visibility pauses and
 * resumes playback, and completion or a player error swaps the countdown for a close button.
 */
package com.obraren.hytechad.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.melsaro.sdk.AdListener;
import com.melsaro.sdk.AdLoader;
import com.melsaro.sdk.AdReporter;
import com.melsaro.sdk.AppDownloader;
import com.melsaro.sdk.CloseListener;
import com.melsaro.sdk.LogUtils2;
import com.melsaro.sdk.VideoController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.hytechad.R;
import com.obraren.hytechad.activity.WebViewActivity;
import com.obraren.hytechad.bean.Ext;
import com.obraren.hytechad.bean.ImageSnippet;
import com.obraren.hytechad.bean.NativeMaterial;
import com.obraren.hytechad.bean.Response;
import com.obraren.hytechad.bean.StepImp;
import com.obraren.hytechad.bean.TextIconSnippet;
import com.obraren.hytechad.bean.VideoSnippet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for every MediaPlayer callback registered in preparePlayer, and as
 * the VideoController through which outside code plays, pauses, stops, mutes or replays the video.
 */
public class HyAdView extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, View.OnClickListener,
        VideoController {
    private ImageView imageView;
    private TextureView textureView;
    private SurfaceView surfaceView;
    private TextView imageTitle;
    private TextView descView;
    private TextView closeView;
    private ProgressBar loadingBar;

    /**
     * Stays null until setAdData receives a response that has ads; handleAdClick ignores taps
     * while it is null.
     */
    private NativeMaterial nativeMaterial;//广告的native对象

    private AdListener adListener;//广告事件监听
    private CloseListener videoClosedListener;//视频关闭监听

    /**
     * These click and tracking fields are overwritten by whichever bind method matches the
     * material type. They are null before any bind, and they keep an earlier ad's values when the
     * new snippet is null.
     */
    private String clickUrl;
    private String deepLinkUrl;
    private ArrayList<String> impMonitors;
    private ArrayList<String> clickMonitors;
    private String deepLinkClickUrl;
    private ArrayList<String> downloadBeginMonitors;
    private ArrayList<String> downloadEndMonitors;
    private ArrayList<String> installBeginMonitors;
    private ArrayList<String> installEndMonitors;
    /**
     * Set only by bindVideoSnippet. Each step's time is in seconds and is compared as time * 1000
     * against the player position in milliseconds.
     */
    private List<StepImp> videoImpSteps;


    private View videoView;
    private View videoExtView;
    private ImageView videoLogo;
    private TextView videoSubTitle;
    private TextView videoTitleView;
    private MediaPlayer mediaPlayer;

    /**
     * Mirrors the last onWindowVisibilityChanged call; playVideo starts the player only while this
     * is true.
     */
    private boolean windowVisible;
    /**
     * Cleared by setAdData and set by onCompletion. While it is true, becoming visible does not
     * resume playback.
     */
    private boolean videoCompleted;
    /**
     * True from onPrepared until stopVideo or surface destruction; it gates completion handling
     * and resuming on visibility.
     */
    private boolean videoPrepared;

    /**
     * Index of the next video progress step to report. It advances by at most one per timer tick
     * and is not reset by setAdData.
     */
    private int reportIndex;

    public HyAdView(@NonNull Context context) {
        this(context, null);
    }

    public HyAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The whole view is its own click target, and adClicked starts false so that the first click
     * sends the click monitors.
     */
    public HyAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setOnClickListener(this);
        adClicked = false;
    }

    private void initViews(@NonNull Context context) {
        // Inflating with attachToRoot true makes the layout's children children of this frame, so
        // the findViewById calls below resolve on this view.
        LayoutInflater.from(context).inflate(R.layout.hy_ad_view, this, true);
        imageView = findViewById(R.id.imageView);
        textureView = findViewById(R.id.textureView);
        surfaceView = findViewById(R.id.surfaceView);
        imageTitle = findViewById(R.id.imageTitle);
        descView = findViewById(R.id.desc);
        closeView = findViewById(R.id.close);
        loadingBar = findViewById(R.id.loading);

        videoView = findViewById(R.id.video);
        videoExtView = findViewById(R.id.video_ext);
        videoLogo = findViewById(R.id.video_logo);
        videoSubTitle = findViewById(R.id.video_sub_title);
        videoTitleView = findViewById(R.id.video_title);
    }

    /**
     * Called from the close button's handler after adListener.onVideoClosed.
     */
    public void setOnVideoClosedListener(CloseListener listener) {
        this.videoClosedListener = listener;
    }

    /**
     * 点击事件的处理(deeplink 和 点击)
     */
    private void handleAdClick() {
        // Without material there is nothing to report or open, so the tap is dropped entirely.
        if (nativeMaterial == null) {
            return;
        }
        LogUtils2.toast(getContext(), "广告点击");
        // Click monitors go out only once per view, because adClicked is never reset. Later taps
        // still notify the listener and navigate again.
        if (!adClicked) {
            // Coordinates come from the last down and up events recorded in onTouchEvent, in
            // view-local pixels, and the size comes from onSizeChanged.
            AdReporter.reportAdClick(clickMonitors, downX, downY, viewWidth, viewHeight, upX, upY);
            adClicked = true;
        }

        if (adListener != null) {
            adListener.onAdClick(nativeMaterial.getInteraction_type());
        }
        // When openDeepLink reports success, only the deep link monitor is sent and the
        // interaction-type switch is skipped.
        if (AdReporter.openDeepLink(getContext(), deepLinkUrl, null)) {
            //如果启动DeepLink成功，上报DeepLink监控url
            LogUtils2.log("广告交互类型：deeplink");
            AdReporter.reportAdDeepLink(deepLinkClickUrl);
        } else {
            //如果启动DeepLink失败，则走正常的逻辑
            switch (nativeMaterial.getInteraction_type()) {
                // Type 1 opens the click URL in WebViewActivity and hands over the four download
                // and install monitor lists so that activity can report those stages.
                case 1:
                    LogUtils2.log("广告交互类型：打开网页");
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//需要在Activity外启动，必须加此标志
                    intent.putExtra("url", clickUrl);
                    intent.putStringArrayListExtra("start_download", downloadBeginMonitors);
                    intent.putStringArrayListExtra("end_download", downloadEndMonitors);
                    intent.putStringArrayListExtra("start_install", installBeginMonitors);
                    intent.putStringArrayListExtra("end_install", installEndMonitors);
                    Ext ext = nativeMaterial.getExt();
                    if (ext != null && !TextUtils.isEmpty(ext.getAppname())) {
                        // The file name is derived from the app name, for example "My/App" becomes
                        // "My_App.apk".
                        intent.putExtra("download_name", apkFileName(ext.getAppname()));
                    } else {
                        // Without an app name, the current time in milliseconds names the file,
                        // such as 1234567.apk.
                        intent.putExtra("download_name", System.currentTimeMillis() + ".apk");
                    }
                    getContext().startActivity(intent);
                    break;
                case 0:
                    LogUtils2.log("广告交互类型：无交互");
                    break;
                case 2:
                    LogUtils2.log("广告交互类型：直接下载");
                    // An empty click URL starts no download; since the switch is the last step,
                    // returning here skips nothing else.
                    if (TextUtils.isEmpty(clickUrl)) {
                        LogUtils2.log("下载连接为空，取消下载");
                        return;
                    }
                    Ext ext1 = nativeMaterial.getExt();
                    LogUtils2.log("启动下载，ext:" + ext1);
                    //如果是下载with 系统下载器，上报下载开始
                    if (ext1 != null && !TextUtils.isEmpty(ext1.getAppname())) {
                        //有app名字，带通知栏提示下载
                        new AppDownloader(getContext(), clickUrl, apkFileName(ext1.getAppname()))
                                .setNotify(ext1.getAppname(), "下载中，请稍后...")
                                .startDownloadWithReport(
                                        downloadBeginMonitors, downloadEndMonitors,
                                        installBeginMonitors, installEndMonitors);
                    } else {
                        //没有名字，就当做是普通apk吧
                        new AppDownloader(getContext(), clickUrl, System.currentTimeMillis() + ".apk")
                                .startDownloadWithReport(
                                        downloadBeginMonitors, downloadEndMonitors,
                                        installBeginMonitors, installEndMonitors);
                    }
                    break;
                default:
                    LogUtils2.log("广告交互类型：未知");
                    break;
            }
        }
    }

    /**
     * Swaps both slash kinds for underscores so the name stays a single path segment: "a/b\c"
     * gives "a_b_c.apk".
     */
    private static String apkFileName(String appName) {
        return appName.replace('/', '_').replace('\\', '_') + ".apk";
    }

    /**
     * 广告展示的事件处理
     */
    private void handleAdShow() {
        // View.post queues the binding on the UI thread and holds it until the view is attached,
        // so it runs after the caller returns.
        post(new Runnable() {
            @Override
            public void run() {
                // Types 1, 3 and 5 bind the text-icon snippet, types 2, 6 and 7 bind the image
                // snippet, and type 4 binds the video snippet.
                switch (nativeMaterial.getType()) {
                    case 1:
                    case 3:
                    case 5:
                        bindTextIconSnippet(nativeMaterial.getText_icon_snippet());
                        break;
                    case 2:
                    case 6:
                    case 7:
                        //6(插屏全屏) 7(开屏) 与2的展示效果相同，此3种类型的ImageSnippet是一样
                        bindImageSnippet(nativeMaterial.getImage_snippet());
                        break;
                    case 4:
                        bindVideoSnippet(nativeMaterial.getVideo_snippet());
                        break;
                    default:
                        LogUtils2.log("Unknown Ad type");
                        break;
                }
                // The toast, the onAdShow callback and the impression report run after the switch
                // even for an unknown type or a null snippet, using whatever impMonitors the last
                // bind left.
                LogUtils2.toast(getContext(), "广告显示");
                if (adListener != null) {
                    adListener.onAdShow(HyAdView.this, nativeMaterial.getType());
                }
                AdReporter.reportAdShow(impMonitors);
            }
        });
    }

    /**
     * 封装广告SnippetDTO数据
     *
     * @param response 封装广告数据的实体类
     */
    public void setAdData(Response response, AdListener listener) {
        // Resetting videoCompleted lets visibility changes resume playback for the new ad.
        adListener = listener;
        videoCompleted = false;
        if (response != null && response.getAds() != null) {
            nativeMaterial = response.getAds().getNative_material();
            handleAdShow();
        } else {
            LogUtils2.log("Ad data is Null");
        }
    }

    /**
     * Title and description are made visible only when non-empty; otherwise they keep whatever
     * visibility they already had.
     */
    private void bindImageSnippet(ImageSnippet snippet) {
        if (snippet == null) {
            LogUtils2.log("initAd Fail:Snippet data is null");
            return;
        }

        this.clickUrl = snippet.getC_url();
        this.deepLinkUrl = snippet.getDp_url();
        this.impMonitors = snippet.getImp();
        this.clickMonitors = snippet.getClk();
        this.deepLinkClickUrl = snippet.getDp_clk();
        this.downloadBeginMonitors = snippet.getDownload_begin_monitor();
        this.downloadEndMonitors = snippet.getDownload_end_monitor();
        this.installBeginMonitors = snippet.getInstallation_begin_monitor();
        this.installEndMonitors = snippet.getInstallation_end_monitor();

        if (!TextUtils.isEmpty(snippet.getTitle())) {
            imageTitle.setText(snippet.getTitle());
            imageTitle.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(snippet.getDesc())) {
            descView.setText(snippet.getDesc());
            descView.setVisibility(VISIBLE);
        }
        // Glide ties the image load to this ImageView, so a later load into the same view replaces
        // it.
        Glide.with(imageView).load(snippet.getUrl()).into(imageView);
    }


    private void bindVideoSnippet(VideoSnippet snippet) {
        if (snippet == null) {
            LogUtils2.log("initAd Fail:Snippet data is null");
            return;
        }
        this.clickUrl = snippet.getC_url();
        this.deepLinkUrl = snippet.getDp_url();
        this.impMonitors = snippet.getImp();
        this.clickMonitors = snippet.getClk();
        this.deepLinkClickUrl = snippet.getDp_clk();
        this.downloadBeginMonitors = snippet.getDownload_begin_monitor();
        this.downloadEndMonitors = snippet.getDownload_end_monitor();
        this.installBeginMonitors = snippet.getInstallation_begin_monitor();
        this.installEndMonitors = snippet.getInstallation_end_monitor();
        this.videoImpSteps = snippet.getVideo_imp();

        LogUtils2.log("视频链接：" + snippet.getUrl());
        loadingBar.setVisibility(VISIBLE);
        // Cleared so that completion and visibility handling ignore the player until the new
        // prepare finishes.
        videoPrepared = false;
        //根据配置选择TextureView或SurfaceView播放
        if (AdLoader.isUseTextureView()) {
            textureView.setVisibility(VISIBLE);
            setupTextureVideo(snippet.getUrl());
        } else {
            surfaceView.setVisibility(VISIBLE);
            setupSurfaceVideo(snippet.getUrl());
        }

        //展示广告内容
        Glide.with(imageView).load(snippet.getLogo_url()).into(imageView);
        Glide.with(videoLogo).load(snippet.getVideo_logo()).into(videoLogo);
        if (!TextUtils.isEmpty(snippet.getTitle())) {
            videoSubTitle.setText(snippet.getTitle());
            videoSubTitle.setVisibility(VISIBLE);
        } else {
            videoSubTitle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(snippet.getDesc())) {
            videoTitleView.setText(snippet.getDesc());
            videoTitleView.setVisibility(VISIBLE);
        } else {
            videoTitleView.setVisibility(GONE);
        }
        //显示一个关闭按钮
        closeView.setVisibility(VISIBLE);
        // The snippet's duration is shown in seconds, for example 15 becomes "15s", until
        // onPrepared replaces it with the real media length.
        closeView.setBackgroundResource(R.drawable.hy_ad_time_bg);
        //先显示时间
        closeView.setText(snippet.getDuration() + "s");
        //在视频播放的时候再处理关闭按钮事件，在播放完成后展示
        adjustVideoLayout(snippet.getWidth(), snippet.getHeight());

    }


    /**
     * Binds the same click, deep link and monitor fields as the image path, and shows title and
     * description only when they are present.
     */
    private void bindTextIconSnippet(TextIconSnippet snippet) {
        if (snippet == null) {
            LogUtils2.log("initAd Fail:Snippet data is null");
            return;
        }

        this.clickUrl = snippet.getC_url();
        this.deepLinkUrl = snippet.getDp_url();
        this.impMonitors = snippet.getImp();
        this.clickMonitors = snippet.getClk();
        this.deepLinkClickUrl = snippet.getDp_clk();
        this.downloadBeginMonitors = snippet.getDownload_begin_monitor();
        this.downloadEndMonitors = snippet.getDownload_end_monitor();
        this.installBeginMonitors = snippet.getInstallation_begin_monitor();
        this.installEndMonitors = snippet.getInstallation_end_monitor();

        if (!TextUtils.isEmpty(snippet.getTitle())) {
            imageTitle.setText(snippet.getTitle());
            imageTitle.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(snippet.getDesc())) {
            descView.setText(snippet.getDesc());
            descView.setVisibility(VISIBLE);
        }
        //加载图片广告
        Glide.with(imageView).load(snippet.getUrl()).into(imageView);
    }


    /**
     * The holder is used only by the SurfaceView path, and videoSurface only by the TextureView
     * path, which releases it when the texture is destroyed.
     */
    private SurfaceHolder surfaceHolder;
    private Surface videoSurface;

    /**
     * The player is created and attached to the holder here, but setDataSource and prepareAsync
     * wait until the surface exists.
     */
    private void setupSurfaceVideo(final String url) {
        surfaceHolder = surfaceView.getHolder();
        // Keeps the screen on while this surface is displayed.
        surfaceHolder.setKeepScreenOn(true);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(surfaceHolder);
        surfaceHolder.addCallback(new SurfaceHolder.Callback2() {


            //创建时开始准备播放
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // After surfaceDestroyed has released the player, a returning surface gets a
                    // fresh player, so playback prepares again from the start.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDisplay(holder);
                    }
                    // An IOException from setDataSource is passed to the listener as onVideoFail
                    // with its message.
                    preparePlayer(url);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (adListener != null) {
                        adListener.onVideoFail(e.getMessage());
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stopping and releasing here means the next surfaceCreated must build and prepare
                // a new player.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                videoPrepared = false;
            }

            @Override
            public void surfaceRedrawNeeded(SurfaceHolder holder) {

            }
        });
    }

    /**
     * Expects a freshly created, idle mediaPlayer. All listeners are registered before
     * prepareAsync, so onPrepared or onError cannot be missed, and prepareAsync returns
     * immediately with the result arriving later as a callback.
     */
    private void preparePlayer(String url) throws IOException {
        if (adListener != null) {
            adListener.onVideoLoading();
        }

        mediaPlayer.setDataSource(url);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.prepareAsync();
    }

    /**
     * Unlike the SurfaceView path, any exception from creating or preparing the player is caught
     * and reported as onVideoFail.
     */
    private void setupTextureVideo(final String url) {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {//播放渲染函数
                // The SurfaceTexture is wrapped in a Surface for the player, and the Surface is
                // kept so it can be released on destroy.
                Surface s = new Surface(surface);
                videoSurface = s;
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setSurface(s);
                    preparePlayer(url);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adListener != null) {
                        adListener.onVideoFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {//停止播放

                // Releases the player and marks it unprepared, so a new texture starts over in
                // onSurfaceTextureAvailable.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                videoPrepared = false;
                videoSurface.release();
                // Returning true tells TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }


    //视频缓存进度回调
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    //播放器完成事件
    @Override
    public void onCompletion(MediaPlayer player) {
        // Completion counts only for a prepared player that has stopped playing; it sets
        // videoCompleted, which blocks resuming on visibility and lets the report runnable send
        // one final step.
        if (videoPrepared && !player.isPlaying()) {
            videoCompleted = true;
            showCloseButton();

            if (adListener != null) {
                adListener.onVideoFinish();
            }

        }
    }

    //播放出错：上报失败，不当作播完，并让关闭按钮可用
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // An error hides the spinner and offers the close button, but leaves videoCompleted false.
        loadingBar.setVisibility(GONE);
        showCloseButton();
        if (adListener != null) {
            adListener.onVideoFail("what=" + what + ",extra=" + extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    /**
     * Turns the countdown into a close icon and reveals the extension panel. During playback the
     * report runnable clears this click handler on every tick, so the close action only works once
     * playback stops.
     */
    private void showCloseButton() {
        videoExtView.setVisibility(VISIBLE);
        closeView.setBackgroundResource(R.drawable.hy_ad_close);
        closeView.setText("");
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onVideoClosed();
                }
                if (videoClosedListener != null) {
                    videoClosedListener.onClosed();
                }
                // Passes the click to the Sensors Data auto-tracking helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置视频，发送视频上报，和相应的展示视频效果调整
     *
     * @param player 播放器对象
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        // getDuration is in milliseconds and the division truncates, so 15500 shows as "15s".
        videoPrepared = true;
        //重置关闭按钮的时间
        closeView.setText(mediaPlayer.getDuration() / 1000 + "s");
        if (adListener != null) {
            adListener.onVideoLoaded(this);
        }
        // playVideo starts playback only if the window is visible; otherwise
        // onWindowVisibilityChanged starts it later, because videoPrepared is now true.
        playVideo();
    }

    /**
     * With no progress steps it returns before scheduling anything, so the countdown text is also
     * never updated during playback.
     */
    private void startVideoReport() {
        if (videoImpSteps == null || videoImpSteps.isEmpty()) {
            LogUtils2.log("视频上报链接为空，取消上报");
            return;
        }
        LogUtils2.log("开始视频上报，需要上报次数：" + videoImpSteps.size());
        //循环检测
        if (progressRunnable == null) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    // While playing, each tick refreshes the countdown and reports at most one
                    // step. With steps at 0, 5 and 10 s, reportIndex 1 and position 5200 ms, step
                    // 1 is sent (5000 <= 5200) and the index becomes 2.
                    if (mediaPlayer != null && mediaPlayer.isPlaying() && videoImpSteps != null && !videoImpSteps.isEmpty()) {
                        //上报逻辑
                        LogUtils2.log("视频播放进度：" + mediaPlayer.getCurrentPosition());
                        closeView.setVisibility(VISIBLE);
                        // Removes the close handler, so tapping the countdown does nothing during
                        // playback.
                        closeView.setOnClickListener(null);
                        closeView.setBackgroundResource(R.drawable.hy_ad_time_bg);
                        // Remaining seconds are truncated: a duration of 15000 ms at position 6400
                        // ms shows "8s".
                        closeView.setText((mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000 + "s");
                        if (reportIndex < videoImpSteps.size()
                                && (videoImpSteps.get(reportIndex).getTime() * 1000) <= mediaPlayer.getCurrentPosition()) {
                            LogUtils2.log("当前需要上报进度：" + (videoImpSteps.get(reportIndex).getTime() * 1000) + "  当前上报次数：" + reportIndex);
                            AdReporter.reportAdVideoShow(videoImpSteps.get(reportIndex).getImp_url());
                            reportIndex++;
                        }
                        //每秒检测一下进度就行
                        postDelayed(this, 1000);
                    } else if (videoCompleted && mediaPlayer != null && videoImpSteps != null && !videoImpSteps.isEmpty()) {
                        // After completion, one pending step is sent and reportIndex is reset to
                        // 0, and the chain stops because nothing re-posts. When paused or hidden,
                        // neither branch runs, the chain ends, and a later start posts it again.
                        if (reportIndex < videoImpSteps.size()) {
                            LogUtils2.log("当前需要上报进度：" + (videoImpSteps.get(reportIndex).getTime() * 1000) + "  当前上报次数：" + reportIndex);
                            AdReporter.reportAdVideoShow(videoImpSteps.get(reportIndex).getImp_url());
                            reportIndex = 0;
                        }
                    }
                }
            };
        } else {
            removeCallbacks(progressRunnable);
        }
        post(progressRunnable);
    }

    /**
     * Created lazily by startVideoReport and posted through this view's handler.
     */
    private Runnable progressRunnable;

    /**
     * Hiding the window pauses a playing video. Becoming visible again restarts a prepared, paused
     * video and its report chain, but only while videoCompleted is false; if the video has
     * completed, even a visible window takes the pause branch.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == VISIBLE;
        if (visibility == VISIBLE && !videoCompleted) {
            if (videoPrepared && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                startVideoReport();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    //广告视频大小回调
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }


    /**
     * Records the down and up positions before super handles the event, so onClick can read them.
     * getAction is compared unmasked, so only first-pointer down and up events match.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Forwards to handleAdClick and then to the Sensors Data click tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        handleAdClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Package-visible click-report state: the once-only click flag, the view size from
     * onSizeChanged, and the touch points from onTouchEvent.
     */
    boolean adClicked;
    int viewWidth;
    int viewHeight;
    int downX;
    int downY;
    int upX;
    int upY;

    /**
     * Keeps the latest size for the click report.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 调整一下视频显示的大小
     *
     * @param videoWidth  视频宽度
     * @param videoHeight 视频高度
     */
    private void adjustVideoLayout(int videoWidth, int videoHeight) {
        //设置本View的尺寸
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        // Forces this view to fill its parent, which requires the view to already have layout
        // params.
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        setLayoutParams(params);

        // Uses the current width, before the MATCH_PARENT change is laid out. A 1280x720 video at
        // width 1080 gives 720 / (1280 / 1080f) = 607 px tall; a width of 0 makes the divisor
        // infinite and the height 0.
        int viewWidth = getWidth();
        LayoutParams layoutParams = (LayoutParams) videoView.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = (int) (videoHeight / (videoWidth / (float) viewWidth));

        // Centres the sized video area vertically inside the frame.
        layoutParams.gravity = Gravity.CENTER;
        //设置视频区域的尺寸
        videoView.setLayoutParams(layoutParams);

        requestLayout();

    }


    /**
     * Starts playback only if the window is visible, but still notifies onVideoPlay and starts the
     * report chain, which ends on its first tick if the player is not running. The logo and
     * extension panel are hidden 300 ms later rather than at once.
     */
    @Override
    public void playVideo() {
        if (loadingBar != null) {
            loadingBar.setVisibility(GONE);
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                LogUtils2.log(" media is playing");
            } else {
                imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(GONE);
                        videoExtView.setVisibility(GONE);
                    }
                }, 300);
                if (windowVisible) {
                    mediaPlayer.start();
                }
                if (adListener != null) {
                    adListener.onVideoPlay();
                }
                startVideoReport();
            }
        } else {
            LogUtils2.log("No media can play");
        }
    }

    /**
     * 视频暂停
     */
    @Override
    public void pauseVideo() {
        // Pausing needs a player that is currently playing; the report chain then stops by itself
        // on its next tick.
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                LogUtils2.log(" media is not in playing");
            } else {
                mediaPlayer.pause();
            }
        } else {
            LogUtils2.log("No media can play");
        }
    }

    /**
     * 视频停止
     */
    @Override
    public void stopVideo() {
        // A stopped player needs a new prepare before it can play again; clearing videoPrepared
        // keeps visibility changes from calling start on it.
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                LogUtils2.log(" media is not in playing");
            } else {
                mediaPlayer.stop();
                videoPrepared = false;
            }
        } else {
            LogUtils2.log("No media can stop");
        }
    }

    /**
     * 静音设置
     *
     * @param enable 静音/声音
     */
    @Override
    public void voice(boolean enable) {
        // Passing true sets full volume on both channels, and false mutes them; without a player
        // it only logs.
        if (mediaPlayer != null) {
            if (enable) {
                mediaPlayer.setVolume(1.0f, 1.0f);
            } else {
                mediaPlayer.setVolume(0.0f, 0.0f);
            }
        } else {
            LogUtils2.log("No media");
        }
    }

    /**
     * Seeks to the start, and restarts playback and the report chain only when the player is not
     * already playing.
     */
    @Override
    public void replay() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                startVideoReport();
            }
        } else {
            LogUtils2.log("No media can stop");
        }
    }

}
