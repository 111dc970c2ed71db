/*
 * Lock-screen news feed built on a RecyclerView with a load-more footer and pull-to-refresh.
 * initData registers with EventBus, shows a page spinner and requests page 1. A scroll listener
 * asks for the next page near the end of the list, and pull-to-refresh asks for page 1 again.
 * Every load goes through loadData, whose in-flight flag drops a second request while one is
 * running. The shared callback replaces the list for page 1 and appends to it for later pages.
 * Clicks are routed by item type, and simulated-ad rewards come back through a coin listener and
 * through NewsStateEvent.
 */
package com.obraren.sceneadsdk.lockscreen.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.CoinOperationListener;
import org.greenrobot.eventbus.EventBus;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.NewsDetailLauncher;
import com.melsaro.sdk.NewsListCallback;
import com.melsaro.sdk.NewsManager;
import com.melsaro.sdk.NewsStateEvent;
import com.melsaro.sdk.OnRefreshListener;
import com.melsaro.sdk.RefreshLayout;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.BaseFragment;
import com.obraren.sceneadsdk.coin.data.AddCoinDetailBean;
import com.obraren.sceneadsdk.coin.data.UserInfoBean;
import com.obraren.sceneadsdk.news.home.adapter.NewsListAdapter;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockNewsFragment extends BaseFragment implements OnRefreshListener {

    private LinearLayoutManager mLinearLayoutManager;
    private View mPageLoadingView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private View mFooterView;

    /**
     * Source label passed to the detail page and to the browse statistics.
     */
    private String mOpenFrom = "Lock";

    /**
     * Last page loaded successfully. It is set from the callback, not when a request is sent, so a
     * failed load leaves it unchanged and the next scroll retries the same page.
     */
    private int mCurrentPageIndex = 1; // 当前页

    private NewsListAdapter mNewsListAdapter;
    private TextView mTvUpdateNews;

    /**
     * Adapter position of the simulated-ad item whose coin result is pending; -1 means none.
     */
    private int mClickGuideAdPosition = -1; //拟真广告点击
    /**
     * Set by pull-to-refresh so that the next page-1 result shows the new-item banner;
     * showUpdateNewsCount resets it.
     */
    private boolean isRefresh;
    /**
     * True while a request is in flight. It guards loadData and the scroll trigger.
     */
    private boolean mIsLoadDataIng;

    public static LockNewsFragment newInstance() {
        return new LockNewsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_lock_news_list_fragment;
    }

    @Override
    public void initView() {
        mTvUpdateNews = (TextView) findViewById(R.id.tv_update_news);

        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.news_list_refreshLayout);
        // Pull-to-refresh stays off until the first load answers, and after that each callback
        // turns it back on.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshListener(this);

        // Inflated with attachToRoot false, so the adapter holds it as the list footer instead of
        // the root view.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.sceneadsdk_news_load_more_item, mRootView, false);
        ViewUtils.hide(mFooterView);

        mPageLoadingView = findViewById(R.id.news_page_pageloading);
        mRecyclerView = (RecyclerView) findViewById(R.id.news_home_recycle_view);
        mNewsListAdapter = new NewsListAdapter(getContext());

        mNewsListAdapter.setFooterView(mFooterView); // 设置Recycleview的FootView

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setAnimation(null);
        // With no item animator, appended pages and replaced lists change without animation.
        mRecyclerView.setItemAnimator(null);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mNewsListAdapter);

        initViewHolderClick();

        initRecycleViewScroll();
    }

    private void initRecycleViewScroll() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when three or fewer items lie below the last visible one. Example: with 20
                // items and last visible position 16, 16 + 1 + 3 = 20 >= 20, so page
                // mCurrentPageIndex + 1 is requested.
                if (mLinearLayoutManager.findLastVisibleItemPosition() + 1 + 3 >= mLinearLayoutManager.getItemCount()) {
                    // Only downward scrolls (dy > 0) load more, so scrolling up near the end does
                    // not.
                    if (dy > 0) {
                        if (!mIsLoadDataIng) {
                            loadData(mCurrentPageIndex + 1);
                            ViewUtils.show(mFooterView);
                        }
                    }
                }
            }
        });
    }

    private void initViewHolderClick() {
        mNewsListAdapter.setNormalItemClickListener(new NewsListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(NewsListData.NewsItemData item, int position) {
                if (item == null) {
                    return;
                }
                int type = item.getType();

                // Type 1 opens the item's ad info, type 3 claims coins for a simulated ad, and
                // type 0 opens the news detail page; any other type does nothing.
                if (type == 1) {
                    LaunchHelper.launch(getContext(), item.getNewsAdInfo());
                    //新闻ad 跳转
                } else if (type == 3) {
                    // 拟真广告点击跳转
                    showLoadingDialog();
                    // Kept so that the coin callback can update this row. The loading dialog stays
                    // up until that callback hides it.
                    mClickGuideAdPosition = position;
                    NewsManager.getIns(getContext()).addAwardCoin(mAddAwardListener);
                } else if (type == 0) {
                    // 点击新闻 跳转到详情页面
                    NewsDetailLauncher.openDetails(
                            getContext(),
                            item.getUrl(),
                            position,
                            mOpenFrom,
                            getTabName(),
                            NewsManager.calStaticsNewsType(item));
                }
            }
        });
    }

    /**
     * Runs on the main thread. When every simulated-ad reward has been claimed (claimed count >=
     * total), all simulated-ad rows are removed; otherwise the list is only redrawn, and only
     * while getUserVisibleHint is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddGuideCoin(NewsStateEvent newsStateEvent) {
        if (isDestroy() || newsStateEvent == null) {
            return;
        }
        if (newsStateEvent.getWhat() == NewsStateEvent.SUCCESS) {
            NewsManager newsManager = NewsManager.getIns(getContext());
            int totalCount = newsManager.getTotalFakeCount();
            int hadGetCount = newsManager.getHadGetFakeCount();
            if (hadGetCount >= totalCount) {
                // 移除全部广告数据
                mNewsListAdapter.removeAllGuideClickAdItem();
            } else {
                if (mNewsListAdapter != null && !getUserVisibleHint()) {
                    mNewsListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void initData() {
        // This registration is matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
        showPageLoading();
        loadData(1);
    }

    private NewsListCallback mGetNewsListListener = new NewsListCallback() {

        @Override
        public void onSuccess(NewsListData newsListData, int page) {
            if (isDestroy()) {
                return;
            }

            // The page index comes from the response, so the next scroll asks for one past the
            // page that actually arrived.
            mCurrentPageIndex = page;
            mIsLoadDataIng = false;
            if (newsListData != null && newsListData.getData() != null) {

                // Page 1 replaces the list and may show the update banner, while later pages are
                // appended.
                if (page > 1) {
                    mNewsListAdapter.addData(newsListData.getData());
                } else {
                    mNewsListAdapter.setData(newsListData.getData());
                    //更新新闻条数
                    showUpdateNewsCount(newsListData.getData());
                }
            }

            // These steps run even when the data is null, so the spinner, the refresh indicator
            // and the footer are cleared after every reply.
            hidePageLoading();
            mSmartRefreshLayout.setEnableRefresh(true);
            mSmartRefreshLayout.finishRefresh();
            ViewUtils.hide(mFooterView);

            // Makes the scroll view visible after each successful reply.
            findViewById(R.id.view_scroll_view).setVisibility(View.VISIBLE);

            NewsManager.getIns(getContext()).staticsNewsBrowse(getTabName(),mCurrentPageIndex,mOpenFrom);
        }

        @Override
        public void onFail(String errorMsg) {
            // Same cleanup as on success, but mCurrentPageIndex is not updated, so the failed page
            // is requested again on the next trigger.
            mIsLoadDataIng = false;
            hidePageLoading();
            mSmartRefreshLayout.setEnableRefresh(true);
            mSmartRefreshLayout.finishRefresh();
            ViewUtils.hide(mFooterView);
        }
    };

    /**
     * 添加拟真广告金币 回调
     */
    private CoinOperationListener mAddAwardListener = new CoinOperationListener() {
        @Override
        public void onSuccess(UserInfoBean bean) {
            if (isDestroy()) {
                return;
            }
            hideLoadingDialog();
            // A position of -1 means no click is pending, so no row is updated.
            if (mNewsListAdapter != null && mClickGuideAdPosition > -1) {
                mNewsListAdapter.onAddGuideCoinSuccess(mClickGuideAdPosition);
            }

            // Reset before the dialog is built so that a later reward does not reuse this
            // position.
            mClickGuideAdPosition = -1;
            //弹奖励弹框
            if (bean != null && bean.getUserCoinDetail() != null) {
                AddCoinDetailBean detail = bean.getUserCoinDetail();

                GeneralWinningDialogBean generalWinningDialogBean = new GeneralWinningDialogBean();
                generalWinningDialogBean.setReward(detail.getOperateCoin());
                generalWinningDialogBean.setFromTitle("天天抽豪礼");
                generalWinningDialogBean.setBusinessType(bean.getDoubleBusinessType());
                generalWinningDialogBean.setCoinDetailType(detail.getBusinessType());
                generalWinningDialogBean.setCoinDetailId(detail.getId());
                generalWinningDialogBean.setIsShowDoubleBtn(1);
                generalWinningDialogBean.setPosition("51");
                generalWinningDialogBean.setIsShowMoreBtn(0);
                generalWinningDialogBean.setStartFrom("新闻");
                generalWinningDialogBean.setCoinFrom("新闻点击阅读");
                generalWinningDialogBean.setMoreBtnJumpType(-1);
                generalWinningDialogBean.setIsShowAd(1);
                generalWinningDialogBean.setFlowPosition("37");
                SceneAdSdk.showGeneralWinningDialog(generalWinningDialogBean);
            }

        }

        @Override
        public void onFail(String reason) {
            if (isDestroy()) {
                return;
            }
            hideLoadingDialog();
            //广告金币添加失败
        }
    };

    private void loadData(int pindex) {
        // A second call while a request is in flight is dropped, and this also drops a
        // pull-to-refresh made during a load-more.
        if (mIsLoadDataIng) {
            return;
        }
        //正常item数量
        final int normalItemSize =
                pindex != 1 && mNewsListAdapter != null ? mNewsListAdapter.getNormalItemSize() : 0;

       NewsManager.getIns(getContext()).getLockNewsList(pindex, normalItemSize,mGetNewsListListener);
        // The flag is set after the request call, and the callbacks clear it.
        mIsLoadDataIng = true;
        // Refresh is disabled while a later page loads so that pull-to-refresh cannot overlap it.
        if (pindex > 1){
            mSmartRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * 展示更新的新闻条数
     */
    private void showUpdateNewsCount(final List<NewsListData.NewsItemData> newsList) {
        // Runs only after a pull-to-refresh, so the page-1 load from initData shows no banner.
        if (!isRefresh) {
            return;
        }
        isRefresh = false;
        // Waits 1000 ms and counts the items whose ad info is null as news. It then shows that
        // count and hides the banner after another 2000 ms.
        mTvUpdateNews.postDelayed(new Runnable() {
            @Override
            public void run() {
                int newsCount = 0;
                for (NewsListData.NewsItemData item : newsList) {
                    if (item.getNewsAdInfo() == null) {
                        newsCount++;
                    }
                }
                mTvUpdateNews.setVisibility(View.VISIBLE);
                mTvUpdateNews.setText(String.format("为您推荐%d条新内容", newsCount));
                mTvUpdateNews.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvUpdateNews.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }, 1000);
    }

    private void showPageLoading() {
        ViewUtils.show(mPageLoadingView);
    }

    private void hidePageLoading() {
        ViewUtils.hide(mPageLoadingView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The adapter is released and nulled. Callbacks that arrive later return early through
        // their isDestroy checks.
        if (mNewsListAdapter != null) {
            mNewsListAdapter.destroy();
            mNewsListAdapter = null;
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshListener(null);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before loadData. If that load is dropped because another is running, the
        // flag stays set for the next page-1 result.
        isRefresh = true;

        if (!isDestroy()) {
            loadData(1);
        }
    }
}
