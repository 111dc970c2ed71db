/*
 * Places feed ads from AdWorker objects into a host ViewGroup, one per position string, and
 * reports each ad event to the page as JSON with a numeric status. loadAdView creates or reuses
 * the worker for a position and attaches a fresh listener. Once the ad loads, its banner container
 * is added to the host, rendered invisible and off screen, and its measured size is reported with
 * status 9. The page then calls showAdView with coordinates to move it into view, or hideAdView to
 * set it GONE. destroy sets a flag checked by the load, fail, show and hide paths, and drops the
 * host views and workers.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * .
 * <p>
 * 说明：信息流广告加载支持
 **/

public class FeedAdDisplaySupport {

    private static final String TAG = "FeedAdDisplaySupport";

    /**
     * Set only by destroy. onAdLoaded, onAdFailed, showAdView and hideAdView return early once it
     * is true, but click, show and close events are still forwarded.
     */
    private boolean destroyed;

    private ViewGroup container;
    private Activity activity;

    /**
     * Workers keyed by the page's position string; the matching loaded flag is reset to false by
     * each loadAdView and set true in onAdLoaded.
     */
    private HashMap<String, AdWorker> adViews = new HashMap<>();
    private HashMap<String, Boolean> adLoaded = new HashMap<>();

    public FeedAdDisplaySupport(final ViewGroup container, Activity activity) {

        this.container = container;

        this.activity = activity;
    }

    public void loadAdView(JSONObject msg, final ResultCallback callback) throws JSONException {
        if (msg == null || activity == null) {
            return;
        }
        final String position = msg.optString("position");
        // An absent width reads as 0, which later makes the container MATCH_PARENT.
        int w = msg.optInt("width");

        // One result object serves every event of this load, so each event overwrites "status",
        // and after status 9 the width and height stay in later messages.
        final JSONObject result = new JSONObject();
        result.put("position", position);

        AdWorker adWorker = adViews.get(position);
        // Reset before loading, so showAdView ignores this position until the new load succeeds.
        adLoaded.put(position, false);

        if (adWorker == null) {

            FrameLayout bannerContainer = new FrameLayout(activity);
            if (w > 0) {
                bannerContainer.setLeft(0);
                bannerContainer.setRight(w);
            }

            AdParams params = new AdParams();
            params.setBannerContainer(bannerContainer);
            adWorker = new AdWorker(activity, position, params);

            adViews.put(position, adWorker);
        }

        final int width = w;

        // Status codes sent: 1 loaded, 2 failed, 3 clicked, 4 showed, 6 closed, and 9 for the size
        // report. A new listener is set on each load, replacing the previous one on this worker.
        EmptyAdListener adListener = new EmptyAdListener() {

            @Override
            public void onAdLoaded() {

                if (destroyed) return;

                adLoaded.put(position, true);

                try {
                    result.put("status", 1);
                } catch (JSONException ignore) {
                }
                SdkLog.logi(TAG, "onAdLoaded");
                if (callback != null) {
                    callback.call(result.toString());
                }

                // Looked up again because destroy may have cleared the map while the load was
                // pending.
                AdWorker adWorker = adViews.get(position);
                if (adWorker == null) return;

                AdParams params = adWorker.getParams();
                ViewGroup container = FeedAdDisplaySupport.this.container;
                if (container == null) return;
                if (params != null) {

                    ViewGroup bannerContainer = params.getBannerContainer();
                    if (bannerContainer == null) return;

                    // Added to the host only the first time; later loads reuse the attached
                    // container.
                    if (bannerContainer.getParent() == null) {
                        container.addView(bannerContainer, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    bannerContainer.removeAllViews();

                    ViewGroup.LayoutParams lp = bannerContainer.getLayoutParams();
                    lp.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                    bannerContainer.setLayoutParams(lp);
                    adWorker.show();
                    // INVISIBLE keeps the view in layout, unlike GONE. The translation by the
                    // screen width plus 100 pixels keeps it out of sight until showAdView moves
                    // it.
                    bannerContainer.setVisibility(View.INVISIBLE);
                    bannerContainer.animate().translationX(com.blankj.utilcode.util.ScreenUtils.getScreenWidth() + 100).setDuration(0).start();
                    // Posted so the height is read after the container has been laid out with the
                    // ad.
                    bannerContainer.post(() -> reportBannerSize(result, width, bannerContainer, position, callback));
                }

            }

            // Sends status 9 with the requested width, which may be 0, and the container's
            // measured height.
            private void reportBannerSize(JSONObject result, int width,
                                                 ViewGroup bannerContainer,
                                                 String position, ResultCallback callback) {
                try {
                    result.put("status", 9);
                    result.put("width", width);
                    int height = bannerContainer.getHeight();
                    result.put("height", height);

                    SdkLog.logi(TAG, "信息流宽高确认了, 广告位： " + position + ", 宽：" + width + ", 高：" + height);
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                } catch (JSONException ignore) {
                }
            }

            @Override
            public void onAdFailed(String err) {
                if (destroyed) return;

                try {
                    result.put("status", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                SdkLog.logi(TAG, "onAdFailed " + err);
            }

            @Override
            public void onAdClicked() {
                try {
                    result.put("status", 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                SdkLog.logi(TAG, "onAdClicked");
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put("status", 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                SdkLog.logi(TAG, "onAdShowed");
            }

            @Override
            public void onAdClosed() {
                try {
                    result.put("status", 6);
                } catch (JSONException ignore) {
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                SdkLog.logi(TAG, "onAdClosed");
            }

        };

        adWorker.setAdListener(adListener);
        adWorker.load();
    }


    public void showAdView(JSONObject msg) throws JSONException {
        if (msg == null) {
            return;
        }
        int x = msg.optInt("x");
        int y = msg.optInt("y");

        String position = msg.optString("position");

        AdWorker adWorker = adViews.get(position);
        if (adWorker == null) return;

        Boolean loaded = adLoaded.get(position);
        if (!loaded) return;

        if (destroyed) return;

        AdParams params = adWorker.getParams();
        if (params == null) return;

        ViewGroup bannerContainer = params.getBannerContainer();
        if (bannerContainer == null) return;

        // animate().x and y set the translation so the view lands at x,y within its parent,
        // replacing the off-screen translation; for example, with left 0, x 20 gives translationX
        // 20.
        bannerContainer.animate().setDuration(0).x(x).y(y).start();
        bannerContainer.setVisibility(View.VISIBLE);
    }

    public void hideAdView(JSONObject msg) throws JSONException {
        if (destroyed || this.adViews == null) {
            return;
        }
        String position = msg.optString("position");
        AdWorker adWorker = this.adViews.get(position);
        if (adWorker != null) {
            ViewGroup bannerContainer;
            bannerContainer = adWorker.getParams().getBannerContainer();
            if (bannerContainer != null) {
                // GONE removes the container from layout; showAdView sets it VISIBLE again.
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes every child of the host container, not only the ad containers, and forgets the host
     * and all workers; the activity reference is kept.
     */
    public void destroy() {
        destroyed = true;
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.container = null;
        if (adViews != null) {
            adViews.clear();
        }
    }
}
