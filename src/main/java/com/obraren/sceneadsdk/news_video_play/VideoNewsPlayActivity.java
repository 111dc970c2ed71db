/*
 * Plays a list of short videos full screen, one per page. The intent's JSON list is parsed, an ad
 * placeholder is inserted into every fourth slot, and a snapping RecyclerView shows the items.
 * When a scroll settles on a new page, the scroll listener releases the player, starts the video
 * holder there, reloads the bottom banner ad and reports how long the previous video was watched.
 * While the player reports playing, a Handler tick chain adds elapsed time to a shared reward
 * progress kept in the video news manager. The player listener, the event bus subscription and the
 * handler are set up in onCreate and torn down in onDestroy.
 */
package com.obraren.sceneadsdk.news_video_play;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.NativeAdRender;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.ButtonNativeAdRender;
import com.melsaro.sdk.DeviceUtils2;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.EmptyHdAdListener;
import org.greenrobot.eventbus.EventBus;
import com.melsaro.sdk.HdAdManager;
import com.melsaro.sdk.HdAdViewImpl;
import com.melsaro.sdk.NativeAdWrapper;
import com.melsaro.sdk.NewsManager;
import com.melsaro.sdk.PlayStateListener;
import com.melsaro.sdk.PlayerManager;
import com.melsaro.sdk.RequestQueueProvider;
import com.melsaro.sdk.ScreenUtils;
import com.melsaro.sdk.ThreadUtils2;
import com.melsaro.sdk.VideoNewsManager;
import com.melsaro.sdk.VideoRewardStateEvent;
import com.melsaro.sdk.ViewUtils;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.news.detail.view.RewardProgressView;
import com.obraren.sceneadsdk.news_video.data.VideoItemBean;
import com.obraren.sceneadsdk.news_video_play.adapter.VideoPlayAdapter;
import com.obraren.sceneadsdk.view.SceneGifView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoNewsPlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 小视频列表数据
     */
    public static final String KEY_VIDEO_DATA = "key_video_data";

    /**
     * Intent extra read in initData with default 0. It only feeds the first browse statistic,
     * while playback always begins at adapter position 0.
     */
    public static final String KEY_START_POSITION = "key_start_position";

    private static final int WHAT_UPDATE_PROGRESS = 1;

    private static final int WHAT_STOP_PROGRESS = 2;

    private int mStartPosition;

    /**
     * True while the current page holds a video rather than an ad slot. It decides whether a
     * freshly loaded banner is shown and whether watch time is reported when leaving the page.
     */
    private boolean mIsSelectVideoItem = true;

    /**
     * 记录用户观看视频的时间
     */
    private long mStartPlayVideoTime;

    /**
     * 记录用户是否是第一次观看视频
     */
    private boolean mIsFirstWatch = true;

    private RecyclerView mRecyclerView;
    private VideoPlayAdapter mVideoPlayAdapter;

    private RewardProgressView mRewardProgressView;
    private View mPageAdLayout;
    private ViewGroup mPageAdContainer;
    private AdWorker mPageAdWorker;

    /**
     * Bridges player state to the reward ticks: pausing drops the pending tick, and starting
     * schedules a new one.
     */
    private PlayStateListener mPlayStateListener = new PlayStateListener() {
        @Override
        public void onPause() {
            mIsPlayIng = false;
            if (mHandler != null) {
                mHandler.removeMessages(WHAT_UPDATE_PROGRESS);
            }
        }

        @Override
        public void onStart() {
            mIsPlayIng = true;
            sentMsgToRefresh();
        }
    };

    private Handler mHandler;

    private static final int REFRESH_INTERVAL = 50;

    /**
     * Progress units per millisecond of playback, so 30 seconds fill 0 to 100; a 50 ms tick adds
     * 50 × 100 / 30000 ≈ 0.167.
     */
    private static final float STEP_REWARD = 100f / TimeUnit.SECONDS.toMillis(30L);

    /**
     * Time the last tick was scheduled. The tick measures elapsed time from here, so a tick
     * delivered late still credits the full delay.
     */
    private long mLastSendMsgUpdateProgressTime;

    private boolean mIsPlayIng;

    /**
     * Adapter position of the page last settled on; it starts at 0 to match the first page played
     * by mFistPlayRunnable.
     */
    private int mFirstVisibleItemPosition;

    /**
     * Video whose watch time is reported on the next page change or in onDestroy; initData seeds
     * it with the first list item.
     */
    private VideoItemBean mLastPlayVideoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_scenesdk_video_news_play);

        ScreenUtils.setTranslate(this);
        ScreenUtils.setFadeStatusBarHeight(this, findViewById(R.id.fade_statusbar));

        // The handler must exist before initData registers the player listener that schedules
        // ticks. initView must run first so the adapter, banner container and progress view exist
        // for initData and initHdAd.
        initHandle();
        initView();
        initData();

        initHdAd();

        mStartPlayVideoTime = System.currentTimeMillis();

        EventBus.getDefault().register(this);
    }

    private void initHdAd() {
        // The load callback is asynchronous, hence the destroyed check before touching views.
        HdAdManager.getIns(getApplicationContext()).loadAd("2", new EmptyHdAdListener() {
            @Override
            public void onLoad(HdAdViewImpl hdAdView) {
                if (isDestory()) {
                    return;
                }

                if (null != mRewardProgressView) {
                    SceneGifView hdAdResource = new SceneGifView(getApplicationContext());
                    hdAdResource.setImageUrl(hdAdView.getImage());
                    hdAdView.regView(hdAdResource);
                    mRewardProgressView.setExtraView(hdAdResource);
                }
            }
        });

        // A click anywhere on the progress widget is forwarded to the loaded extra view, if one
        // has been attached yet.
        mRewardProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mRewardProgressView.getExtraView() != null) {
                    mRewardProgressView.getExtraView().performClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initHandle() {
        // Created on the main thread in onCreate, so ticks run there alongside the UI updates.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == WHAT_UPDATE_PROGRESS) {

                    if (mRewardProgressView != null) {
                        VideoNewsManager instance = VideoNewsManager.getInstance(getApplication());
                        // Adds playback time since the tick was scheduled to the stored progress,
                        // then saves and shows it; for example, stored 40 plus 60 ms gives 40 +
                        // 0.2 = 40.2.
                        float progress = instance.getRewardProgress() + STEP_REWARD * (System.currentTimeMillis() - mLastSendMsgUpdateProgressTime);

                        instance.recordRewardProgress(progress);
                        mRewardProgressView.setProgress(progress);

                        // The chain stops once paused or once progress passes 100. The tick that
                        // crosses 100 still stores its value, and only a new sentMsgToRefresh call
                        // (player start or reward event) resumes ticking.
                        if (mIsPlayIng && progress <= 100f) {
                            sentMsgToRefresh();
                        }
                    }

                }
            }
        };
    }

    private void sentMsgToRefresh() {

        if (mHandler == null) {
            return;
        }

        // Clearing a pending tick first keeps a single chain alive when start events and reward
        // events arrive close together.
        mHandler.removeMessages(WHAT_UPDATE_PROGRESS);

        mHandler.sendEmptyMessageDelayed(WHAT_UPDATE_PROGRESS, REFRESH_INTERVAL);

        mLastSendMsgUpdateProgressTime = System.currentTimeMillis();
    }

    private void initView() {
        findViewById(R.id.back_btn).setOnClickListener(this);

        initRecycleView();

        initRewardProgressView();

        initPageAdView();

        // The gesture guide is inflated only the first time; recording it at once keeps it hidden
        // on later visits.
        if (!VideoNewsManager.getInstance(getApplicationContext()).hadShowGuideTouch()) {
            // 展示手势引导
            ViewStub guideTouchViewStub = findViewById(R.id.guide_touch_view);
            guideTouchViewStub.inflate();
            VideoNewsManager.getInstance(getApplicationContext()).recordHadShowGuideTouch();
        }
    }

    private void initPageAdView() {
        mPageAdLayout = findViewById(R.id.page_ad_layout);
        mPageAdContainer = findViewById(R.id.page_ad_container);
        findViewById(R.id.page_ad_close_btn).setOnClickListener(this);
    }

    private void initRecycleView() {
        this.mRecyclerView = findViewById(R.id.recyclerView);
        this.mVideoPlayAdapter = new VideoPlayAdapter();
        mRecyclerView.setAdapter(mVideoPlayAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Snapping makes each fling settle on exactly one item, so one page equals one adapter
        // position.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                    // Only a settle that ends at rest counts as a page change. A drag that stops
                    // without settling leaves the current page and its statistics untouched.
                    if (mLastScrollerState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (mFirstVisibleItemPosition != firstVisibleItemPosition) {
                            // The old page's flag, start time and video are copied before the
                            // branches below overwrite them, since the report at the end is about
                            // the page being left.
                            boolean isSelectVideoItem = mIsSelectVideoItem;
                            long startPlayVideoTime = mStartPlayVideoTime;
                            VideoItemBean lastPlayVideoData = mLastPlayVideoData;

                            // The player is released before the new holder starts playing.
                            PlayerManager.getDefault().release();
                            RecyclerView.ViewHolder viewHolderForAdapterPosition = mRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);

                            if (viewHolderForAdapterPosition instanceof VideoPlayAdapter.VideoPlayHolder) {
                                VideoPlayAdapter.VideoPlayHolder videoPlayHolder = (VideoPlayAdapter.VideoPlayHolder) viewHolderForAdapterPosition;
                                videoPlayHolder.startPlay();
                                // A new banner is requested for each video page; its load callback
                                // shows it only while mIsSelectVideoItem is true.
                                loadPageAd();
                                mIsSelectVideoItem = true;
                                mStartPlayVideoTime = System.currentTimeMillis();
                                mLastPlayVideoData = videoPlayHolder.getData();
                            } else {
                                // 到广告位置了
                                ViewUtils.hide(mPageAdLayout);
                                // Marking the ad page keeps a banner that loads late from
                                // appearing over it, and skips reporting when this page is left.
                                mIsSelectVideoItem = false;
                                mStartPlayVideoTime = System.currentTimeMillis();
                            }

                            if (isSelectVideoItem) {
                                // Duration is the gap between the old and new start times; for
                                // example, started at 10,000 ms and settled at 25,500 ms reports
                                // 15,500 ms.
                                staticLookTime(lastPlayVideoData, mStartPlayVideoTime - startPlayVideoTime);
                            }
                            // Only the first report after opening carries mIsFirstWatch true and
                            // the start position.
                            mIsFirstWatch = false;

                            mFirstVisibleItemPosition = firstVisibleItemPosition;
                        }
                    }
                }

                mLastScrollerState = newState;
            }
        });
    }

    /**
     * Sends two watch reports for a video: a browse statistic through NewsManager and, when the
     * item has a message id, a view event request. A null item sends nothing.
     */
    private void staticLookTime(VideoItemBean data, long duration) {

        if (data != null) {

            NewsManager.getIns(getApplicationContext()).staticsBrowseNewsDetail(data.getTitle(), mIsFirstWatch ? mStartPosition : -1, mIsFirstWatch, "Tab", "小视频", duration);

            if (!TextUtils.isEmpty(data.getMessageId())) {
                String url = String.format(Locale.SIMPLIFIED_CHINESE, "https://log.stats.example/v4/report/message/view?appId=%s&messageId=%s&messageType=VIDEO&eventId=1302&userId=%s&time=%d", "YOUR_APP_ID", data.getMessageId(),
                        DeviceUtils2.getAndroidId(getApplicationContext()), System.currentTimeMillis());

                // Method 0 is a Volley GET; with no listeners, the response and any error are
                // ignored.
                JsonObjectRequest request = new JsonObjectRequest(0, url, null, null, null);
                RequestQueueProvider.getRequestQueue(getApplicationContext()).add(request);
            }
        }

    }

    /**
     * Scroll state seen on the previous callback, used to detect the SETTLING to IDLE transition.
     */
    private int mLastScrollerState;

    private void initRewardProgressView() {
        this.mRewardProgressView = findViewById(R.id.video_reward_progress_layout);
        // Shows the stored progress at once so the widget continues from the value kept by the
        // video news manager.
        mRewardProgressView.setProgress(VideoNewsManager.getInstance(getApplication()).getRewardProgress());
    }

    private void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            String videoData = intent.getStringExtra(KEY_VIDEO_DATA);
            mStartPosition = intent.getIntExtra(KEY_START_POSITION, 0);

            if (!TextUtils.isEmpty(videoData)) {
                List<VideoItemBean> videoItemBeans = JSON.parseArray(videoData, VideoItemBean.class);
                if (mVideoPlayAdapter != null) {
                    // The size is read on each pass, so the list grows as ads are inserted. With 7
                    // videos, ads go in at index 3 and then 7, giving v0 v1 v2 ad v3 v4 v5 ad v6;
                    // with 3 or fewer videos, no ad is added.
                    for (int i = 0; i < videoItemBeans.size(); i++) {
                        // 每4个插入一个广告
                        if ((i + 1) % 4 == 0) {
                            VideoItemBean rdVideoItemBean = new VideoItemBean();
                            rdVideoItemBean.setMessageType("ad");
                            rdVideoItemBean.setPosition("101");
                            videoItemBeans.add(i, rdVideoItemBean);
                        }
                    }

                    mVideoPlayAdapter.setData(videoItemBeans);
                }

                // Index 0 is never an ad slot, so the first video is the one played first and
                // reported on the first page change.
                if (videoItemBeans.size() > 0) {
                    mLastPlayVideoData = videoItemBeans.get(0);
                }
            }

        }

        // Holders exist only after layout, and play does nothing for a position without a bound
        // video holder, so the first play is posted one second later.
        ThreadUtils2.runInUIThreadDelayed(mFistPlayRunnable, 1000L);

        initPageAdLoader();
        loadPageAd();


        // 播放器播放状态监听
        PlayerManager.getDefault().addPlayStateListener(mPlayStateListener);
    }

    private Runnable mFistPlayRunnable = new Runnable() {
        @Override
        public void run() {
            play(0);
        }
    };

    private void initPageAdLoader() {
        AdParams adParams = new AdParams();
        adParams.setBannerContainer(mPageAdContainer);
        // Renders the loaded native ad into the banner container, replacing any previous one.
        mPageAdWorker = new AdWorker(this, "100", adParams, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                if (isDestory()) {
                    return;
                }

                NativeAdWrapper nativeADData = mPageAdWorker.getNativeADData();
                if (null != nativeADData) {
                    NativeAdRender adView = new ButtonNativeAdRender(getApplicationContext(), mPageAdContainer);
                    adView.setNativeDate(nativeADData);
                    mPageAdContainer.removeAllViews();
                    mPageAdContainer.addView(adView.getAdContainer());
                    // The banner stays hidden when it arrives while an ad page is showing.
                    if (mIsSelectVideoItem) {
                        ViewUtils.show(mPageAdLayout);
                    }
                }
            }
        });
    }

    private void loadPageAd() {
        if (mPageAdWorker != null) {
            mPageAdWorker.load();
        }
    }

    private void play(int position) {
        // Returns silently when the position has no bound holder or holds an ad slot.
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof VideoPlayAdapter.VideoPlayHolder) {
            VideoPlayAdapter.VideoPlayHolder videoPlayHolder = (VideoPlayAdapter.VideoPlayHolder) viewHolder;
            videoPlayHolder.startPlay();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_btn) {
            finish();
        } else if (i == R.id.page_ad_close_btn) {
            // Hides the banner only until the next video page loads and shows a new one.
            ViewUtils.hide(mPageAdLayout);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayerManager.getDefault().stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWatchVideoReward(VideoRewardStateEvent event) {
        if (isDestory()) {
            return;
        }

        if (event == null) {
            return;
        }

        if (event.getWhat() == VideoRewardStateEvent.SUCCESS) {
            Integer duration = event.getData();
            if (mRewardProgressView != null && duration != null) {
                mRewardProgressView.onReward(duration);
                // Schedules a tick so the widget moves again after a reward; further ticks follow
                // only while playing.
                sentMsgToRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reports the last video's watch time up to now, unless the user left from an ad page.
        if (mIsSelectVideoItem) {
            staticLookTime(mLastPlayVideoData, System.currentTimeMillis() - mStartPlayVideoTime);
        }

        // Cancels the delayed first play if the activity closes within the first second.
        ThreadUtils2.removeFromUiThread(mFistPlayRunnable);

        EventBus.getDefault().unregister(this);
        PlayerManager.getDefault().removePlayStateListener(mPlayStateListener);

        PlayerManager.destroy();

        // Drops any pending tick so the handler does not touch the widget after the activity is
        // gone.
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_UPDATE_PROGRESS);
            mHandler.removeCallbacksAndMessages(null);
        }

        mLastPlayVideoData = null;
    }
}
