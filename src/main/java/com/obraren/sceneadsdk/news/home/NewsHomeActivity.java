package com.obraren.sceneadsdk.news.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melsaro.sdk.NewsHomeCallback;
import com.melsaro.sdk.NewsManager;
import com.melsaro.sdk.ViewUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.news.home.contas.IContas;
import com.obraren.sceneadsdk.news.home.data.NewsHomeDataBean;
import com.obraren.sceneadsdk.news.home.fragment.NewsListFragment;
import com.obraren.sceneadsdk.news_video.fragment.VideoNewsListFragment;
import com.obraren.sceneadsdk.view.CommonActionBar;

/**
 * 新闻首页 (launch type "news"): a news tab and a short-video tab. The home data is asked for
 * first, so the guide-click counts and the list type are known before the news list loads. The
 * video tab carries a red point until it has been opened today.
 */
public class NewsHomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAB_NEWS = "资讯";
    private static final String TAB_VIDEO = "小视频";

    private View mNewsTab;
    private View mVideoTab;
    private View mVideoRedPoint;
    private NewsListFragment mNewsListFragment;
    private VideoNewsListFragment mVideoNewsListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_news_home);
        CommonActionBar actionBar = findViewById(R.id.news_home_actionbar);
        actionBar.setTitle(TAB_NEWS);
        actionBar.setBackButtonOnClickListener(this);

        mNewsTab = findViewById(R.id.news_home_tab_news);
        mVideoTab = findViewById(R.id.news_home_tab_video);
        mVideoRedPoint = findViewById(R.id.news_home_video_red_point);
        mNewsTab.setOnClickListener(this);
        mVideoTab.setOnClickListener(this);
        if (NewsManager.getIns(getApplicationContext()).needShowVideoTabRedPoint()) {
            ViewUtils.show(mVideoRedPoint);
        } else {
            ViewUtils.hide(mVideoRedPoint);
        }

        NewsManager.getIns(getApplicationContext()).getHomeData(new NewsHomeCallback() {
            @Override
            public void onSuccess(NewsHomeDataBean bean) {
                showNewsTab();
            }

            @Override
            public void onFail(String message) {
                // The list still loads, without the home type.
                showNewsTab();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mNewsTab) {
            showNewsTab();
        } else if (v == mVideoTab) {
            showVideoTab();
        } else {
            finish();
        }
    }

    private void showNewsTab() {
        if (isDestory()) {
            return;
        }
        if (mNewsListFragment == null) {
            mNewsListFragment = NewsListFragment.newInstance();
            mNewsListFragment.setName(TAB_NEWS);
            mNewsListFragment.setOpenFrom(IContas.From.Activity);
        }
        switchTo(mNewsListFragment, mVideoNewsListFragment);
        mNewsTab.setSelected(true);
        mVideoTab.setSelected(false);
    }

    private void showVideoTab() {
        if (isDestory()) {
            return;
        }
        if (mVideoNewsListFragment == null) {
            mVideoNewsListFragment = VideoNewsListFragment.newInstance();
            mVideoNewsListFragment.setName(TAB_VIDEO);
            mVideoNewsListFragment.setOpenFrom(IContas.From.Activity);
        }
        switchTo(mVideoNewsListFragment, mNewsListFragment);
        mNewsTab.setSelected(false);
        mVideoTab.setSelected(true);
        NewsManager.getIns(getApplicationContext()).updateLastShowVideoTabTime();
        ViewUtils.hide(mVideoRedPoint);
    }

    private void switchTo(Fragment show, Fragment hide) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hide != null && hide.isAdded()) {
            transaction.hide(hide);
        }
        if (show.isAdded()) {
            transaction.show(show);
        } else {
            transaction.add(R.id.news_home_container, show);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
