package com.obraren.sceneadsdk.lockscreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;

import com.melsaro.sdk.AppUtils;
import com.melsaro.sdk.ChargeStateManager;
import com.melsaro.sdk.LockScreenCallback;
import com.melsaro.sdk.LockScreenSettings;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.lockscreen.base.BaseLockScreenActivity;

import org.json.JSONObject;

/**
 * The lock screen page: LockerScreenView2 over the keyguard. It closes when the user unlocks or
 * leaves through the menu, and hands over to the dialer or camera when their buttons are slid up.
 * The extra "key_is_auto_open" tells whether it opened by itself.
 */
public class LockScreenActivity extends BaseLockScreenActivity implements LockScreenCallback {

    public static final String KEY_IS_AUTO_OPEN = "key_is_auto_open";

    private LockerScreenView2 lockerScreenView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lockersdk_activity_lock_screen);
        lockerScreenView = findViewById(R.id.lock_screen_root);
        lockerScreenView.setHanlder(this);
        lockerScreenView.setFragmentManager(getSupportFragmentManager());
        lockerScreenView.setAdCanScroll(LockScreenSettings.getInstance(this).getLockAdStyle()
                == LockScreenSettings.AD_STYLE_SCROLL);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lockerScreenView != null) {
            lockerScreenView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (lockerScreenView != null) {
            lockerScreenView.destroy();
            lockerScreenView = null;
        }
        super.onDestroy();
    }

    /** The back key does not leave a lock screen. */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void lockerScreenExit() {
        finish();
    }

    @Override
    public void uploadEvent(String event, JSONObject extra) {
        ChargeStateManager.getInstance(this).uploadLockEvent(event, mIsAutoOpen);
    }

    @Override
    public void slideLockScreenOutFromLeft() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(this, intent);
        finish();
    }

    @Override
    public void slideLockScreenOutFromRight() {
        Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(this, intent);
        finish();
    }
}
