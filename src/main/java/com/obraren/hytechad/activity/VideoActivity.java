/*
 * Full-screen host for a video ad. On creation it sets up a translucent, screen-on window,
 * inflates the layout and fills its root with an HyAdView built from the listener and response
 * that HyAdViewHandle.playVideo left in static fields. Those fields are cleared right after
 * reading, so the data is used once; with no data the activity calls onVideoFail and finishes.
 * Back presses are ignored, so after a successful load the activity closes only through the view's
 * close callback.
 */
package com.obraren.hytechad.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.melsaro.sdk.AdListener;
import com.melsaro.sdk.CloseListener;
import com.melsaro.sdk.LogUtils2;
import com.obraren.hytechad.HyAdViewHandle;
import com.obraren.hytechad.R;
import com.obraren.hytechad.bean.Response;
import com.obraren.hytechad.view.HyAdView;

public class VideoActivity extends AppCompatActivity {

    public static final String KEY = "key";

    private String mListenerKey;
    private ViewGroup mRootView;
    private AdListener mLoadNativeAdListener;
    private Response mAdData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.hy_ad_video);
        mRootView = findViewById(R.id.root);
        initVideo();
    }

    private void initVideo() {
        mRootView.removeAllViews();
        mLoadNativeAdListener = HyAdViewHandle.getVideoListener();
        mAdData = HyAdViewHandle.getVideoAdData();
        // Cleared immediately, so a recreated activity finds no data and finishes through the
        // failure path unless playVideo ran again.
        HyAdViewHandle.releaseVideoParams();
        if (mAdData == null) {
            LogUtils2.toast(this, "获取视频数据失败");
            if (mLoadNativeAdListener != null) {
                mLoadNativeAdListener.onVideoFail("获取视频数据失败");
            }
            finish();
            return;
        }
        HyAdView hyAdView = new HyAdView(this);
        hyAdView.setAdData(mAdData, mLoadNativeAdListener);
        // Playback still proceeds with a null listener; a toast warns that callbacks will not
        // arrive.
        if (mLoadNativeAdListener == null) {
            LogUtils2.toast(this, "监听为空，将无法接收操作回调");
        }
        // After a successful load, this callback is the only path in this class that calls finish,
        // since onBackPressed does nothing.
        hyAdView.setOnVideoClosedListener(new CloseListener() {
            @Override
            public void onClosed() {
                if (mRootView != null) {
                    mRootView.removeAllViews();
                }
                finish();
            }
        });
        mRootView.addView(hyAdView);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void setupWindow() {
        // On Lollipop and later only the navigation bar is made translucent and the status bar
        // color is set to 0, fully transparent; on KitKat both bars get translucent flags; older
        // versions get neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(params);
                getWindow().setStatusBarColor(0);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setAttributes(localLayoutParams);
            }
        }
        // Applied on every version, so the screen stays on while the video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored
    }

}
