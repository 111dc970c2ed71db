package com.melsaro.sdk;

import java.util.List;

/**
 * A paged list page as BaseListPresenter drives it: refresh, load more, no more data, errors.
 */
public interface ListView<Data> {
    void setNewData(List<Data> data);

    void addData(List<Data> data);

    void finishRefresh();

    void finishLoadMore();

    void showNoDataLoadMore();

    void showErrorOnRefresh(String errorMsg);

    void showErrorOnLoadMore(String errorMsg);
}
