/*
 * Gathers stateless Android helpers for the SDK: random numbers, dp conversion, status and
 * navigation bar sizes from framework resources and vendor settings, view-tree checks,
 * layout-parameter rewrites, Wi-Fi state and cache folder locations. Most methods wrap their body
 * in a catch that prints the stack trace and returns a fallback such as 0, false or null instead
 * of throwing. isNavigationBarHidden picks one vendor setting or falls back to hasNavigationBar.
 * The cache-directory methods give the folders that PreCacheHelper builds its caches in.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Random;

/**
 * Holds no fields; every member is static.
 */
public class DeviceUtils {
    /**
     * 功能描述：生成0 ~ max 间（包括0）的随机整数
     */
    public static int randomInt(int max) {
        // Returns a value in [0, max) because Random.nextInt excludes its bound, so max = 5 yields
        // 0 to 4; a max of 0 or below skips the call and returns 0.
        if (max > 0) {
            try {
                Random random = new Random();
                return random.nextInt(max);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 获取虚拟导航栏的高度
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int result = 0;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such dimen, which leaves result at 0;
        // the size comes from resources whether or not a bar is on screen right now.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param value   dp值
     * @return px
     */
    public static int dp2px(Context context, float value) {
        try {
            // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5 = 28.0, so 28. A null context throws inside the try and yields 0.
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (value * scale + 0.5f);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @return 视频播放配置
     */
    public static VideoPlayerConfig buildVideoOptions() {
        // Each call builds a new config with auto-play policy 1 and muted auto-play, so no
        // instance is shared between callers.
        return new VideoPlayerConfig //
                .PlayerConfigBuilder() //
                .setAutoPlayPolicy(1) //
                .setAutoPlayMuted(true) //
                .build();
    }

    /**
     * 判断一个 View target 是否在树形结构中，是 parent (View) 的 child
     *
     * @param view       父布局
     * @param targetView 目标子布局
     * @return true 为父布局
     */
    public static Boolean isViewDescendant(View view, View targetView) {
        Boolean isDescendant = false;
        try {
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;
                // Walks children depth-first. A direct match returns at once, but a match inside a
                // subtree only sets isDescendant, so the loop still visits the remaining siblings
                // before returning true. A view that is not a ViewGroup yields false, and any
                // Throwable ends the walk with the value gathered so far.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Matching is by reference, or by view id when an id is set, so any descendant
                    // with the same assigned id as targetView counts as a match.
                    if (child == targetView || (child.getId() != View.NO_ID && child.getId() == targetView.getId())) {
                        return true;
                    }
                    isDescendant = isDescendant || isViewDescendant(child, targetView);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isDescendant;
    }

    //隐藏软件盘
    public static void hideSoftInput(Activity activity) {
        try {
            // The keyboard is hidden against the focused view's window token, so nothing happens
            // when no view has focus or the input method manager is not active.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = activity.getCurrentFocus();
            if (imm.isActive() && v != null) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 这个toast只在debug模式中显示
     */
    public static void showDebugToast(Context context, String text) {
        try {
            // The text always goes to the error log. The toast appears only while SdkConfig2
            // reports debug mode, and it uses the application context rather than the one passed
            // in.
            AdLog.error(text);
            //是debug模式的时候
            if (SdkConfig2.getInstance().getIsDebug()) {
                ToastUtil.show(context.getApplicationContext(), text);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据rule设置指定的属于视图的高度和宽度
     *
     * @param viewGroup 视图
     * @param width     宽度
     * @param height    高度
     * @param rule      位置规则，如 RelativeLayout.CENTER_HORIZONTAL
     */
    public static void setLayoutSizeWithRule(RelativeLayout viewGroup, int width, int height, int rule) {
        try {
            // Copies the view's current params into a fresh RelativeLayout.LayoutParams, then sets
            // the size and one rule. The params type has to match the view's parent, so this suits
            // a view inside a RelativeLayout. If the view has no params yet, the copy throws and
            // the catch leaves the view unchanged.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(viewGroup.getLayoutParams());
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(params);
            imageViewParams.width = width;
            imageViewParams.height = height;
            imageViewParams.addRule(rule);
            viewGroup.setLayoutParams(imageViewParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据gravity设置指定的属于正在的高度和宽度
     *
     * @param viewGroup 视图
     * @param width     宽度
     * @param height    高度
     * @param isCenter  位置规则，如 Gravity.Center
     */
    public static void setSizeWithGravity(RelativeLayout viewGroup, int width, int height, boolean isCenter) {
        try {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(viewGroup.getLayoutParams());
            // FrameLayout.LayoutParams fit a view whose parent is a FrameLayout; with isCenter
            // false, gravity keeps this constructor's default.
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(params);
            imageViewParams.width = width;
            imageViewParams.height = height;

            if (isCenter) {
                imageViewParams.gravity = Gravity.CENTER;
            }

            viewGroup.setLayoutParams(imageViewParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Suits a RelativeLayout parent: sets the size and centres horizontally through
     * setLayoutSizeWithRule.
     */
    public static void setHorizontallyCenteredSize(RelativeLayout viewGroup, int width, int height) {
        setLayoutSizeWithRule(viewGroup, width, height, RelativeLayout.CENTER_HORIZONTAL);
    }

    /**
     * Sets the size only, through setSizeWithGravity with FrameLayout params and no centring.
     */
    public static void setLayoutSize(RelativeLayout viewGroup, int width, int height) {
        setSizeWithGravity(viewGroup, width, height, false);
    }

    public static void setLinearLayoutSize(RelativeLayout viewGroup, int width, int height) {
        try {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(viewGroup.getLayoutParams());
            // Same copy-and-resize pattern with LinearLayout.LayoutParams for a view whose parent
            // is a LinearLayout; weight and gravity keep their defaults.
            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(params);
            imageViewParams.width = width;
            imageViewParams.height = height;
            viewGroup.setLayoutParams(imageViewParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @param activity activity
     * @return 获取屏幕的宽高
     */
    public static Point getScreenSize(Activity activity) {
        try {
            // Display.getSize fills the Point with width and height in pixels. Any failure, such
            // as a null activity, returns null, so callers must check the result.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            return outSize;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static int getStatusBarHeightForActivity(Activity activity) {
        int statusBarHeight = 0;
        // A null activity gives 0 without touching resources.
        if (activity != null) {
            statusBarHeight = getStatusBarHeight(activity.getApplicationContext());
        }
        return statusBarHeight;
    }

    /**
     * Gets the status bar height from the system dimension resource.
     *
     * @return the status bar height on the current device, or 0 if unavailable
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the framework dimen through the application context. Only
            // Resources.NotFoundException is caught, so other exceptions, such as one from a null
            // context, reach the caller.
            Resources resources = context.getApplicationContext().getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return 创建一个宽度填满、高度自适应的居中布局参数
     */
    public static RelativeLayout.LayoutParams createCenteredLayoutParams() {
        // Returns a new instance on each call: full parent width, content height, centred in a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    /**
     * 返回是否存在虚拟按键
     *
     * @param activity Activity
     * @return true 存在虚拟按键
     */
    public static boolean isNavigationBarHidden(@NonNull Activity activity) {
        // The first RomUtils check that matches decides which setting is read, and any exception
        // leaves false. The two settings readers return true when the value is 0 or missing, so on
        // MIUI a force_fsg_nav_bar of 0 gives true.
        boolean isHide = false;
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                if (RomUtils.isMiui()) {
                    isHide = isGlobalSettingDisabled(activity, "force_fsg_nav_bar");
                } else if (RomUtils.isVivo()) {
                    isHide = isSettingDisabled(activity, "navigation_gesture_on");
                } else if (RomUtils.isOppo()) {
                    // On Oppo, either the framework navigation flag or a hide_navigationbar_enable
                    // that is 0 or missing gives true.
                    isHide = hasNavigationBar(activity) || isSettingDisabled(activity, "hide_navigationbar_enable");
                } else if (RomUtils.isEmui()) {
                    isHide = isGlobalSettingDisabled(activity, "navigationbar_is_min");
                } else if (RomUtils.isSamsung()) {
                    isHide = isGlobalSettingDisabled(activity, "navigationbar_hide_bar_enabled");
                } else if (RomUtils.isNokia()) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        // From API 28 the Nokia result is inverted: a nonzero
                        // swipe_up_to_switch_apps_enabled gives true. Earlier releases read
                        // navigation_bar_can_hiden from System settings, where a nonzero value
                        // gives true.
                        isHide = !isSettingDisabled(activity, "swipe_up_to_switch_apps_enabled");
                    } else {
                        isHide = 0 != Settings.System.getInt(activity.getContentResolver(), "navigation_bar_can_hiden", 0);
                    }
                } else {
                    // 普通Android机型
                    isHide = hasNavigationBar(activity);
                }
            } else {
                // Settings.Global needs API 17, so older devices use only the framework flag from
                // hasNavigationBar.
                isHide = hasNavigationBar(activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return isHide;
    }


    /*
     * 检测是否存在虚拟按键
     */
    public static boolean hasNavigationBar(Context context) {
        try {
            Resources resources = context.getResources();
            // Starts from the framework bool config_showNavigationBar, which is false when absent.
            // The qemu.hw.mainkeys property below may override it, and any other value keeps the
            // config.
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            boolean isHide = false;
            if (id > 0) {
                isHide = resources.getBoolean(id);
            }
            // 检查 qemu.hw.mainkeys: 1代表没有，0代表有
            try {
                // SystemProperties is reached by reflection. If that fails, only this inner catch
                // runs and the config value stands.
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", new Class[]{String.class});
                String navBarOverride = (String) m.invoke(systemPropertiesClass, new Object[]{"qemu.hw.mainkeys"});
                if ("1".equals(navBarOverride)) {
                    isHide = false;
                } else if ("0".equals(navBarOverride)) {
                    isHide = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return isHide;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 判断设置是否已被禁用
     *
     * @param context     上下文
     * @param systemProp: 设置项
     * @return true 对应设置项已被禁用
     */
    public static boolean isSettingDisabled(Context context, String systemProp) {
        // Reads Settings.Secure with a default of 0, so a missing key counts as disabled and
        // returns true.
        return 0 == Settings.Secure.getInt(context.getContentResolver(), systemProp, 0);
    }

    /**
     * 判断全局设置是否已被禁用
     *
     * @param context     上下文
     * @param systemProp: 设置项
     * @return true 对应全局设置项已被禁用
     */
    private static boolean isGlobalSettingDisabled(Context context, String systemProp) {
        // Same rule against Settings.Global: 0 or missing returns true.
        return 0 == Settings.Global.getInt(context.getContentResolver(), systemProp, 0);
    }

    /**
     * 获取Wi-Fi 是否连接
     *
     * @return true 表示Wi-Fi已连接
     */
    public static boolean isWifiConnected(Context context) {
        boolean ret = false;
        try {
            // True only when an active network exists, is connected and has type TYPE_WIFI; a null
            // service, a null network or any exception gives false.
            ConnectivityManager manage = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manage == null) {
                return false;
            }
            NetworkInfo netInfo = manage.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {

                int mNetWorkType = netInfo.getType();

                if (mNetWorkType == ConnectivityManager.TYPE_WIFI) {
                    ret = true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * @return externalCacheDir + "/PreCache" 获取预缓存目录
     */
    public static File getPreCacheDir(Context context) {
        try {
            // getExternalCacheDir can return null when external storage is unavailable; File with
            // a null parent then gives the relative path "PreCache".
            return new File(context.getExternalCacheDir(), "PreCache");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /** Cache directory of the main ad material loader (AdSdk). */
    public static File getMainCacheDir(Context context) {
        // Uses internal cache storage with no catch, so a null context throws to the caller.
        return new File(context.getCacheDir(), "MainCache");
    }

    /** Cache directory of the backup ad material loader (AdSdk). */
    public static File getBackupCacheDir(Context context) {
        return new File(context.getCacheDir(), "BackupCache");
    }

    /**
     * @return externalCacheDir + "/video-cache" 获取视频缓存目录
     */
    public static File getVideoCacheDir(Context context) {
        try {
            // With a null external cache dir this gives the relative path "video-cache", as in
            // getPreCacheDir.
            return new File(context.getExternalCacheDir(), "video-cache");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
