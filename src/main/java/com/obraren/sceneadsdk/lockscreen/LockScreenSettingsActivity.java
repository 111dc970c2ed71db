package com.obraren.sceneadsdk.lockscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.melsaro.sdk.LockScreenSettings;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;

/**
 * The lock screen's settings page (launch type lockerSetting, and the lock screen's menu): its
 * switch turns the lock screen on or off for this user.
 */
public class LockScreenSettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockersdk_activity_lock_screen_settings);
        findViewById(R.id.lock_setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final LockScreenSettings settings = LockScreenSettings.getInstance(this);
        Switch lockSwitch = findViewById(R.id.lock_setting_switch);
        lockSwitch.setChecked(settings.isUserLockScreenEnabled());
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setUserLockScreenEnabled(isChecked);
            }
        });
    }
}
