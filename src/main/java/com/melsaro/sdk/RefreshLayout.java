package com.melsaro.sdk;

/**
 * The pull-to-refresh layout as its refresh listeners see it (SmartRefreshLayout implements it).
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout setEnableRefresh(boolean enabled);
}
