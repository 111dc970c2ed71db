/*
 * Load-more callback that receives the VipgiftRefreshLayout involved as a non-null argument.
 */
package com.melsaro.sdk;

import androidx.annotation.NonNull;

import com.obraren.business.view.refreshlayout.VipgiftRefreshLayout;

public interface VipgiftLoadMoreListener {
    void onLoadMore(@NonNull VipgiftRefreshLayout refreshlayout);
}
