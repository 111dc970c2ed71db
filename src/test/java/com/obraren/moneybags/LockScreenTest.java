package com.obraren.moneybags;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.melsaro.sdk.ConfigCallback;
import com.melsaro.sdk.ConfigManager;
import com.melsaro.sdk.ExtraDisplayModel;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.LockScreenManager;
import com.melsaro.sdk.LockScreenSettings;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.lockscreen.LockScreenActivity;
import com.obraren.sceneadsdk.lockscreen.LockScreenSettingsActivity;
import com.obraren.sceneadsdk.lockscreen.OpenLockScreenAdActivity;
import com.obraren.sceneadsdk.lockscreen.extra_display.ExtraDisplayConfig;
import com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity;
import com.obraren.sceneadsdk.web.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock screen as the host opens it (LockScreenActivity with key_is_auto_open), its
 * unlock slide, menu and settings, welfare entry, bottom ad, extra display, and the
 * open-lock-screen ad page.
 */
public class LockScreenTest extends AppTestBase {

    @Before
    public void allowTheLockScreen() {
        // The settings are app-wide singletons: each test starts from what a new user has.
        LockScreenSettings settings = LockScreenSettings.getInstance(app);
        settings.setServerLockScreenEnabled(true);
        settings.setUserLockScreenEnabled(true);
        settings.setShowLockWelfareEntrance(true);
        LockScreenManager.getInstance(app).setLockScreenProtectInterval(0);
    }

    @Test
    public void opensWhenAllowedAndShowsTimeDateAndBattery() {
        LockScreenActivity lock = open().get();
        battery(57, BatteryManager.BATTERY_STATUS_CHARGING);
        assertFalse(lock.isFinishing());
        assertTrue(text(lock, R.id.lock_screen_time).matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("M月d日     EEEE", Locale.SIMPLIFIED_CHINESE).format(new Date()), text(lock, R.id.lock_screen_date));
        assertEquals("57%", text(lock, R.id.battery_percent));
        assertEquals(R.drawable.lockersdk_battery_charging, icon(lock));
    }

