package com.obraren.sceneadsdk.news.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsaro.sdk.NewsManager;
import com.melsaro.sdk.RewardStateEvent;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.news.detail.view.RewardProgressView;
import com.obraren.sceneadsdk.view.CommonActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻详情页 (opened by NewsDetailLauncher): shows the article and fills the reading reward. Each
 * fifth of the article scrolled through for the first time adds NewsManager.ONE_FIFTH_PROGRESS, so
 * reading one article to its end fills the bar, and NewsManager then asks for the reward coins.
 */
public class NewsDetailActivity extends BaseActivity {

    public static final String KEY_URL = "key_url";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_OPEN_FROM = "key_open_from";
    public static final String KEY_NEWS_TYPE = "key_news_type";

    private static final int FIFTHS = 5;

    private WebView mWebView;
    private RewardProgressView mRewardProgressView;
    private int mPosition;
    private String mListPlace;
    private String mNewsType;
    /** Fifths of this article already credited. */
    private int mReadFifths;
    private long mOpenTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_news_detail);

        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_URL);
        mPosition = intent.getIntExtra(KEY_POSITION, -1);
        // Reported as list_place, like the list's own statistics (the "Tab"/"Lock"/... it was opened from).
        mListPlace = intent.getStringExtra(KEY_OPEN_FROM);
        mNewsType = intent.getStringExtra(KEY_NEWS_TYPE);

        CommonActionBar actionBar = findViewById(R.id.news_detail_actionbar);
        actionBar.setTitle("资讯详情");
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initRewardProgressView();
        initWebView(url);

        mOpenTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
    }

    private void initWebView(String url) {
        mWebView = findViewById(R.id.news_detail_webview);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onArticleScrolled(scrollY);
            }
        });
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Credits the fifths of the article read so far; the bottom counts as all five.
     */
    private void onArticleScrolled(int scrollY) {
        int fifths;
        if (!mWebView.canScrollVertically(1)) {
            fifths = FIFTHS;
        } else {
            float contentHeight = mWebView.getContentHeight() * getResources().getDisplayMetrics().density;
            float scrollable = contentHeight - mWebView.getHeight();
            fifths = scrollable > 0 ? Math.min(FIFTHS, (int) (FIFTHS * scrollY / scrollable)) : 0;
        }
        if (fifths <= mReadFifths) {
            return;
        }
        NewsManager newsManager = NewsManager.getIns(getApplicationContext());
        float progress = newsManager.getRewardProgress() + (fifths - mReadFifths) * NewsManager.ONE_FIFTH_PROGRESS;
        mReadFifths = fifths;
        newsManager.recordRewardProgress(progress);
        mRewardProgressView.setProgress(newsManager.getRewardProgress());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRewardProgressView() {
        mRewardProgressView = findViewById(R.id.news_detail_reward_progress);
        final NewsManager newsManager = NewsManager.getIns(getApplicationContext());
        mRewardProgressView.setProgress(newsManager.getRewardProgress());
        // The view can be dragged; where it was left is kept for the next article.
        int[] offset = newsManager.getDetailRewardProgressViewOffset();
        mRewardProgressView.setTranslationX(offset[0]);
        mRewardProgressView.setTranslationY(offset[1]);
        mRewardProgressView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = v.getTranslationX();
                        startY = v.getTranslationY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        v.setTranslationX(startX + event.getRawX() - downX);
                        v.setTranslationY(startY + event.getRawY() - downY);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        newsManager.saveDetailRewardProgressViewOffset((int) v.getTranslationX(), (int) v.getTranslationY());
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReadReward(RewardStateEvent event) {
        if (isDestory() || event == null) {
            return;
        }
        if (event.getWhat() == RewardStateEvent.SUCCESS && event.getData() != null) {
            mRewardProgressView.onReward(event.getData());
            mRewardProgressView.setProgress(NewsManager.getIns(getApplicationContext()).getRewardProgress());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            NewsManager.getIns(getApplicationContext()).staticsBrowseNewsDetail(mWebView.getTitle(), mPosition, true,
                    mListPlace, mNewsType, System.currentTimeMillis() - mOpenTime);
            mWebView.destroy();
        }
    }
}
