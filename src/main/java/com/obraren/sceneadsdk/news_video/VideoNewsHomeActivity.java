/*
 * Sets up a screen that shows the short-video list: it applies a white status bar, sizes a fade
 * view to the status bar height, titles the action bar, makes the back button close the screen,
 * and places a new VideoNewsListFragment into the fr_container view.
 */
package com.obraren.sceneadsdk.news_video;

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
import com.obraren.sceneadsdk.news_video.fragment.VideoNewsListFragment;
import com.obraren.sceneadsdk.view.CommonActionBar;

public class VideoNewsHomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBar(this, true, Color.WHITE, Color.parseColor("#30000000"));
        setContentView(R.layout.activity_scenesdk_video_news_home);
        View fadeView = findViewById(R.id.fade_status);
        // The fade view is sized to the status bar height, so content placed below it starts under
        // the status bar.
        ScreenUtils.setFadeStatusBarHeight(getApplicationContext(), fadeView);
        CommonActionBar commonActionBar = findViewById(R.id.actionbar);
        commonActionBar.setTitle("小视频");
        commonActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // The click is passed on to Sensors Analytics after finish(), so it is still
                // recorded.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fr_container, VideoNewsListFragment.newInstance());
        // commitAllowingStateLoss does not throw if state was already saved; in that case the add
        // is allowed to be lost.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
