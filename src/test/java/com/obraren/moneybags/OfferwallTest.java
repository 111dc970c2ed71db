package com.obraren.moneybags;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.imuxuan.floatingview.FloatViewManager;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.GuideManager;
import com.melsaro.sdk.InstalledAppStore;
import com.melsaro.sdk.AppInstallGuideManager;
import com.melsaro.sdk.ClickTimeStore;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.RewardDownloadManager;
import com.melsaro.sdk.SceneAdSdk;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog;
import com.obraren.sceneadsdk.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.guideAdInstalledAppReward.dialog.AdInstalledAppRewardDialog;
import com.obraren.sceneadsdk.offerwall.OfferwallActivity;
import com.obraren.sceneadsdk.offerwall.view.NonWifiDownloadDialog;
import com.obraren.sceneadsdk.offerwall.view.OfferwallDownloadAdapter;
import com.obraren.sceneadsdk.offerwall.view.RewardDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.AdStatRoutes;
import stubserver.CoinLedger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offerwall, reward-download tasks, the install reward and the click-ad guide. */
public class OfferwallTest extends AppTestBase {

    private static final String XIAOXIAOLE = "com.example.offer.xiaoxiaole";

    @Rule
    public TestName name = new TestName();

    /** Each test is a new user of a freshly started process (the SDK and its managers are per process). */
    @Before
    public void newUserAndProcess() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "wall-" + name.getMethodName());
        set(SceneAdSdk.class, "application", null);
        ((List<?>) get(SceneAdSdk.class, "activities")).clear();
        SceneAdSdk.init(app, SceneAdSdk.getParams());
        for (String flag : new String[]{"installReceiverRegistered", "rewardAppInstallReceiverRegistered"}) {
            set(SceneAdSdk.class, flag, false);
        }
        for (String singleton : new String[]{"OfferwallManager", "OfferwallManager2", "InstallTimeRecorder", "InstalledAppStore", "ConfigDataFetcher", "GuideManager"}) {
            set(Class.forName("com.melsaro.sdk." + singleton), "instance", null);
        }
        set(Class.forName("com.melsaro.sdk.OfferwallManager2"), "initialized", false);
        set(AppInstallGuideManager.class, "sInstance", null);
        FloatViewManager.get().remove();
        ((Map<?, ?>) get(FileProvider.class, "sCache")).clear();
        Object tasks = get(RewardDownloadManager.class, "instance");
        if (tasks != null) EventBus.getDefault().unregister(tasks);
        set(RewardDownloadManager.class, "instance", null);
        wifi(true);
    }

    @Test
    public void wallDownloadsAnAppAndPaysItsInstallOnce() throws Exception {
        ActivityController<OfferwallActivity> wall = openWall();
        assertEquals(8, adapter(wall).getOfferCount());

        tap(wall, 0);
        File apk = new File(app.getExternalFilesDir("offerwall"), XIAOXIAOLE + ".apk");
        waitFor(() -> "去安装".equals(button(wall, 0)));
        assertTrue(apk.length() > 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        install(XIAOXIAOLE);
        waitFor(() -> "去试玩".equals(button(wall, 0)));
        wall.pause().resume();
        Thread.sleep(300);
        idleFor(100);
        assertEquals("去试玩", button(wall, 0));
        app.getSharedPreferences("scene_sdk_record_app_install_time", 0).edit()
                .putLong(XIAOXIAOLE, System.currentTimeMillis() - 61000).commit();
        wall.pause().resume();
        waitFor(() -> "领取奖励".equals(button(wall, 0)));

        int coins = CoinLedger.balance(user());
        tap(wall, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog);
        assertEquals("300", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.offerwall_dialog_reward_dialog_reward_num)).getText().toString());
        assertEquals(coins + 300, CoinLedger.balance(user()));
        assertEquals(7, adapter(wall).getOfferCount());
    }

    @Test
    public void wallLeavesOutAppsTheDeviceHasInstalled() throws Exception {
        install(XIAOXIAOLE);
        openWall().pause().stop().destroy();
        ActivityController<OfferwallActivity> wall = openWall();
        assertEquals(7, adapter(wall).getOfferCount());
        assertFalse("天天消消乐".equals(((TextView) row(wall, 0).findViewById(R.id.appname_tv)).getText().toString()));
    }

    @Test
    public void onMobileDataATapAsksBeforeDownloading() throws Exception {
        wifi(false);
        ActivityController<OfferwallActivity> wall = openWall();
        tap(wall, 1);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof NonWifiDownloadDialog && ask.isShowing());
        assertEquals("抢红包", button(wall, 1));

        ask.findViewById(R.id.ok_download_btn).performClick();
        assertFalse(ask.isShowing());
        waitFor(() -> "去安装".equals(button(wall, 1)));
    }

    @Test
    public void rewardVideoDownloadBecomesATaskThatPaysOnInstallOrIsGivenUp() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        TaskDialog tasks = clickDownloadVideo(host, "90");
        String claimed = RewardDownloadManager.getIns().getTaskDatas().iterator().next().getPackageName();
        assertEquals(View.VISIBLE, taskRow(tasks, 0).findViewById(R.id.downloading_btn).getVisibility());

        install(claimed);
        waitFor(() -> taskRow(tasks, 0).findViewById(R.id.get_reward_btn).getVisibility() == View.VISIBLE);
        int coins = CoinLedger.balance(user());
        taskRow(tasks, 0).findViewById(R.id.get_reward_btn).performClick();
        waitFor(() -> RewardDownloadManager.getIns().getTaskDatas().isEmpty());
        assertEquals(coins + 50, CoinLedger.balance(user()));
        assertEquals(GeneralWinningDialog.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        TaskDialog next = clickDownloadVideo(host, "90");
        taskRow(next, 0).findViewById(R.id.close_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        idleFor(100);
        assertTrue(RewardDownloadManager.getIns().getTaskDatas().isEmpty());
        assertFalse(next.isShowing());
    }

    @Test
    public void appInstalledSoonAfterAnAdClickShowsTheInstallReward() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        pastProtectTime();
        clickRewardVideo(host, "15");
        waitFor(() -> ClickTimeStore.getProtectTime(app) == 60);

        install("com.example.installed.app");
        waitFor(() -> FloatViewManager.get().getView() != null);
        assertSame(host.findViewById(android.R.id.content), FloatViewManager.get().getView().getParent());
        tapFloatView();
        waitFor(() -> AdInstalledAppRewardDialog.class.getName().equals(nextActivity()));
        Activity rewards = startNext();
        ViewGroup apps = rewards.findViewById(R.id.app_list_container);
        assertEquals(1, apps.getChildCount());

        int coins = CoinLedger.balance(user());
        apps.getChildAt(0).findViewById(R.id.open_btn).performClick();
        waitFor(rewards::isFinishing);
        assertEquals(coins + 30, CoinLedger.balance(user()));
    }

    @Test
    public void installRewardWaitsOutTheProtectTimeAndIgnoresLateInstalls() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        clickRewardVideo(host, "15");
        waitFor(() -> ClickTimeStore.getProtectTime(app) == 60);

        install("com.example.early.app");
        waitFor(() -> InstalledAppStore.getInstance().isExitAdGuideInstallApp());
        Thread.sleep(300);
        idleFor(100);
        assertNull(FloatViewManager.get().getView());

        pastProtectTime();
        app.getSharedPreferences("scenesdkother", 0).edit()
                .putLong("key_ad_guide_click_ad_time", System.currentTimeMillis() - 301000).commit();
        install("com.example.late.app");
        Thread.sleep(300);
        idleFor(100);
        assertEquals(Collections.singletonList("com.example.early.app"), InstalledAppStore.getInstance().getAdGuideInstallAppDataList(5));
        assertNull(FloatViewManager.get().getView());
    }

    @Test
    public void clickGuideOverAnAdCountsTapsAndAwardsThem() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        showBanner(host, "87");
        waitFor(() -> guideView() != null && guideView().isAttachedToWindow());

        int coins = CoinLedger.balance(user());
        touchGuide(6);
        assertEquals("+12现金豆", ((TextView) guideView().findViewById(R.id.click_count_tv)).getText().toString());
        idleFor(5500);
        waitFor(() -> CoinLedger.balance(user()) == coins + 12);
        assertEquals("恭喜获得12现金豆", ((TextView) ((View) get(GuideManager.getIns(app), "rewardView")).findViewById(R.id.reward_tv)).getText().toString());
    }

    @Test
    public void clickGuideWithFewTapsAwardsByToastOnceADay() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        showBanner(host, "87");
        waitFor(() -> guideView() != null && guideView().isAttachedToWindow());
        int coins = CoinLedger.balance(user());
        touchGuide(4);
        idleFor(5500);
        waitFor(() -> "游戏结束，总共获得8现金豆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins + 8, CoinLedger.balance(user()));
        assertNull(get(GuideManager.getIns(app), "rewardView"));

        set(GuideManager.class, "instance", null);
        showBanner(host, "87");
        idleFor(1000);
        waitFor(() -> AdStatRoutes.counts(user(), "87").getIntValue("show") == 2);
        Thread.sleep(300);
        idleFor(100);
        assertNull(guideView());
    }

    private static void showBanner(Activity host, String position) {
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        AdParams params = new AdParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(host, position, params);
        worker.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                worker.show();
            }
        });
        worker.load();
    }

    private static void touchGuide(int times) {
        for (int i = 0; i < times; i++) {
            long now = android.os.SystemClock.uptimeMillis();
            guideView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
    }

    private static View guideView() {
        try {
            return (View) get(GuideManager.getIns(RuntimeEnvironment.getApplication()), "fullAdView");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void pastProtectTime() {
        app.getSharedPreferences("scenesdkother", 0).edit()
                .putLong("key_ad_guide_first_open_app_time", System.currentTimeMillis() - 61000).commit();
    }

    /** Shows the position's reward video and taps it (for a CSJ video: its app starts downloading). */
    private static void clickRewardVideo(Activity host, String position) {
        AdWorker worker = new AdWorker(host, position);
        worker.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                worker.show();
            }
        });
        worker.load();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup video = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) video.getChildAt(0)).getChildAt(0).performClick();
        idleFor(100);
    }

    private static void tapFloatView() {
        View view = FloatViewManager.get().getView();
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private String nextActivity() {
        Intent next = shadowOf(app).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Shows the position's reward video and taps it: its app becomes a task in the task dialog. */
    private static TaskDialog clickDownloadVideo(Activity host, String position) {
        clickRewardVideo(host, position);
        return (TaskDialog) ShadowDialog.getLatestDialog();
    }

    private static View taskRow(TaskDialog dialog, int index) {
        RecyclerView list = dialog.findViewById(R.id.task_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private ActivityController<OfferwallActivity> openWall() {
        LaunchHelper.launch(app, "{\"type\":\"wall\",\"param\":{}}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OfferwallActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<OfferwallActivity> wall = Robolectric.buildActivity(OfferwallActivity.class, intent).setup().visible();
        waitFor(() -> adapter(wall).getOfferCount() > 0);
        return wall;
    }

    private static OfferwallDownloadAdapter adapter(ActivityController<OfferwallActivity> wall) {
        return (OfferwallDownloadAdapter) ((RecyclerView) wall.get().findViewById(R.id.download_recycleview)).getAdapter();
    }

    private static View row(ActivityController<OfferwallActivity> wall, int index) {
        RecyclerView list = wall.get().findViewById(R.id.download_recycleview);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static String button(ActivityController<OfferwallActivity> wall, int index) {
        return ((TextView) row(wall, index).findViewById(R.id.download_btn)).getText().toString();
    }

    private static void tap(ActivityController<OfferwallActivity> wall, int index) {
        row(wall, index).performClick();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    private void wifi(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static Object get(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static Object get(Object target, String field) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void set(Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
