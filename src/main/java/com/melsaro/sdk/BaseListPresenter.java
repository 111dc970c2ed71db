/*
 * Drives paged list loading for a ListView. refreshList resets currentPage to firstPage and calls
 * the subclass's loadMoreList; the response goes to handleResult or handleData, which fill the
 * view and advance the page. showError must run on the UI thread, while postError can be called
 * from any thread. destroy cancels every request in tasks.
 */
package com.melsaro.sdk;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListPresenter<IView extends ListView<Data>, Data> implements BasePresenter {
    protected IView view; //在子类中使用的View
    protected List<RequestHandle> tasks;
    /**
     * The page to request next; when it equals firstPage, results replace the list, otherwise they
     * are appended.
     */
    protected int currentPage;
    protected int firstPage = 1;


    public BaseListPresenter(IView view) {
        this.tasks = new ArrayList<>();
        this.view = view;
    }

    @Override
    public void destroy() {
        for (RequestHandle task : tasks) {
            RequestHandle.cancel(task);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }


    /**
     * 从头开始刷新列表内容
     */
    public void refreshList() {
        currentPage = firstPage;
        loadMoreList();
    }

    /**
     * 加载更多
     */
    public abstract void loadMoreList();


    /**
     * 处理响应回来的数据
     *
     * @param totalPage 获取的数据的总页数
     * @param data      获取的数据，可能为null
     */
    protected void handleResult(int totalPage, @Nullable List<Data> data) {
        if (data == null) {
            data = new ArrayList<>();
        }

        if (currentPage == firstPage) {
            view.setNewData(data);
            view.finishRefresh();
        } else {
            view.addData(data);
            view.finishLoadMore();
        }

        // Example: with totalPage 3 and currentPage 2, data is appended and the page moves to 3;
        // at page 3 the view is told no more data exists. An empty page always ends paging.
        if (data.isEmpty()) {
            view.showNoDataLoadMore();
        } else {
            if (currentPage < totalPage) {
                ++currentPage;
            } else {
                view.showNoDataLoadMore();
            }
        }
    }

    /**
     * 处理直接获得的数据集，
     *
     * @param data 获得的数据
     */
    protected void handleData(@Nullable List<Data> data) {
        try {
            // With Integer.MAX_VALUE as the total, paging ends only when a page comes back empty.
            handleResult(Integer.MAX_VALUE, data);
        } catch (Exception e) {
            e.printStackTrace();
            showError("网络错误");
        }
    }

    /**
     * 当发生网络请求错误的时候，应该让view显示出错信息，这个方法应该在UI线程中执行
     *
     * @param errorMsg 错误提示信息
     */
    protected void showError(String errorMsg) {
        if (currentPage == firstPage) {
            view.finishRefresh();
            view.showErrorOnRefresh(errorMsg);
        } else {
            view.finishLoadMore();
            view.showErrorOnLoadMore(errorMsg);
        }
    }


    protected void postError(final String errorMsg) {
        ThreadUtils2.runInUIThread(() -> {
            showError(errorMsg);
            SensorsDataAutoTrackHelper.trackTabHost(errorMsg);
        });
    }
}
