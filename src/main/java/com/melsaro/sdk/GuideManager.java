/*
 * Runs the click-guide flow as a process-wide singleton: it shows a full guide overlay, counts
 * clicks, shows a reward banner and a top-strip mask, and requests the coin award. Overlays are
 * added as application windows through the top activity's WindowManager, and each view is created
 * once and reused. ruleId and clickCount are shared state: showGuideView resets them and sets the
 * rule, addClickTime raises the count, and showRewardView and requestGuideAdClick read them.
 * Window errors in show and hide are swallowed without being reported.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.guideClickFullAd.data.AdGuideBean;
import com.obraren.sceneadsdk.guideClickFullAd.view.GuideClickAdRewardView;
import com.obraren.sceneadsdk.guideClickFullAd.view.GuideClickFullAdView2;

import org.json.JSONObject;

public class GuideManager {

    /**
     * Coins per counted click; both the award request and the reward banner multiply clickCount by
     * this.
     */
    public static final int EACH_REWARD = 2;

    /**
     * Cap applied by calcReward to the banner amount; the award request sends the plain product.
     */
    private static final int MAX_REWARD = 20;
    /**
     * Shared by two checks: the banner needs a reward above this, and the award toast appears only
     * for a returned coin at or below it.
     */
    private static final int MIN_SHOW_REWARD = 8;

    private static volatile GuideManager instance;

    private Context context;
    private GuideClickFullAdView2 fullAdView;
    private GuideClickAdRewardView rewardView;
    private View interceptView;

    private GuideAdApi api;

    private int ruleId;
    private int clickCount;
    /**
     * Kept as a single instance so showInterceptActionBarView can cancel a pending delayed hide.
     */
    private Runnable hideInterceptTask = new Runnable() {
        @Override
        public void run() {
            hideInterceptActionBarView();
        }
    };

    private GuideManager(Context context) {
        // Holds the application context so the singleton keeps no activity; views are still added
        // through the activity's WindowManager.
        this.context = context.getApplicationContext();
        api = new GuideAdApi(this.context);
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is used.
     */
    public static GuideManager getIns(Context context) {
        if (instance == null) {
            synchronized (GuideManager.class) {
                if (instance == null) {
                    instance = new GuideManager(context);
                }
            }
        }
        return instance;
    }

    private WindowManager getWindowManager() {
        Activity topActivity = SceneAdSdk.getTopActivity();
        if (topActivity == null) {
            return null;
        }
        return (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
    }

    public void requestGuideAdClick() {
        // Nothing is requested until showGuideView has set a positive rule and addClickTime has
        // run at least once.
        if (ruleId <= 0 || clickCount <= 0) {
            return;
        }

        api.requestAward(ruleId, EACH_REWARD * clickCount, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Three clicks send addCoin=6; a returned coin of 6 is not above 8, so a toast
                // shows the total on the UI thread, while a coin above 8 shows nothing.
                final int coin = jsonObject.optInt("coin");
                if (coin > MIN_SHOW_REWARD) {
                    // 金币数大于MIN_SHOW_REWARD不显示提示弹框
                    return;
                }
                ThreadUtils2.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        String message = String.format("游戏结束，总共获得%d%s", coin, ProductHelper.getRewardUnit());
                        ToastUtils3.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * 关闭触摸里面
     */
    public void cancelTouchEvent() {
        if (fullAdView == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) fullAdView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Replaces every flag instead of adding one; FLAG_NOT_TOUCHABLE lets touches pass through
        // the still-visible guide overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        WindowManager windowManager = getWindowManager();
        if (windowManager == null) {
            return;
        }
        try {
            windowManager.updateViewLayout(fullAdView, layoutParams);
        } catch (Exception e) {
        }
    }

    public void requestNeedShowGuide(int ruleId, final GuideCallback callback) {
        api.requestIsShow(ruleId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Parsing runs on the response thread before the callback check; the callback is
                // always invoked on the UI thread.
                final AdGuideBean guideBean = JSON.parseObject(jsonObject.toString(), AdGuideBean.class);
                if (callback == null) {
                    return;
                }
                ThreadUtils2.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(guideBean);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                if (callback == null) {
                    return;
                }
                ThreadUtils2.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(volleyError.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Clears the rule and count so a new guide does not reuse clicks from an earlier one.
     */
    private void resetState() {
        this.clickCount = 0;
        this.ruleId = 0;
    }

    public void addClickTime() {
        clickCount++;
    }

    public void showGuideView(int ruleId) {
        // Runs before the window manager check, so even a show that cannot add the view clears the
        // previous count.
        resetState();
        this.ruleId = ruleId;
        WindowManager wm;
        try {
            wm = getWindowManager();
            if (wm == null) {
                return;
            }

            ensureFullAdView();
            // Detaches any earlier copy first, because adding a view that is already attached
            // throws.
            hideGuideView();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.format = PixelFormat.TRANSPARENT;
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // 去掉了加载动画
            params.windowAnimations = 0;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;

            try {
                wm.addView(fullAdView, params);
                ViewUtils.show(fullAdView);
            } catch (Exception e) {

            }
        } catch (Exception e) {
        }
    }

    public void showRewardView() {
        // Three clicks give min(6, 20) = 6, not above 8, so nothing is shown; 5 clicks give 10,
        // and 15 clicks are capped at 20.
        int reward = calcReward();
        if (reward <= MIN_SHOW_REWARD) {
            return;
        }

        WindowManager wm;
        try {
            wm = getWindowManager();
            if (wm == null) {
                return;
            }
            ensureRewardView();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.format = PixelFormat.TRANSPARENT;
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // 去掉了加载动画
            params.windowAnimations = 0;
            int dp43 = DensityUtils.dip2px(43.0f);
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            int maxHeight = metrics.heightPixels;
            // verticalMargin is a fraction of the screen height: if 43 dp is 129 px on a 2340 px
            // display, it is about 0.055, lifting the banner that far above the bottom.
            params.verticalMargin = dp43 * 1.0f / maxHeight;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;

            rewardView.setReward(reward);
            try {
                wm.addView(rewardView, params);
                ViewUtils.show(rewardView);
            } catch (Exception e) {

            }
        } catch (Exception e) {
        }

        // 显示顶部操作栏的遮罩
        showInterceptActionBarView(-1);
    }

    public void showInterceptActionBarView(int delay) {
        // Cancels any pending hide first, so a delay left by an earlier call cannot remove the
        // mask shown now.
        ThreadUtils2.removeFromUiThread(hideInterceptTask);

        WindowManager wm;
        try {
            wm = getWindowManager();
            if (wm == null) {
                return;
            }
            ensureInterceptView();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.format = PixelFormat.TRANSPARENT;
            params.width = LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dip2px(60.0f);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            // 去掉了加载动画
            params.windowAnimations = 0;
            params.x = 0;
            params.y = 0;
            // Only NOT_TOUCH_MODAL is set, so the 60 dp top strip consumes every touch inside it
            // while touches below pass on.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;

            // Adding the same view twice throws. The exception is swallowed, so the first mask
            // stays and its hide is still scheduled below.
            try {
                wm.addView(interceptView, params);
            } catch (Exception e) {
            }

            // A delay of zero or below schedules no hide; showRewardView passes -1, so that mask
            // stays until hideRewardView or hideInterceptActionBarView removes it.
            if (delay > 0) {
                ThreadUtils2.runInUIThreadDelayed(hideInterceptTask, delay);
            }
        } catch (Exception e) {
        }
    }

    private int calcReward() {
        return Math.min(EACH_REWARD * clickCount, MAX_REWARD);
    }

    private void ensureFullAdView() {
        if (fullAdView == null) {
            fullAdView = (GuideClickFullAdView2) LayoutInflater.from(context).inflate(com.obraren.sceneadsdk.R.layout.sceneadsdk_guide_click_full_ad_1, null);
        }
    }

    private void ensureRewardView() {
        if (rewardView == null) {
            rewardView = (GuideClickAdRewardView) LayoutInflater.from(context).inflate(com.obraren.sceneadsdk.R.layout.scenesdk_guide_click_ad_reward_layout, null);
        }
    }

    private void ensureInterceptView() {
        if (interceptView == null) {
            interceptView = new View(context);
        }
    }

    public void hideGuideView() {
        try {
            // Removes through the application context's window service; failures such as a view
            // that was never added are ignored.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            ViewUtils.hide(fullAdView);
            if (wm != null) {
                wm.removeView(fullAdView);
            }

        } catch (Exception e) {

        }
    }

    public void hideRewardView() {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The top mask is removed afterwards as well, so it does not outlive the banner.
            ViewUtils.hide(rewardView);
            if (wm != null) {
                wm.removeView(rewardView);
            }

        } catch (Exception e) {

        }

        // 隐藏顶部操作栏的遮罩
        hideInterceptActionBarView();
    }

    public void hideInterceptActionBarView() {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                // Removing an unattached mask throws and is ignored, so a delayed hide after an
                // explicit one does no harm.
                wm.removeView(interceptView);
            }
        } catch (Exception e) {
        }
    }
}
