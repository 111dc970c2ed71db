/*
 * Loads and shows rewarded video ads through AdWorker, one worker per position string, and
 * forwards each ad event to the page as JSON with a numeric status. The worker and its listener
 * are built on the first load for a position. Later loads reuse them and only replace the stored
 * callback, which the listener looks up on every event. showAd shows a position only after
 * onAdLoaded, inside a runnable given to ThreadUtils2.runInUIThread, and destroy only sets a flag
 * that this runnable checks.
 */
package com.melsaro.sdk;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**.
 * <p>
 * 说明：激励视频广告加载支持
 **/

public class VideoAdSupport {

    private static final String TAG = "VideoAdSupport";

    private boolean destroyed;

    /**
     * All three maps are keyed by position; adCallbacks holds the callback from the latest
     * loadAdSdk call for that position.
     */
    HashMap<String, AdWorker> adViews = new HashMap<>();
    HashMap<String, Boolean> adLoaded = new HashMap<>();
    HashMap<String, ResultCallback> adCallbacks = new HashMap<>();

    private Activity activity;

    public VideoAdSupport(Activity activity) {

        this.activity = activity;
    }

    public void loadAdSdk(JSONObject msg, final ResultCallback callback) throws JSONException {
        if (msg == null || adViews == null) {
            return;
        }
        final String position = msg.optString("position");

        // Only the result from the first load of a position is captured by the listener, so all
        // later events for that position overwrite that one object.
        final JSONObject result = new JSONObject();
        result.put("position", position);

        AdWorker adWorker = adViews.get(position);
        // Reset on every load, so showAd waits for this load's onAdLoaded.
        adLoaded.put(position, false);
        adCallbacks.put(position, callback);

        if (adWorker == null) {
            // Status codes sent to the page: 1 loaded, 2 failed, 3 clicked, 4 showed, 5 show
            // failed, 6 closed, 7 video finished, 8 onStimulateSuccess, 9 reward finished, 10
            // skipped.
            adWorker = new AdWorker(activity, position, null, new AdEventListener() {

                @Override
                public void onAdLoaded() {

                    adLoaded.put(position, true);

                    SdkLog.logi(TAG, "onAdLoaded");
                    try {
                        result.put("status", 1);
                        adCallbacks.get(position).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String err) {
                    SdkLog.logi(TAG, "onAdFailed " + err);
                    try {
                        result.put("status", 2);
                        adCallbacks.get(position).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    SdkLog.logi(TAG, "onAdClicked");
                    try {
                        result.put("status", 3);
                        adCallbacks.get(position).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    SdkLog.logi(TAG, "onAdShowed");
                    try {
                        result.put("status", 4);
                        adCallbacks.get(position).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    SdkLog.logi(TAG, "onAdShowFailed");
                    try {
                        result.put("status", 5);
                        adCallbacks.get(position).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    SdkLog.logi(TAG, "onAdClosed");
                    try {
                        result.put("status", 6);
                        adCallbacks.get(position).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    SdkLog.logi(TAG, "onSkippedVideo");
                    try {
                        result.put("status", 10);
                        adCallbacks.get(position).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    SdkLog.logi(TAG, "onVideoFinish");
                    try {
                        result.put("status", 7);
                        adCallbacks.get(position).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    SdkLog.logi(TAG, "onStimulateSuccess");
                    try {
                        result.put("status", 8);
                        adCallbacks.get(position).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    SdkLog.logi(TAG, "onRewardFinish");
                    try {
                        result.put("status", 9);
                        adCallbacks.get(position).call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            adViews.put(position, adWorker);
        }
        // load is called on every request, whether the worker is new or reused.
        adWorker.load();
    }

    public void showAd(JSONObject msg) throws JSONException {
        if (adViews == null) {
            return;
        }
        final String position = msg.optString("position");
        final AdWorker worker = adViews.get(position);
        if (worker == null) return;

        Boolean loaded = adLoaded.get(position);
        if (!loaded) return;

        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable, so a destroy between posting and running still
                // prevents the show.
                if (destroyed) return;

                worker.show();
            }
        }, false);
    }

    /**
     * Only sets the flag; the maps, workers and callbacks stay as they are.
     */
    public void destroy() {
        destroyed = true;
    }
}
