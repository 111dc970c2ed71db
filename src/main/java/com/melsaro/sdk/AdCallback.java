package com.melsaro.sdk;

import com.obraren.hytechad.bean.BaseResult;

public interface AdCallback {

    void onError(String error);

    void onSuccess(BaseResult baseResult);

}
