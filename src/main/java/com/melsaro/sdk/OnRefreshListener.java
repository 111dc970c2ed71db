package com.melsaro.sdk;

import androidx.annotation.NonNull;

/**
 * Called when the user pulls a RefreshLayout down far enough and lets go.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
