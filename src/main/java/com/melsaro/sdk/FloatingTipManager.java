/*
 * Shows a floating tip near the top of the current top activity's window and hides it after a
 * configured time. showTip fetches config asynchronously, and only when the floating switch is on
 * does it inflate the tip through showTipView and schedule hideRunnable. hideTip removes the view
 * and cancels that pending hide. The single instance keeps the last inflated view in tipView, so
 * each new tip first removes the previous one. Nothing can be shown while no activity is on top.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.installReminder.data.ConfigData;

public class FloatingTipManager {
    /**
     * Double-checked lazy singleton; volatile so other threads see a fully constructed instance.
     */
    private static volatile FloatingTipManager instance;
    private View tipView;
    /**
     * The application context, so the singleton does not keep whichever activity was passed in
     * first.
     */
    private Context appContext;
    private static final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .build();

    public static FloatingTipManager getIns(Context context) {
        if (instance == null) {
            synchronized (FloatingTipManager.class) {
                if (instance == null) {
                    instance = new FloatingTipManager(context);
                }
            }
        }
        return instance;
    }

    private FloatingTipManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * showTip posts this and hideTip cancels it, so a new tip cancels an older pending hide before
     * it queues its own.
     */
    private Runnable hideRunnable = () -> {
        onHideTimeout();
    };

    private void onHideTimeout(){
        hideTip();
    }

    public void showTip(String msg){
        ConfigDataFetcher.getIns(appContext).getConfigData(new ConfigCallback<ConfigData>() {
            @Override
            public void onSuccess(ConfigData result) {
                if(result.isFloatingSwitch()){
                    // A non-empty caller message wins over the configured one.
                    String text = TextUtils.isEmpty(msg)? result.getFloatingMsg(): msg;
                    showTipView(text);
                    // Must come after showTipView, because that calls hideTip, which cancels any
                    // queued hideRunnable. The floating time is in seconds, so 5 becomes a 5000 ms
                    // delay.
                    ThreadUtils2.runInUIThreadDelayed(hideRunnable,result.getFloatingTime() * 1000);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void showTipView(String msg) {
        // Falls back to a built-in message when both the caller text and the config text are
        // empty.
        String text = TextUtils.isEmpty(msg)? "休息一下，奖励发放中\n视频倒计时结束前请勿退出" : msg;
        // Removes any tip still showing, and cancels its timer, before tipView is replaced.
        hideTip();
        tipView = LayoutInflater.from(appContext).inflate(R.layout.sceneadsdk_video_ad_floating_window,null);
        TextView textView = tipView.findViewById(R.id.tv_message);
        textView.setText(text);
        //获取app的icon
        int icon = AppUtils.getAppIconRes(appContext, appContext.getPackageName());
        ImageView iconImg = tipView.findViewById(R.id.iv_app_icon);
        iconImg.setImageResource(icon);
        WindowManager windowManager = getWindowManager();

        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.format = PixelFormat.TRANSPARENT;
        mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Offset 56 dp down from the top edge, centred horizontally by the gravity below.
        mLayoutParams.y = DensityUtils.dip2px(56.0f);
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // 设置动画
        mLayoutParams.windowAnimations = 0;
        // Not focusable and not touchable, so key and touch input go to the window underneath.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        ;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        tipView.setLayoutParams(mLayoutParams);
        try {
            // With no top activity, windowManager is null; the resulting NullPointerException is
            // caught here along with any addView failure.
            windowManager.addView(tipView, mLayoutParams);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    public void hideTip() {
        WindowManager windowManager = getWindowManager();
        // Removes the view only while it is attached; getParent() is null if addView failed or the
        // view was already removed.
        if(tipView != null && tipView.getParent() != null && windowManager != null) {
            try {
                windowManager.removeView(tipView);
            } catch (Exception e){

            }
        }
        // Cancelled even when nothing was removed, so a stale timer cannot fire later.
        ThreadUtils2.removeFromUiThread(hideRunnable);
    }

    private WindowManager getWindowManager() {
        // Uses whichever activity is on top now, which may differ from the one the tip was added
        // to; a removeView error in that case is swallowed above.
        Activity activity = SceneAdSdk.getTopActivity();
        if (activity == null) {
            return null;
        }
        return (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    }
}
