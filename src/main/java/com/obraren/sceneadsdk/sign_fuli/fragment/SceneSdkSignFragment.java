/*
 * Shows the sign-in page in a SceneSdkWebView and keeps that view in step with the fragment's
 * lifecycle. initView finds the view, enables pull-to-refresh and shows a floating button.
 * initData then loads the URL from getSignUrl, so setStartFrom only matters if it is called before
 * initData. Visibility, resume and pause are forwarded to the web view, and back presses go to it
 * first. onDestroy destroys the view and nulls the field, so the null checks elsewhere skip it
 * afterwards.
 */
package com.obraren.sceneadsdk.sign_fuli.fragment;

import android.graphics.Rect;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ScreenUtils;
import com.melsaro.sdk.TongWanFloatButton;
import com.melsaro.sdk.ApiConfig;
import com.melsaro.sdk.BannerClickListener;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseFragment;
import com.obraren.sceneadsdk.sign_fuli.view.JudgeNestedScrollView;
import com.obraren.sceneadsdk.web.SceneSdkWebView;

import java.net.URLEncoder;

public class SceneSdkSignFragment extends BaseFragment implements BannerClickListener {

    /**
     * This is a relative path; getSignUrl appends the entrance-source parameter and hands the
     * result to ApiConfig.getWebUrl.
     */
    private static final String URL = "scenead_frontend_service/common?funid=2&appid=1";

    public static final String KEY_START_FROM = "start_from";

    private SceneSdkWebView mSceneSdkWebView;

    private JudgeNestedScrollView mScrollView;

    /**
     * This default is used when setStartFrom is never called.
     */
    private String mStartFrom = "首页tab";

    private boolean mIsHideStatusBar = true;

    private Rect mRect = new Rect();

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    public void setIsHideStatusBar(boolean mIsHideStatusBar) {
        this.mIsHideStatusBar = mIsHideStatusBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    public void setStartFrom(String mStartFrom) {
        this.mStartFrom = mStartFrom;
    }

    @Override
    public void initView() {
        // 初始化WebView
        mSceneSdkWebView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        mSceneSdkWebView.enablePullToRefresh(true);
        // y is half the app screen height minus 100, so a height of 1920 gives 860; a height below
        // 200 makes it negative.
        int y = ScreenUtils.getAppScreenHeight()/2 - 100;
        TongWanFloatButton.show(getActivity(),1, y);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before initView or after onDestroy. So it forwards to the web
        // view only when mIsInitData is set and the view is non-null.
        if (mIsInitData && mSceneSdkWebView != null) {
            if(isVisibleToUser){
                mSceneSdkWebView.onResume();
            }else{
                mSceneSdkWebView.onPause();
            }
        }
    }

    @Override
    public void initData() {
        // The null check covers a call before initView has found the view, or one after onDestroy.
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.initWebViewInterface();
            mSceneSdkWebView.loadWebUrl(getSignUrl(), true);
        }
    }

    private String getSignUrl() {

        // tempFrom stays empty if encoding throws, for example on a null mStartFrom.
        String tempFrom = "";

        try {
            // For example, "首页tab" encodes to "%E9%A6%96%E9%A1%B5tab".
            tempFrom = URLEncoder.encode(mStartFrom, "UTF-8");
        } catch (Exception e) {
            //什么也不做
        }
        return ApiConfig.getWebUrl(URL + "&" + "sign_in_entrance_source" + "=" + tempFrom);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is skipped while the fragment is not visible to the user, but onPause always
        // pauses. A hidden page therefore stays paused until setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            if (mSceneSdkWebView != null) {
                mSceneSdkWebView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.onPause();
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean result = false;
        if (mSceneSdkWebView != null) {
            // When the web view exists, its answer is returned and the base class is not
            // consulted.
            result = mSceneSdkWebView.onBackPress();
        } else {
            result = super.onBackPressed();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.destroy();
            // Nulling the field makes later setUserVisibleHint, onPause or onBackPressed calls
            // skip the destroyed view.
            mSceneSdkWebView = null;
        }

        if (mScrollView != null) {
            mScrollView.removeCallbacks(null);
            mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)null);
            mScrollView = null;
        }
    }

    @Override
    public void onBannerClick() {
        if (mScrollView != null) {
            // Direction 1 means downward, so fullScroll runs only when content remains below;
            // nothing happens while mScrollView is null.
            if (mScrollView.canScrollVertically(1)) {
                mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        }
    }
}
