/*
 * Base lock-screen Activity. It closes at once unless settings still ask for a locker. Otherwise
 * it marks the lock screen as running, reports a show event with whether it was opened
 * automatically, and requests lock-screen data. Each lifecycle step is passed on to an optional
 * listener held in settings. A start time set in onCreate and reset in onNewIntent is used in
 * onDestroy to report how long the screen stayed up. When another lock screen app is detected, a
 * life helper is bound so that a higher-priority locker can close this one through
 * onHighPriorityLockStart.
 */
package com.obraren.sceneadsdk.lockscreen.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsaro.sdk.ChargeStateManager;
import com.melsaro.sdk.DefaultLockScreenLifeHelper;
import com.melsaro.sdk.LockLifeListener;
import com.melsaro.sdk.LockScreenDataManager;
import com.melsaro.sdk.LockScreenHost;
import com.melsaro.sdk.LockScreenLifeHelper;
import com.melsaro.sdk.LockScreenSettings;
import com.melsaro.sdk.LockScreenUtils;
import com.melsaro.sdk.SdkLog;
import com.obraren.sceneadsdk.base.BaseActivity;

public class BaseLockScreenActivity extends BaseActivity implements LockScreenHost {
    /**
     * Intent extra key. When the extra is absent, the screen counts as opened manually (false).
     */
    private static final String KEY_IS_AUTO = "key_is_auto_open";
    private LockLifeListener mLockScreenLifeListener;
    private LockScreenLifeHelper mLockScreenLifeHelper;

    protected boolean mIsAutoOpen;
    /**
     * Stays 0 when onCreate finishes early, which skips the duration upload in onDestroy.
     */
    private long mLockStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After finish() onDestroy still runs, so the running flag is set to false there even
        // though it was never set to true.
        if (!LockScreenSettings.getInstance(getApplicationContext()).needLockerScreen()) {
            finish();
            return;
        }
        if (LockScreenUtils.hasOtherLockScreenApp(this)) {
            bindLifeHelper();
        }
        // May be null, so every lifecycle callback below checks it before use.
        mLockScreenLifeListener = LockScreenSettings.getInstance(getApplication()).getLifeListener();
        if (mLockScreenLifeListener != null) {
            mLockScreenLifeListener.onLockScreenCreate();
        }
        LockScreenSettings.getInstance(getApplication()).setIsLockScreenRunning(true);

        // 是否是自动打开（手动或自动）
        Intent intent = getIntent();
        if (intent!=null){
            mIsAutoOpen = intent.getBooleanExtra(KEY_IS_AUTO,false);
        }
        ChargeStateManager.getInstance(getApplicationContext()).uploadLockEvent("锁屏展示",mIsAutoOpen);
        mLockStartTime = System.currentTimeMillis();

        LockScreenDataManager.getInstance(getApplication()).requestData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLockScreenLifeListener != null) {
            mLockScreenLifeListener.onLockScreenStart();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Duration is measured from the latest intent, while mIsAutoOpen keeps the value read in
        // onCreate.
        mLockStartTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLockScreenLifeListener != null) {
            mLockScreenLifeListener.onLockScreenResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLockScreenLifeListener != null) {
            mLockScreenLifeListener.onLockScreenPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLockScreenLifeListener != null) {
            mLockScreenLifeListener.onLockScreenStop();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper bound in onCreate, if there is one, before destruction is reported.
        recycleLifeHepler();
        if (mLockScreenLifeListener != null) {
            mLockScreenLifeListener.onLockScreenDestroy();
        }
        LockScreenSettings.getInstance(getApplication()).setIsLockScreenRunning(false);

        // Example: a start at 10000 ms and destruction at 25000 ms give a reported duration of
        // 15000 ms.
        if(mLockStartTime > 0) {
            long lockerTime = System.currentTimeMillis() - mLockStartTime;
            ChargeStateManager.getInstance(getApplicationContext()).uploadLockDuration(System.currentTimeMillis() - mLockStartTime, mIsAutoOpen);
            SdkLog.logi("BaseLockScreenActivity", "lockerTime : " + lockerTime);
        }
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void bindLifeHelper() {
        mLockScreenLifeHelper = new DefaultLockScreenLifeHelper();
        mLockScreenLifeHelper.bindLockScreen(this);
    }

    @Override
    public void onHighPriorityLockStart() {
        // Closing on this call lets the other lock screen take the foreground.
        finish();
    }

    @Override
    public void recycleLifeHepler() {
        // The null check covers the case where no other lock screen app was found and no helper
        // was bound.
        if (mLockScreenLifeHelper != null) {
            mLockScreenLifeHelper.recycle();
            mLockScreenLifeHelper = null;
        }
    }
}
