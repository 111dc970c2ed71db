/*
 * Listener for express ad requests: a request ends in either a failure or a list of loaded ads,
 * and after that each show, click, close and render result names the view it belongs to.
 */
package com.melsaro.sdk;

import android.view.View;

import java.util.List;

public interface ExpressAdListener {
    void onAdFailed();//视图请求错误
    void onAdLoaded(List<ExpressAd> list);//视图请求成功
    void onAdShow(View view);
    void onAdClicked(View view);
    void onAdClose(View view);//关闭或者不感兴趣
    void onAdRenderSuccess(View view);
    void onAdRenderFailed(View view);
}
