/*
 * Combines the load-more and refresh callbacks so one object can handle both.
 */
package com.melsaro.sdk;

public interface VipgiftRefreshAndLoadListener extends VipgiftLoadMoreListener, VipgiftRefreshListener {
}
