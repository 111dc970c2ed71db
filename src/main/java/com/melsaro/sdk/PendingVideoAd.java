/*
 * Process-wide slot for one video ad and its listener waiting to be shown: record overwrites the
 * slot, poll hands out both and empties it, and open launches the video activity.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.obraren.sceneadsdk.ad.vedio_ad.VideoPlayAdActivity;

/**
 * 待展示的视频广告
 */
public class PendingVideoAd {

    private volatile AdWrapper<?> adWrapper;
    private volatile AdEventListener listener;

    private static volatile PendingVideoAd instance;

    private PendingVideoAd() {
    }

    public static PendingVideoAd getDefault() {
        if (instance == null) {
            synchronized (PendingVideoAd.class) {
                // Checked again under the lock so that racing threads create only one instance;
                // volatile publishes the finished object.
                if (instance == null) {
                    instance = new PendingVideoAd();
                }
            }
        }

        return instance;
    }

    public void record(AdWrapper<?> adWrapper, AdEventListener adListener) {
        this.listener = adListener;
        this.adWrapper = adWrapper;
    }

    public Pair<AdWrapper<?>, AdEventListener> poll() {
        // Polling an empty slot returns a pair of nulls.
        Pair<AdWrapper<?>, AdEventListener> pair = new Pair<>(adWrapper, listener);
        adWrapper = null;
        listener = null;

        return pair;
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, VideoPlayAdActivity.class);
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
