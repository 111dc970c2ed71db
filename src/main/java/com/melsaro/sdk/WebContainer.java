package com.melsaro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

/**
 * What hosts a web page (SceneSdkWebView, WebViewContainerFragment, CommonWebViewActivity) offers
 * to the page's JS bridge, SceneSdkBaseWebInterface.
 */
public interface WebContainer {

    /** 能量倒计时提示的状态，见 WebViewConstants2.EnergyCountdownTip */
    void updateTipStatus(int tipShowType);

    void hideLoadingDialog();

    void showLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void reload();

    void pullToRefresh();

    void onRefreshComplete();

    void showLoadingPage();

    void hideLoadingPage();

    void close();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void showRewardView(AdModuleExcitationBean data);

    void showExitRewardView(AdModuleExcitationBean bean);

    Activity getActivity();
}
