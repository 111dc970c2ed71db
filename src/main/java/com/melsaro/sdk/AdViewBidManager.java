/*
 * Manages video ads from the ad SDK through one shared instance. init must run first: it stores
 * the app ID and application context, starts the SDK and reports the init result as an analytics
 * event. load creates or reuses one video manager per placement ID and stores it in a map. show
 * plays that manager and removes it, so each show needs a fresh load before it. Every video
 * callback is logged and passed on to the caller's listener, and playback start and clicks are
 * also tracked as analytics events.
 */
package com.melsaro.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.kuaiyou.loader.AdViewVideoManager;
import com.kuaiyou.loader.InitSDKManager;
import com.kuaiyou.loader.loaderInterface.AdViewVideoListener;
import com.kuaiyou.loader.loaderInterface.InitSDKInterface;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.business.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdViewBidManager {

    private final static String TAG = "AdViewBidWorker";

    private String appId;

    /**
     * Video managers keyed by placement ID; an entry lives from load until show removes it.
     */
    private HashMap<String, AdViewVideoManager> videoManagers;

    /**
     * Holds the application context rather than the caller's, so the singleton does not hold an
     * activity; init sets it and load and show use it.
     */
    private Context appContext;

    private AdViewBidManager() {
        videoManagers = new HashMap<>();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call.
     */
    static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final AdViewBidManager INSTANCE = new AdViewBidManager();

        private SingletonHolder() {
        }
    }

    public static AdViewBidManager getInstance() {
        return AdViewBidManager.SingletonHolder.INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
        this.appContext = context.getApplicationContext();
        // Both outcomes are tracked under the TAG event name and told apart only by initState; the
        // failure message is not recorded.
        InitSDKManager.getInstance().init(context, appId, new InitSDKInterface() {
            @Override
            public void initSuccessed() {
                try {
                    JSONObject property = new JSONObject();
                    property.put("initState", "initSuccessed");
                    SensorsDataAPI.sharedInstance().track(TAG, property);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void initFailed(String s) {
                try {
                    JSONObject property = new JSONObject();
                    property.put("initState", "initFailed");
                    SensorsDataAPI.sharedInstance().track(TAG, property);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateStatus(int progress) {

            }
        });

        InitSDKManager.setDownloadNotificationEnable(false);
    }

    /**
     * Needs init first, because appContext and appId stay null until then.
     */
    public void load(String placementId, AdViewVideoListener listener) {

        AdViewVideoManager videoManager = videoManagers.get(placementId);
        // Only creates a manager when none is stored, and the listener is captured only here, so a
        // repeated load before show keeps sending callbacks to the first listener.
        if (videoManager == null) {
            videoManager = new AdViewVideoManager(appContext, appId, placementId, new AdViewVideoListener() {
                @Override
                public void onReceivedVideo(String s) {
                    LogUtils.d(TAG + " " + "onReceivedVideo");
                    listener.onReceivedVideo(s);
                }

                @Override
                public void onFailedReceivedVideo(String s) {
                    LogUtils.d(TAG + " " + "onFailedReceivedVideo");
                    listener.onFailedReceivedVideo(s);
                }

                @Override
                public void onVideoReady() {
                    LogUtils.d(TAG + " " + "onVideoReady");
                    listener.onVideoReady();
                }

                @Override
                public void onVideoStartPlayed() {
                    LogUtils.d(TAG + " " + "onVideoStartPlayed");
                    try {
                        // Tracked before the caller's listener runs, with the placement ID and a
                        // fixed ad type and source.
                        JSONObject property = new JSONObject();
                        property.put("ad_type", "视频广告");
                        property.put("ad_placement_mine", placementId);
                        property.put("ad_source", "快友");
                        SensorsDataAPI.sharedInstance().track("ad_show_mine", property);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onVideoStartPlayed();
                }

                @Override
                public void onVideoFinished() {
                    LogUtils.d(TAG + " " + "onVideoFinished");
                    listener.onVideoFinished();
                }

                @Override
                public void onVideoClicked() {
                    LogUtils.d(TAG + " " + "onVideoClicked");
                    try {
                        JSONObject property = new JSONObject();
                        property.put("ad_type", "视频广告");
                        property.put("ad_placement_mine", placementId);
                        property.put("ad_source", "快友");
                        SensorsDataAPI.sharedInstance().track("ad_click_mine", property);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onVideoClicked();
                }

                @Override
                public void onVideoClosed() {
                    LogUtils.d(TAG + " " + "onVideoClosed");
                    listener.onVideoClosed();
                }

                @Override
                public void onPlayedError(String s) {
                    LogUtils.d(TAG + " " + "onPlayedError");
                    listener.onPlayedError(s);
                }
            }, false);

        }

        // Applied on every load, to a new or a reused manager alike.
        videoManager.setVideoBackgroungColor("#000000");
        videoManager.setVideoOrientation(1);
        videoManagers.put(placementId, videoManager);
    }

    public void show(String placementId) {
        AdViewVideoManager videoManager = videoManagers.get(placementId);
        // Nothing happens without a stored manager, for example before any load or after a
        // previous show of the same placement.
        if (videoManager != null) {
            videoManager.playVideo(appContext);
            // Removal makes the next show wait for a new load, which builds a new manager with the
            // listener given then.
            videoManagers.remove(placementId);
        }
    }

}
