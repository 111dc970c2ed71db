/*
 * Callback fired when a task earns points, keyed by an identity string; OfferwallManager2 passes a
 * package name.
 */
package com.melsaro.sdk;

public interface PointsEarnListener {
    /**
     * 用户完成任务，赚了积分
     */
    void onPointsEarn(String identity);
}
