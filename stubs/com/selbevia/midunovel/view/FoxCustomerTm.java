// Stand-in for the TuiA Fox ad SDK's custom ad (not to be had): loadAd answers with an ad built from the slot id; it records the exposure and click reports it is given.
package com.selbevia.midunovel.view;

public class FoxCustomerTm {

    /** Answers of loadAd: the ad as JSON (imageUrl, activityUrl), or the failure. */
    public interface LoadListener {
        void onReceiveAd(String json);

        void onFailedToReceiveAd(String message);
    }

    private LoadListener loadListener;

    public void setAdListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /** Answers on the main thread with an ad built from the slot id, or fails without one. */
    public void loadAd(final String slotId, final String userId) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadListener == null || destroyed) {
                    return;
                }
                if (android.text.TextUtils.isEmpty(slotId)) {
                    loadListener.onFailedToReceiveAd("empty slot id");
                    return;
                }
                com.alibaba.fastjson.JSONObject ad = new com.alibaba.fastjson.JSONObject();
                ad.put("imageUrl", "assets://sceneadsdk_stand_in_ad.png");
                ad.put("activityUrl", "https://tuia.example/activity/" + slotId + "?user=" + userId);
                loadListener.onReceiveAd(ad.toJSONString());
            }
        });
    }

    private int exposedCount;
    private int clickedCount;
    private boolean destroyed;

    public void adExposed() {
        if (!destroyed) {
            exposedCount++;
        }
    }

    public void adClicked() {
        if (!destroyed) {
            clickedCount++;
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public int getExposedCount() {
        return exposedCount;
    }

    public int getClickedCount() {
        return clickedCount;
    }
}