    @Test
    public void batteryIconFollowsTheLevelOnceUnplugged() {
        LockScreenActivity lock = open().get();
        battery(57, BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idleFor(10);
        assertEquals(R.drawable.lockersdk_battery_50, icon(lock));
        battery(96, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(R.drawable.lockersdk_battery_full, icon(lock));
        battery(30, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(R.drawable.lockersdk_battery_20, icon(lock));
    }

    @Test
    public void finishesAtOnceWhenTheUserSwitchedItOff() {
        LockScreenSettings.getInstance(app).setUserLockScreenEnabled(false);
        LockScreenActivity lock = open().get();
        assertTrue(lock.isFinishing());
        assertEquals(null, lock.findViewById(R.id.lock_screen_root));
    }

    @Test
    public void theServerSwitchAppliesFromTheNextOpening() throws Exception {
        serverLockConfig("{\"showLockScreen\":false}");
        try {
            assertFalse(open().get().isFinishing());
            waitFor(() -> !LockScreenSettings.getInstance(app).isServerLockScreenEnabled());
            assertTrue(open().get().isFinishing());
        } finally {
            serverLockConfig("{\"showLockScreen\":true}");
        }
    }

    @Test
    public void staysAwayForTheConfiguredProtectTimeAfterTheUserLeftIt() {
        ConfigManager.getInstance(app).requestConfig(null);
        waitFor(() -> ConfigManager.getInstance(app).getLocalConfigBean() != null);
        open().pause().stop().destroy();
        assertTrue(open().get().isFinishing());
    }

    @Test
    public void slideToTheRightUnlocksAndOpensTheExtraDisplay() throws Exception {
        boolean[] unlocked = new boolean[1];
        LockScreenSettings.getInstance(app).setUnLockListener(() -> unlocked[0] = true);
        LockScreenActivity lock = open().get();
        waitFor(() -> lock.findViewById(R.id.extraDisplayView).hasOnClickListeners());
        // Drags within the first 2 s after the lock screen showed are ignored.
        Thread.sleep(2100);
        drag(lock, 400);
        assertFalse(lock.isFinishing());
        idleFor(1100);
        assertTrue(lock.isFinishing());
        assertTrue(unlocked[0]);
        Intent extra = startNextIntent(CommonWebViewActivity.class);
        assertTrue(extra.getStringExtra("htmlUrl").contains("api/lockScreen/extraPage"));
        LockScreenSettings.getInstance(app).setUnLockListener(null);
    }

    @Test
    public void aShortDragSpringsBack() throws Exception {
        LockScreenActivity lock = open().get();
        View root = lock.findViewById(R.id.lock_screen_root);
        Thread.sleep(2100);
        drag(lock, 200);
        assertTrue(root.getScrollX() < 0);
        idleFor(1100);
        assertFalse(lock.isFinishing());
        assertEquals(0, root.getScrollX());
    }

    @Test
    public void menuOpensTheSettingsWhoseSwitchTurnsTheLockScreenOff() {
        LockScreenActivity lock = open().get();
        lock.findViewById(R.id.lock_screen_menu).performClick();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.menu_container).getVisibility());
        lock.findViewById(R.id.lock_screen_close).performClick();
        assertTrue(lock.isFinishing());

        LockScreenSettingsActivity settings = (LockScreenSettingsActivity) startNextOf(LockScreenSettingsActivity.class);
        Switch lockSwitch = settings.findViewById(R.id.lock_setting_switch);
        assertTrue(lockSwitch.isChecked());
        lockSwitch.performClick();
        assertFalse(LockScreenSettings.getInstance(app).isUserLockScreenEnabled());
        assertFalse(LockScreenSettings.getInstance(app).needLockerScreen());
        lockSwitch.performClick();
        assertTrue(LockScreenSettings.getInstance(app).needLockerScreen());
    }

    @Test
    public void menuExitLeavesAndTheLockerSettingLaunchOpensTheSettings() {
        LockScreenActivity lock = open().get();
        lock.findViewById(R.id.lock_screen_menu).performClick();
        lock.findViewById(R.id.lock_screen_exit).performClick();
        assertTrue(lock.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        LaunchHelper.launch(app, "{\"type\":\"lockerSetting\"}");
        startNextOf(LockScreenSettingsActivity.class);
    }

    @Test
    public void signEntryOpensTheWelfareCentre() {
        LockScreenActivity lock = open().get();
        View sign = lock.findViewById(R.id.sign_enter);
        assertEquals(View.VISIBLE, sign.getVisibility());
        sign.performClick();
        assertTrue(lock.isFinishing());
        startNextOf(SceneSdkSignFuliActivity.class);
    }

    @Test
    public void theServersWelfareSwitchHidesTheSignEntryFromTheNextOpening() throws Exception {
        serverLockConfig("{\"showWelfareEntrance\":false}");
        try {
            open();
            waitFor(() -> !LockScreenSettings.getInstance(app).isShowLockWelfareEntrance());
            assertEquals(View.GONE, open().get().findViewById(R.id.sign_enter).getVisibility());
        } finally {
            serverLockConfig("{\"showWelfareEntrance\":true}");
        }
    }

    @Test
    public void bottomAdShowsAndItsCloseHidesIt() {
        LockScreenActivity lock = open().get();
        View bottom = lock.findViewById(R.id.bottom_ad_container);
        waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        TextView title = lock.findViewById(R.id.locker_ad_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("94504604"));

        lock.findViewById(R.id.locker_ad_close).performClick();
        assertEquals(View.GONE, bottom.getVisibility());
    }

    @Test
    public void extraDisplayOpensItsProtocolOnClickOncePerTimeRange() {
        LockScreenActivity lock = open().get();
        View extra = lock.findViewById(R.id.extraDisplayView);
        waitFor(() -> extra.hasOnClickListeners() && AdEnginesTest.showsPicture(extra));
        extra.performClick();
        assertTrue(lock.isFinishing());
        Intent page = startNextIntent(CommonWebViewActivity.class);
        assertTrue(page.getStringExtra("htmlUrl").contains("api/lockScreen/extraPage"));

        ExtraDisplayConfig[] again = new ExtraDisplayConfig[1];
        new ExtraDisplayModel().getConfig(new ConfigCallback<ExtraDisplayConfig>() {
            @Override
            public void onSuccess(ExtraDisplayConfig config) {
                again[0] = config;
            }

            @Override
            public void onFail(String msg) {
            }
        });
        waitFor(() -> again[0] != null);
        assertEquals(0, again[0].getOpen());
    }

    @Test
    public void openLockScreenAdPageShowsItsAdAndFinishesOnClose() {
        OpenLockScreenAdActivity page = start(OpenLockScreenAdActivity.class, new Intent(app, OpenLockScreenAdActivity.class));
        ViewGroup ad = page.findViewById(R.id.ad_view);
        waitFor(() -> ad.getChildCount() > 0);
        View close = ad.findViewById(R.id.close_btn);
        assertFalse(page.isFinishing());
        close.performClick();
        assertTrue(page.isFinishing());
    }

    private ActivityController<LockScreenActivity> open() {
        Intent intent = new Intent(app, LockScreenActivity.class).putExtra(LockScreenActivity.KEY_IS_AUTO_OPEN, true);
        return Robolectric.buildActivity(LockScreenActivity.class, intent).setup().visible();
    }

    /** A drag across the top of the lock screen from x 20 to x toX (px of 720). */
    private static void drag(LockScreenActivity lock, int toX) {
        View root = lock.findViewById(R.id.lock_screen_root);
        long down = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, toX}, {MotionEvent.ACTION_UP, toX}}) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), step[0], step[1], 20, 0));
        }
    }

    private void battery(int level, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
        idleFor(10);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(android.app.Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.battery_icon)).getDrawable()).getCreatedFromResId();
    }

    private Intent startNextIntent(Class<?> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private android.app.Activity startNextOf(Class<? extends android.app.Activity> expected) {
        Intent next = startNextIntent(expected);
        return Robolectric.buildActivity(expected, next).setup().visible().get();
    }

    /** Changes this user's lock screen config on the server, as its operators do. */
    private void serverLockConfig(String change) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(server.host() + "scenead_core_service/api/lockScreen/config").openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.setRequestProperty("phead", "{\"phoneid\":\"" + user() + "\"}");
        call.getOutputStream().write(change.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, call.getResponseCode());
    }
}
