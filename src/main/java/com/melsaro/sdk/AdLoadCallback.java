/*
 * Callback that receives a loaded ad object with its plan, or an error message.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;

public interface AdLoadCallback<T> {
    void onLoad(T view, AdPlanDto adPlanDto);

    void onError(String msg);
}
