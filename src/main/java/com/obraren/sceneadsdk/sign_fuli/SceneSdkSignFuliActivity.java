/*
 * Shows the sign-in welfare screen. onCreate styles the status bar, inflates the layout and calls
 * initView. initView sizes the fade view, titles the action bar, makes its back button close the
 * activity, and adds a SceneSdkSignFragment to the container. The fragment is told to keep the
 * status bar shown and gets the caller's start_from extra before the transaction commits.
 */
package com.obraren.sceneadsdk.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melsaro.sdk.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.sign_fuli.fragment.SceneSdkSignFragment;
import com.obraren.sceneadsdk.view.CommonActionBar;

public class SceneSdkSignFuliActivity extends BaseActivity {

    /**
     * 标题
     */
    private static final String TITLE = "福利中心";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar gets a white color, the flag true and a second color parsed from a hex
        // string; Color.parseColor throws IllegalArgumentException if that string is malformed.
        ScreenUtils.setStatusBar(this, true, Color.WHITE, Color.parseColor("#30000000"));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);

        initView();
    }

    private void initView() {
        View fadeStatus = findViewById(R.id.sign_fuli_fade_status);
        ScreenUtils.setFadeStatusBarHeight(getApplicationContext(), fadeStatus);

        CommonActionBar commonActionBar = findViewById(R.id.sign_fuli_actionbar);
        commonActionBar.setTitle(TITLE);
        commonActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                // finish() only schedules the close, so the click is still reported to Sensors
                // Data analytics after it.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SceneSdkSignFragment sceneSdkSignFragment = SceneSdkSignFragment.newInstance();
        // This overrides the fragment's default of true.
        sceneSdkSignFragment.setIsHideStatusBar(false);
        // With no intent the source is an empty string. With an intent lacking start_from,
        // getStringExtra gives null, URLEncoder.encode throws in getSignUrl, and the catch leaves
        // the parameter empty. Either way the fragment's default "首页tab" is replaced.
        sceneSdkSignFragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(SceneSdkSignFragment.KEY_START_FROM) : "");
        fragmentTransaction.add(R.id.sign_fuli_container, sceneSdkSignFragment);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // add can then be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
