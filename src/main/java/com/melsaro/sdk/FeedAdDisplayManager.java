/*
 * Loads feed ads into a host container from JSON parameters and reports each stage back as a JSON
 * result through a JsonCallback. loadAdView creates or reuses one AdWorker per position. On load
 * it attaches that worker's FrameLayout, shows the ad invisible and shifted past the right screen
 * edge, then reports the measured size. showAdView moves the container to the requested point and
 * makes it visible, but only after adLoaded marks the position as loaded; hideAdView sets it GONE.
 * The destroyed flag makes pending callbacks and UI runnables return early.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdDisplayManager {
    private static final String TAG = "FeedAdDisplaySupport";
    private boolean destroyed;
    /**
     * Keyed by position: a worker is created once per position, and a reload reuses it with a new
     * listener.
     */
    private HashMap<String, AdWorker> adViews = new HashMap<>();
    /**
     * Reset to false at the start of every load and set true in onAdLoaded; showAdView acts only
     * on true.
     */
    private HashMap<String, Boolean> adLoaded = new HashMap<>();
    private Activity activity;
    private ViewGroup container;

    public FeedAdDisplayManager(ViewGroup container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    /**
     * 拉取广告信息，结果通过 callback 回传
     */
    public void loadAdView(JSONObject param, final JsonCallback callback) throws JSONException {
        // Without params or an activity nothing loads and the callback is never called.
        if (param == null || activity == null) {
            return;
        }
        final String position = param.optString("position");
        // The width arrives in dp and is converted to px once; the same px value sizes the
        // container and is converted back for the size report.
        final int widthPx = DensityUtils.dip2px((float) param.optDouble("width"));
        // One result object serves every callback of this load; each callback overwrites "status"
        // and sends the same object again.
        final JSONObject result = new JSONObject();
        result.put("position", position);
        AdWorker _adView = adViews.get(position);
        adLoaded.put(position, false);
        if (_adView == null) {
            //init AdView
            FrameLayout adContainer = new FrameLayout(activity);
            AdParams params = new AdParams();
            params.setBannerContainer(adContainer);
            _adView = new AdWorker(activity, position, params);
            adViews.put(position, _adView);
        }
        final AdWorker adView = _adView;
        adView.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                // Once destroyed, load results are dropped: no status is sent and nothing is
                // attached.
                if (destroyed) {
                    return;
                }
                adLoaded.put(position, true);
                try {
                    // Status 1 reports the load; status 9 follows once the size is known.
                    result.put("status", 1);
                } catch (JSONException e) {
                }
                SdkLog.logi(TAG, "onAdLoaded");
                if (callback != null) {
                    callback.call(result);
                }

                AdWorker adView = adViews.get(position);
                if (adView == null) {
                    return;
                }
                AdParams params = adView.getParams();
                ViewGroup panel = container;
                if (panel == null) {
                    return;
                }
                if (params != null) {
                    ViewGroup adContainer = params.getBannerContainer();
                    if (adContainer != null) {
                        // The FrameLayout is added to the panel only the first time; on a reload
                        // only its content and width are refreshed.
                        if (adContainer.getParent() == null) {
                            panel.addView(adContainer, widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        adContainer.removeAllViews();
                        ViewGroup.LayoutParams containerParams = adContainer.getLayoutParams();
                        // Example: a width of 0 dp gives 0 px, so the container uses MATCH_PARENT;
                        // 300 dp gives dip2px(300) px.
                        containerParams.width = widthPx > 0 ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT;
                        adContainer.setLayoutParams(containerParams);
                        adView.show();
                        // The ad is laid out but kept invisible and shifted right by the screen
                        // width plus 100 px, so its height can be measured before showAdView
                        // places it.
                        adContainer.setVisibility(View.INVISIBLE);
                        adContainer.animate().translationX(com.blankj.utilcode.util.ScreenUtils.getScreenWidth() + 100).setDuration(0).start();
                        // Deferred with post so the height is read on a later turn of the UI
                        // message queue, after the newly added views have had a chance to be laid
                        // out.
                        adContainer.post(() -> reportSizeAndHeight(result, widthPx, adContainer, position, callback));
                    }
                }
            }

            private void reportSizeAndHeight(JSONObject result, final int widthPx, ViewGroup adContainer, String position, final JsonCallback callback) {
                try {
                    // Status 9 carries the final size in dp: the width converted back from
                    // widthPx, and the height from the container's measured height.
                    result.put("status", 9);
                    result.put("width", DensityUtils.px2dip(widthPx));
                    int adHeightPx = adContainer.getHeight();
                    result.put("height", DensityUtils.px2dip(adHeightPx));
                    SdkLog.logi(TAG, "信息流宽高确认了, 广告位： " + position + ", 宽：" + widthPx + ", 高：" + adHeightPx);
                    if (callback != null) {
                        callback.call(result);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (destroyed) {
                    return;
                }
                try {
                    // Failure sends status 2; the reason is only logged and is not put into the
                    // result.
                    result.put("status", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result);
                }
                SdkLog.logi(TAG, "onAdFailed " + reason);
            }

            @Override
            public void onAdClicked() {
                // Unlike load and failure, click, show and close are not checked against
                // destroyed; they send status 3, 4 and 6.
                try {
                    result.put("status", 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result);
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
                    callback.call(result);
                }
                SdkLog.logi(TAG, "onAdShowed");
            }


            @Override
            public void onAdClosed() {
                try {
                    result.put("status", 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(result);
                }
                SdkLog.logi(TAG, "onAdClosed");
            }
        });
        adView.load();
    }

    /**
     * 显示广告
     */
    public void showAdView(final JSONObject param) throws JSONException {
        if (param == null) {
            return;
        }
        // x and y arrive as whole dp and are converted to pixels.
        final int left = DensityUtils.dip2px(param.optInt("x"));
        final int top = DensityUtils.dip2px(param.optInt("y"));
        final String position = param.optString("position");
        AdWorker _adView = adViews.get(position);
        if (_adView != null) {
            final AdWorker adView = _adView;
            Boolean loaded = adLoaded.get(position);

            // Acts only after onAdLoaded has run for this position; no callback is sent in either
            // case.
            if (loaded) {
                ThreadUtils2.runInUIThread((new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }

                        final AdParams params = adView.getParams();
                        if (params != null) {
                            final ViewGroup adContainer = params.getBannerContainer();
                            if (adContainer != null) {
                                // Setting x and y with zero duration moves the container at once,
                                // replacing the off-screen shift applied after load.
                                adContainer.animate().setDuration(0).x(left).y(top).start();
                                adContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }), false);
            }
        }
    }

    /**
     * 隐藏广告
     */
    public void hideAdView(final JSONObject param) throws JSONException {
        ThreadUtils2.runInUIThread((new Runnable() {
            @Override
            public void run() {
                if (destroyed || adViews == null) {
                    return;
                }
                String position = param.optString("position");
                AdWorker _adView = adViews.get(position);
                if (_adView != null) {
                    ViewGroup adContainer = _adView.getParams().getBannerContainer();
                    if (adContainer != null) {
                        // GONE releases the container's layout space; a later showAdView makes it
                        // VISIBLE again without reloading.
                        adContainer.setVisibility(View.GONE);
                    }
                }
            }
        }), false);
    }

    public void destroy() {
        // Set first, so callbacks and queued runnables that arrive later return early.
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (adViews != null) {
            adViews.clear();
        }
    }
}
