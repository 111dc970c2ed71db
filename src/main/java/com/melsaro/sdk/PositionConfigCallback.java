/*
 * Reports the result of fetching a position's configuration: either a failure reason or the
 * PositionConfigBean.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 广告位信息获取回调
 */
public interface PositionConfigCallback {

    void onGetConfigFail(String reason);

    void onGetConfigSuccess(PositionConfigBean spot);
}
