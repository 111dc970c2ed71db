/*
 * Hosts the game fragment in a screen with a white status bar and a translucent overlay sized to
 * the status bar height. The fragment is added once, tagged with its class name.
 */
package com.obraren.sceneadsdk.ad.loader.bqgame;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.melsaro.sdk.ScreenUtils;
import com.obraren.sceneadsdk.R;

public class BqGameActivity extends AppCompatActivity {

    /**
     * 游戏中心的id
     */
    public static final String KRY_GAME_ID = "gameId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBar(this, true, Color.WHITE, Color.parseColor("#30000000"));
        setContentView(R.layout.scenesdk_bqgame_layout);
        View fadeStatus = findViewById(R.id.fade_status);
        ScreenUtils.setFadeStatusBarHeight(getApplicationContext(), fadeStatus);

        FragmentManager fm = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager restores the earlier fragment, so
        // this tag check keeps a second copy from being stacked in the same container.
        if (fm.findFragmentByTag(BqGameFragment.class.getSimpleName()) == null) {
            fm.beginTransaction()
                    .add(R.id.fragmentManager, BqGameFragment.newInstance(), BqGameFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
