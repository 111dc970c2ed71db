// Stand-in for the kuaiyou (AdView) video ad SDK, which can't be had: only the members the project calls.
package com.kuaiyou.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.kuaiyou.loader.loaderInterface.AdViewVideoListener;

import adstandin.StandInAds;

/**
 * A video ad for a placement: made, it loads (onReceivedVideo, onVideoReady, or
 * onFailedReceivedVideo for an empty app id or placement id); playVideo shows it full screen over
 * the top activity, where it "plays" to the end; a tap is a click and closing it ends it.
 */
public class AdViewVideoManager {

    private final String placementId;
    private final AdViewVideoListener listener;
    private boolean ready;

    public AdViewVideoManager(Context context, final String appId, final String placementId, final AdViewVideoListener listener, boolean unused) {
        this.placementId = placementId;
        this.listener = listener;
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onFailedReceivedVideo("empty app id");
                    return;
                }
                if (StandInAds.noCodeId(placementId)) {
                    listener.onFailedReceivedVideo(StandInAds.ERROR_NO_CODE_ID_MSG);
                    return;
                }
                ready = true;
                listener.onReceivedVideo(StandInAds.title("kuaiyou", placementId));
                listener.onVideoReady();
            }
        });
    }

    public void setVideoBackgroungColor(String color) {
    }

    public void setVideoOrientation(int orientation) {
    }

    public void playVideo(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (!ready || activity == null) {
            listener.onPlayedError(ready ? "no activity to play in" : "video not ready");
            return;
        }
        StandInAds.showFullScreen(activity, StandInAds.title("kuaiyou", placementId),
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoStartPlayed();
                        listener.onVideoFinished();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoClicked();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoClosed();
                    }
                });
    }
}
