/*
 * Shows the paged short-video feed and opens the player when a card is tapped. initView sets up a
 * one-column RecyclerView with the adapter and a refresh layout; initData shows a loading view and
 * asks for page 0. Scrolling near the end asks for the next page, and pull-to-refresh asks for
 * page 0 again. One shared callback handles every response: page 0 replaces the list and turns
 * pull-to-refresh on, and later pages append and advance mCurrentPageIndex. mIsLoadMore links the
 * scroll listener and that callback so only one next-page request runs at a time.
 */
package com.obraren.sceneadsdk.news_video.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.melsaro.sdk.ConfigCallback;
import com.melsaro.sdk.NewsManager;
import com.melsaro.sdk.OnRefreshListener;
import com.melsaro.sdk.RefreshLayout;
import com.melsaro.sdk.VideoNewsManager;
import com.melsaro.sdk.ToastUtils3;
import com.melsaro.sdk.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseFragment;
import com.obraren.sceneadsdk.news_video.adapter.VideoListAdapter;
import com.obraren.sceneadsdk.news_video.data.VideoItemBean;
import com.obraren.sceneadsdk.news_video.data.VideoNewsLists;
import com.obraren.sceneadsdk.news_video_play.VideoNewsPlayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoNewsListFragment extends BaseFragment implements OnRefreshListener {
    /**
     * With one span the staggered grid acts as a plain vertical list, so only index 0 of
     * mLastVisiblePos is meaningful.
     */
    private static final int SPAN_COUNT = 1;
    private SmartRefreshLayout mSmartRefreshLayout;
    private View mPageLoadingView;
    private RecyclerView mRecyclerView;
    private VideoListAdapter mVideoListAdapter;
    private StaggeredGridLayoutManager mLRecycleLayoutManager;
    private boolean mIsLoadMore;
    /**
     * Nothing here resets it, so only the first failure in this fragment's life shows a toast.
     */
    private boolean mIsShowFailToastLastTime;
    private View mFooterView;
    private String mOpenFrom;
    /**
     * The last page appended by load-more. A page 0 response does not change it.
     */
    private int mCurrentPageIndex;


    /**
     * Reorders the playable list to start at the tapped video. With videos [A, B, C, D] and a tap
     * on C, position is 2, the list sent is [C, D, A, B], and key_start_position is 2. A tapped
     * item missing from the filtered list gives -1 and the list stays unrotated. indexOf depends
     * on VideoItemBean equality.
     */
    private VideoListAdapter.ItemClickListener mVideoItemClickListener = new VideoListAdapter.ItemClickListener() {
        @Override
        public void onVideoItemClick(VideoItemBean videoItemBean) {
            if (mVideoListAdapter != null) {
                List<VideoItemBean> allVideoData = mVideoListAdapter.getAllVideoData();
                if (allVideoData != null) {
                    int position = allVideoData.indexOf(videoItemBean);
                    if (position >= 1) {
                        // Both slices are copied into new lists because subList is only a view of
                        // the list it comes from.
                        List<VideoItemBean> itemBeansBefore = new ArrayList<>(allVideoData.subList(0, position));
                        allVideoData = new ArrayList<>(allVideoData.subList(position, allVideoData.size()));
                        allVideoData.addAll(itemBeansBefore);
                    }
                    Intent intent = new Intent(getContext(), VideoNewsPlayActivity.class);
                    // The list goes to the player as a fastjson JSON string, not as Parcelable
                    // extras.
                    intent.putExtra("key_video_data", JSONArray.toJSONString(allVideoData));
                    intent.putExtra("key_start_position", position);
                    startActivity(intent);
                }
            }
        }
    };


    public static VideoNewsListFragment newInstance() {
        return new VideoNewsListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_video_news_list_fragment;
    }

    @Override
    public void initView() {
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.news_list_refreshLayout);
        // Pull-to-refresh stays off until the first response arrives; both onSuccess and onFail
        // turn it on.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mPageLoadingView = findViewById(R.id.news_page_pageloading);
        mRecyclerView = (RecyclerView) findViewById(R.id.news_home_recycle_view);
        mVideoListAdapter = new VideoListAdapter();
        mRecyclerView.setAdapter(mVideoListAdapter);
        mLRecycleLayoutManager = new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLRecycleLayoutManager);
        mVideoListAdapter.setVideoItemClickListener(mVideoItemClickListener);
        initRecycleViewScroll();
    }

    private void initRecycleViewScroll() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fills the array with the last visible position in each span; the array must have
                // at least SPAN_COUNT slots.
                mLRecycleLayoutManager.findLastVisibleItemPositions(mLastVisiblePos);
                int itemCount = mLRecycleLayoutManager.getItemCount();
                // Prefetches when the last visible row is within 3 of the end while scrolling
                // down. mIsLoadMore blocks repeat requests and is cleared when a later page
                // arrives or a request fails.
                if ((mLastVisiblePos[0] + 3 >= itemCount) && (dy > 0)) {
                    if (!mIsLoadMore) {
                        requestData(mCurrentPageIndex + 1);
                    }
                    mIsLoadMore = true;
                }
            }
        });
    }

    private int[] mLastVisiblePos = new int[2];

    /**
     * Passed unchanged to the browse statistics on each successful load; it stays null unless set.
     */
    public void setOpenFrom(String openFrom) {
        this.mOpenFrom = openFrom;
    }

    @Override
    public void initData() {

        // Either callback hides the loading view, so it never stays up after a response.
        showPageLoading();
        requestData(0);
    }


    private void requestData(int pageIndex) {
        // Whether the result replaces or appends is decided later from the page number in the
        // response, not from this argument.
        VideoNewsManager.getInstance(getActivity()).getVideoList(pageIndex, mRequestListener);
    }

    private void showPageLoading() {
        ViewUtils.show(mPageLoadingView);
    }


    private ConfigCallback<VideoNewsLists> mRequestListener = new ConfigCallback<VideoNewsLists>() {
        @Override
        public void onSuccess(VideoNewsLists videoLists) {

            // Responses that arrive after the fragment is destroyed are dropped before any view is
            // touched.
            if (isDestroy()) {
                return;
            }
            int pageIndex = videoLists.getPageNum();
            List<VideoItemBean> videoList = videoLists.getVideoList();
            if (mVideoListAdapter != null) {
                if (pageIndex == 0) {
                    // setData ignores an empty list, so an empty page 0 keeps the old rows but
                    // still shows the retry toast below.
                    mVideoListAdapter.setData(videoList);
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.setEnableRefresh(true);
                        mSmartRefreshLayout.finishRefresh();
                    }
                    if (videoList.size() > 0) {
                        ToastUtils3.showSingleToast(getContext(), String.format(Locale.SIMPLIFIED_CHINESE, "成功为您更新%d条新视频", videoList.size()));
                    } else {
                        ToastUtils3.showSingleToast(getContext(), "请稍后重试");
                    }
                } else {
                    mVideoListAdapter.addData(videoList);
                    // The page index advances only when a page is appended, and clearing
                    // mIsLoadMore lets the next scroll request the page after it.
                    mCurrentPageIndex = pageIndex;
                    mIsLoadMore = false;
                }
            }
            hidePageLoading();
            // Browse statistics are sent after each successful response, with the tab name, the
            // current page index and mOpenFrom.
            NewsManager.getIns(getContext()).staticsNewsBrowse(getTabName(), mCurrentPageIndex, mOpenFrom);
        }

        @Override
        public void onFail(String errorMsg) {
            if (isDestroy()) {
                return;
            }
            // Clearing the flag lets the next scroll near the end retry the same page, since
            // mCurrentPageIndex did not advance.
            mIsLoadMore = false;
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableRefresh(true);
                mSmartRefreshLayout.finishRefresh();
            }
            if (!mIsShowFailToastLastTime) {
                ToastUtils3.showSingleToast(getContext(), errorMsg);
                mIsShowFailToastLastTime = true;
            }
            hidePageLoading();
        }
    };

    private void hidePageLoading() {
        ViewUtils.hide(mPageLoadingView);
    }

    /**
     * Pull-to-refresh reloads page 0; the success or failure callback calls finishRefresh to end
     * the spinner.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData(0);
    }
}
