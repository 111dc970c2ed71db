package com.obraren.sceneadsdk.lockscreen;

import android.os.Bundle;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.lockscreen.fragment.OpenLockScreenAdFragment;

/**
 * Hosts OpenLockScreenAdFragment: a full-screen ad (position from the extra "ad_position", 53 by
 * default) that closes the page when it is closed, clicked or fails.
 */
public class OpenLockScreenAdActivity extends BaseActivity {

    public static final String KEY_AD_POSITION = "ad_position";

    private OpenLockScreenAdFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockersdk_activity_open_lock_screen_ad);
        fragment = new OpenLockScreenAdFragment();
        fragment.setAdPosition(getIntent().getStringExtra(KEY_AD_POSITION));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.open_lock_screen_ad_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
