package com.obraren.sceneadsdk.ad.vedio_ad;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsaro.sdk.AdEventListener;
import com.melsaro.sdk.AdPlayListener;
import com.melsaro.sdk.AdWrapper;
import com.melsaro.sdk.PendingVideoAd;
import com.melsaro.sdk.ViewUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;

/**
 * Plays the video ad left in PendingVideoAd full screen. Its remaining time counts down while it
 * plays; when it completes (or fails) the listener hears onVideoFinish and the close button
 * appears; closing tells onAdClosed and leaves.
 */
public class VideoPlayAdActivity extends BaseActivity {

    private AdEventListener listener;
    private TextView countdownView;
    private View closeView;
    private boolean finished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pair<AdWrapper<?>, AdEventListener> pending = PendingVideoAd.getDefault().poll();
        AdWrapper<?> ad = pending.first;
        listener = pending.second;
        View adView = ad == null ? null : ad.getAdContainer();
        if (adView == null) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            finish();
            return;
        }
        setContentView(R.layout.sceneadsdk_video_play_ad_activity);
        ViewGroup container = findViewById(R.id.video_ad_container);
        countdownView = findViewById(R.id.video_ad_countdown);
        closeView = findViewById(R.id.video_ad_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        ViewUtils.removeParent(adView);
        container.addView(adView);
        ad.setAdPlayListener(new AdPlayListener() {
            @Override
            public void onVideoLoad() {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                onPlayEnd();
            }

            @Override
            public void onVideoAdStartPlay() {
                ViewUtils.show(countdownView);
            }

            @Override
            public void onVideoAdPaused() {
            }

            @Override
            public void onVideoAdContinuePlay() {
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                long left = Math.max(0, (duration - current) / 1000);
                countdownView.setText(getString(R.string.sceneadsdk_video_ad_countdown, left));
            }

            @Override
            public void onVideoAdComplete() {
                onPlayEnd();
            }

            @Override
            public void onClickRetry() {
            }
        });
    }

    private void onPlayEnd() {
        if (finished) {
            return;
        }
        finished = true;
        ViewUtils.hide(countdownView);
        ViewUtils.show(closeView);
        if (listener != null) {
            listener.onVideoFinish();
        }
    }

    private void close() {
        if (listener != null) {
            listener.onAdClosed();
            listener = null;
        }
        finish();
    }

    /** Back leaves only once the video has ended, like the close button. */
    @Override
    public void onBackPressed() {
        if (finished) {
            close();
        }
    }
}
