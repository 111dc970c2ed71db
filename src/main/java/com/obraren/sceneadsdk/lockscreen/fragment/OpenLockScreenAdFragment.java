/*
 * Loads one ad into the ad_view container through an AdWorker and closes the host Activity once
 * the ad is done. The ad is requested in initData and shown as soon as it loads. A failure to load
 * or to show, a click, a close or the end of a video each finish the Activity. setAdPosition must
 * be called before initData to change the requested position id, and the worker is destroyed along
 * with the fragment.
 */
package com.obraren.sceneadsdk.lockscreen.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.SdkLog;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseFragment;

/**
 * 开屏广告页面
 *
 */
public class OpenLockScreenAdFragment extends BaseFragment {

    private FrameLayout mAdView;
    private Activity mActivity;
    private AdWorker adWorker;
    private final String TAG = "OpenLockScreenAd";
    /**
     * Position id used when setAdPosition is never called or gets an empty value.
     */
    private final String DEFAULT_AD_ID = "53";

    private String mPositionId = DEFAULT_AD_ID;

    public void setAdPosition(String position){
        // Null or empty input keeps the current id.
        if (!TextUtils.isEmpty(position)){
            mPositionId = position;
        }
    }

    @Override
    public void initView() {
        mActivity = getActivity();
        // When the root view is missing, mAdView stays null and the ad params get a null
        // container.
        if (mRootView != null){
            mAdView = (FrameLayout)mRootView.findViewById(R.id.ad_view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_open_lock_screen_ad;
    }

    @Override
    public void initData() {
        loadAd();
    }


    private void loadAd(){

        AdParams adParams = new AdParams();
        adParams.setBannerContainer(mAdView);


        // The listener reads adWorker, which is assigned here before load() is called, so
        // onAdLoaded can reach the worker.
        adWorker = new AdWorker(getActivity(), mPositionId, adParams, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                SdkLog.logi(TAG, "onAdLoaded");
                if (adWorker != null){
                    adWorker.show();
                }
            }

            @Override
            public void onAdFailed(String message) {
                SdkLog.logi(TAG, "onAdFailed " + message);
                finishActivity();
            }



            @Override
            public void onAdClicked() {
                SdkLog.logi(TAG, "onAdClicked");
                finishActivity();
            }

            @Override
            public void onAdShowed() {
                SdkLog.logi(TAG, "onAdShowed");
            }

            @Override
            public void onAdShowFailed() {
                SdkLog.logi(TAG, "onAdShowFailed");
                finishActivity();
            }

            @Override
            public void onAdClosed() {
                SdkLog.logi(TAG, "onAdClosed");
                finishActivity();
            }



            @Override
            public void onVideoFinish() {
                SdkLog.logi(TAG, "onVideoFinish");
                finishActivity();
            }

        });

        adWorker.load();
    }

    /**
     * The Activity is captured in initView. If it was null then, these callbacks do nothing.
     */
    private void finishActivity(){
        if(mActivity != null){
            mActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad worker if loadAd ran.
        if (adWorker != null){
            adWorker.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false and leaves back-press handling to the host.
        return false;
    }
}
