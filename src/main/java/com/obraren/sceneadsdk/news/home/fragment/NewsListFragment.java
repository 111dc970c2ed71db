/*
 * Shows a paged news feed for one column in a RecyclerView inside a pull-to-refresh layout,
 * loading page 1 when data is initialised and the next page when the user scrolls near the end.
 * loadData sends each request through NewsManager and sets mIsLoadDataIng, which blocks
 * overlapping requests until mGetNewsListListener clears it on success or failure. A successful
 * page 1 replaces the adapter data, and a later page is appended. Tapping a row launches an ad,
 * opens the news detail, or for a guide ad requests an award coin whose result updates that row
 * and shows a winning dialog. An EventBus subscription, registered in initData and unregistered in
 * onDestroy, removes or redraws guide ad rows.
 */
package com.obraren.sceneadsdk.news.home.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.RefreshLayout;
import com.melsaro.sdk.OnRefreshListener;
import com.melsaro.sdk.CoinOperationListener;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.NewsManager;
import com.melsaro.sdk.NewsDetailLauncher;
import com.melsaro.sdk.NewsStateEvent;
import com.melsaro.sdk.NewsListCallback;
import com.melsaro.sdk.ViewUtils;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.BaseFragment;
import com.obraren.sceneadsdk.coin.data.AddCoinDetailBean;
import com.obraren.sceneadsdk.coin.data.UserInfoBean;
import com.obraren.sceneadsdk.news.home.adapter.NewsListAdapter;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Full-page loading indicator, shown before the first load and hidden when any list request
     * succeeds or fails.
     */
    private View mPageLoadingView;
    /**
     * 新闻列表
     */
    private RecyclerView mRecyclerView;
    /**
     * 加载更多底部View
     */
    private View mFooterView;
    /**
     * 下拉刷新
     */
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * recyclerView的LinearLayoutManager
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * 新闻适配器
     */
    private NewsListAdapter mNewsListAdapter;

    /**
     * 启动来源
     */
    private String mOpenFrom = "Tab";

    /**
     * 新闻栏目ID
     */
    private String mNavigationId;

    /**
     * 当前页码
     */
    private int mCurrentPageIndex = 1;

    /**
     * 是否加载新闻中
     */
    private boolean mIsLoadDataIng;

    /**
     * 点击的引导广告item位置
     */
    private int mClickGuideAdPosition = -1;

    public static NewsListFragment newInstance() {
        return new NewsListFragment();
    }

    public void setOpenFrom(String openFrom) {
        this.mOpenFrom = openFrom;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_news_list_fragment;
    }

    @Override
    public void initView() {
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.news_list_refreshLayout);
        // Pull-to-refresh stays off until a list response arrives; both callbacks of
        // mGetNewsListListener turn it back on.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshListener(this);

        // The root view is passed only for layout params and the footer is not attached here; the
        // adapter places it, and it stays hidden until a scroll starts a page load.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.sceneadsdk_news_load_more_item, mRootView, false);
        ViewUtils.hide(mFooterView);
        mPageLoadingView = findViewById(R.id.news_page_pageloading);

        mRecyclerView = (RecyclerView) findViewById(R.id.news_home_recycle_view);
        mNewsListAdapter = new NewsListAdapter(getContext());
        mNewsListAdapter.setFooterView(mFooterView);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        // Animations are turned off, so whole-list redraws and guide row removals appear without
        // item animation.
        mRecyclerView.setAnimation(null);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mNewsListAdapter);

        // Listeners are installed after the adapter and layout manager exist, because the scroll
        // listener reads mLinearLayoutManager.
        initViewHolderClick();
        initRecycleViewScroll();
    }

    /**
     * 初始化新闻列表滚动监听
     */
    private void initRecycleViewScroll() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                /**
                 * 距离列表底部还剩3个item，开始加载新数据
                 */
                if ((mLinearLayoutManager.findLastVisibleItemPosition() + 1 + 3) >= mLinearLayoutManager.getItemCount()
                        && dy > 0 && !mIsLoadDataIng) {
                    // Only downward scrolls with no request in flight trigger this. With 20 items,
                    // last visible position 16 gives 16+1+3 = 20 >= 20 and loads the next page,
                    // while position 15 gives 19 and waits.
                    loadData(mCurrentPageIndex + 1);
                    ViewUtils.show(mFooterView);
                }
            }
        });
    }

    /**
     * 初始化新闻区域点击监听
     */
    private void initViewHolderClick() {
        mNewsListAdapter.setNormalItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewsListData.NewsItemData newsItem, int newsPositioin) {
                if (newsItem == null) {
                    return;
                }
                // A type other than 1, 3 or 0 makes the tap do nothing.
                int type = newsItem.getType();
                // 1: 广告, 3: 引导点击广告, 0: 新闻
                if (type == 1) {
                    LaunchHelper.launch(getContext(), newsItem.getNewsAdInfo());
                } else if (type == 3) {
                    showLoadingDialog();
                    // The tapped position is kept so mAddAwardListener can update that row once
                    // the award succeeds.
                    mClickGuideAdPosition = newsPositioin;
                    NewsManager.getIns(getContext()).addAwardCoin(mAddAwardListener);
                } else if (type == 0) {
                    // Passes the tapped position, the open source, the tab name and a statistics
                    // type that NewsManager derives from the item.
                    NewsDetailLauncher.openDetails(getContext(), newsItem.getUrl(), newsPositioin, mOpenFrom, getTabName(), NewsManager.calStaticsNewsType(newsItem));
                }
            }
        });
    }

    /**
     * @param value 新闻栏目ID
     */
    public void setNavigationId(String value) {
        this.mNavigationId = value;
    }


    /**
     * Runs on the main thread. Only SUCCESS events act: once the claimed guide count reaches the
     * total, every guide row is removed; otherwise the whole list is redrawn, but only while the
     * fragment is not visible to the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddGuideCoin(NewsStateEvent event) {
        if (isDestroy() || event == null) {
            return;
        }
        if (event.getWhat() == NewsStateEvent.SUCCESS) {
            NewsManager ins = NewsManager.getIns(getContext());
            if (ins.getHadGetFakeCount() >= ins.getTotalFakeCount()) {
                //所有引导点击完毕，删除列表中所有引导点击广告
                mNewsListAdapter.removeAllGuideClickAdItem();
            } else if (mNewsListAdapter != null && !getUserVisibleHint()) {
                //刷新列表
                mNewsListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData() {
        // Registering before the first load means events arriving during that load are received;
        // onDestroy removes the registration.
        EventBus.getDefault().register(this);
        showPageLoading();
        loadData(1);
    }

    /**
     * 加载某一页的数据
     */
    private void loadData(int pageIndex) {
        // While a request is in flight, further scroll triggers and pull-to-refresh calls are
        // dropped, not queued.
        if (mIsLoadDataIng) {
            return;
        }
        int currentNormalSize = 0;
        // 第一页传0
        if (pageIndex != 1 && mNewsListAdapter != null) {
            // Later pages send how many normal items the adapter already holds along with the page
            // index.
            currentNormalSize = mNewsListAdapter.getNormalItemSize();
        }
        NewsManager.getIns(getContext()).getNewsList(mNavigationId, pageIndex, currentNormalSize, mGetNewsListListener);
        mIsLoadDataIng = true;
        if (pageIndex > 1) {
            //加载下一页时禁止用户下拉刷新
            mSmartRefreshLayout.setEnableRefresh(false);
        }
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
        // Matches the register call in initData so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        if (mNewsListAdapter != null) {
            // The adapter is destroyed and cleared; the callbacks check isDestroy before touching
            // it.
            mNewsListAdapter.destroy();
            mNewsListAdapter = null;
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshListener(null);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (isDestroy()) {
            return;
        }
        // Reloads page 1, which replaces the list on success. If a page load is already running
        // this is ignored, and that load's callback ends the refresh animation.
        loadData(1);
        
    }

    /**
     * 点击领取引导广告奖励监听
     */
    private CoinOperationListener mAddAwardListener = new CoinOperationListener() {
        // Marks the claimed row, clears the stored position, then builds the winning dialog from
        // the coin detail. No dialog is shown when the info or its coin detail is null.
        @Override
        public void onSuccess(UserInfoBean info) {
            if (isDestroy()) {
                return;
            }
            hideLoadingDialog();
            if (mNewsListAdapter != null && mClickGuideAdPosition > -1) {
                mNewsListAdapter.onAddGuideCoinSuccess(mClickGuideAdPosition);
            }
            mClickGuideAdPosition = -1;
            if (info != null && info.getUserCoinDetail() != null) {
                AddCoinDetailBean coinDetail = info.getUserCoinDetail();
                GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
                // The reward amount and the detail type and id come from the response, and the
                // remaining fields are fixed values for this entry point.
                bean.setReward(coinDetail.getOperateCoin());
                bean.setFromTitle("天天抽豪礼");
                bean.setBusinessType(info.getDoubleBusinessType());
                bean.setCoinDetailType(coinDetail.getBusinessType());
                bean.setCoinDetailId(coinDetail.getId());
                bean.setIsShowDoubleBtn(1);
                bean.setPosition("51");
                //不显示更多金币按钮
                bean.setIsShowMoreBtn(0);
                bean.setStartFrom("新闻");
                bean.setCoinFrom("新闻点击阅读");
                bean.setMoreBtnJumpType(-1);
                bean.setIsShowAd(1);
                bean.setFlowPosition("37");
                SceneAdSdk.showGeneralWinningDialog(bean);
            }
        }

        // Only dismisses the loading dialog; the row is left unchanged.
        @Override
        public void onFail(String msg) {
            if (isDestroy()) {
                return;
            }
            hideLoadingDialog();
        }
    };

    /**
     * 获取新闻列表监听
     */
    private NewsListCallback mGetNewsListListener = new NewsListCallback() {
        @Override
        public void onSuccess(NewsListData data, int currentPageIndex) {
            if (isDestroy()) {
                return;
            }
            // The page index reported by the callback becomes current, so the next scroll requests
            // the page after it.
            mCurrentPageIndex = currentPageIndex;
            mIsLoadDataIng = false;
            // Null data or a null list leaves the adapter content as it was, but the loading UI
            // below is still cleared.
            if (data != null && data.getData() != null) {
                if (currentPageIndex > 1) {
                    mNewsListAdapter.addData(data.getData());
                } else {
                    mNewsListAdapter.setData(data.getData());
                }
            }
            hidePageLoading();
            // Re-enables refresh, which was off before the first response and during next-page
            // loads.
            mSmartRefreshLayout.setEnableRefresh(true);
            mSmartRefreshLayout.finishRefresh();
            ViewUtils.hide(mFooterView);
            //新闻页面加载后报数
            NewsManager.getIns(getContext()).staticsNewsBrowse(getTabName(), mCurrentPageIndex, mOpenFrom);
        }

        @Override
        public void onFail(String msg) {
            // Clearing the flag lets a later scroll or refresh retry; the page index is unchanged,
            // so a retry asks for the same next page.
            mIsLoadDataIng = false;
            hidePageLoading();
            mSmartRefreshLayout.setEnableRefresh(true);
            mSmartRefreshLayout.finishRefresh();
            ViewUtils.hide(mFooterView);
        }
    };


}
