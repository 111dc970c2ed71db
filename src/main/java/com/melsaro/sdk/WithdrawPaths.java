/*
 * Relative withdrawal path that WithdrawNetController passes to buildApiUrl.
 */
package com.melsaro.sdk;

public interface WithdrawPaths {
    interface Endpoints {
        String WITHDRAW =  "/api/withDrawal";
    }
}
