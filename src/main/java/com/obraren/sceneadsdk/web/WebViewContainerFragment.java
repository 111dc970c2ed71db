/*
 * Fragment that fulfills the WebContainer contract on top of BaseFragment. Each callback it
 * receives, from loading and refresh toggles to reward views, leaves the fragment's state as it
 * was, and each accessor returns a fixed value.
 */
package com.obraren.sceneadsdk.web;

import android.view.ViewGroup;

import com.melsaro.sdk.WebContainer;
import com.obraren.sceneadsdk.base.BaseFragment;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

public class WebViewContainerFragment extends BaseFragment implements WebContainer {
    @Override
    public void updateTipStatus(int tipShowType) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    /**
     * None of the enable toggles keeps its argument, so later calls such as reload or
     * onBackPressed act the same whatever was passed.
     */
    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    /**
     * Returns false on every call, with or without an earlier enableOnBackPressed(true).
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void close() {

    }

    /**
     * Gives null on each call, and getNativeAdGroup does the same, so no view group is ever handed
     * out.
     */
    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public void showRewardView(AdModuleExcitationBean data) {

    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean bean) {

    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Returns 0 in place of a layout resource id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
