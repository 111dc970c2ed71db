package com.obraren.moneybags.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melsaro.sdk.AdCache;
import com.melsaro.sdk.AdDialog;
import com.melsaro.sdk.AdEventListener;
import com.melsaro.sdk.AdLoader2;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.InstallReminderManager;
import com.melsaro.sdk.TestHostConfig;
import com.obraren.moneybags.AppTestBase;
import com.obraren.sceneadsdk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.AdStatRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AdWorker loads a position's sources in turn and shows the ad the way its type says. */
public class AdWorkerTest extends AppTestBase {

    private Activity activity;
    private FrameLayout container;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startPage() {
        activity = start(Activity.class, new Intent());
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void feedAdIsRenderedByItsStyleIntoTheContainer() {
        show("17");
        // Style 11: the button layout, filled from the ad.
        assertEquals("CSJ ad 94501704", text(container, R.id.ad_title));
        assertEquals("stand-in ad for code id 94501704", text(container, R.id.des_tv));
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed"), events);
    }

    @Test
    public void interstitialShowsInItsDialogAndClosesAfterItsCountdown() {
        show("88");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog && dialog.isShowing());
        assertEquals("CSJ ad 94508806", text(dialog.getWindow().getDecorView(), R.id.title));
        View close = dialog.findViewById(R.id.naive_interction_ad_close_btn);
        assertNotEquals(View.VISIBLE, close.getVisibility());
        idleFor(3000);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onVideoFinish", "onAdClosed"), events);
    }

    @Test
    public void rewardVideoEndsInStimulateSuccessAndRewardFinish() {
        show("15");
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(100);
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onVideoFinish", "onStimulateSuccess",
                "onRewardFinish", "onAdClosed"), events);
    }

    @Test
    public void csjRewardThatIsNotVerifiedIsNoSuccess() {
        AdWorker worker = worker("15");
        worker.load();
        waitFor(() -> events.contains("onStimulateSuccess"));
        events.clear();
        Object video = ReflectionHelpers.getField(worker.getSucceedLoader(), "rewardVideoAd");
        TTRewardVideoAd.RewardAdInteractionListener listener = ReflectionHelpers.getField(video, "listener");
        listener.onRewardVerify(false, 0, "");
        assertTrue(events.isEmpty());
    }

    @Test
    public void fullScreenVideoPlaysToItsEnd() {
        show("45");
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(100);
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onVideoFinish", "onRewardFinish", "onAdClosed"), events);
    }

    @Test
    public void aCsjOrGdtAppDownloadEndsInTheInstallReminder() throws Exception {
        remindAfterASecond();
        show("15");
        tapFullScreenAd();
        assertTrue(installer().getData().getPath().endsWith("/Download/94501502.apk"));
        events.clear();
        show("851");
        tapFullScreenAd();
        assertTrue(installer().getData().getPath().endsWith("/com_qq_e_download/apk/701085102.apk"));
    }

    @Test
    public void splashShowsInTheContainerUntilItsTimeIsOver() {
        show("1");
        assertEquals("CSJ ad 887001007", texts(container).get(1));
        idleFor(5100);
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onVideoFinish"), events);
    }

    @Test
    public void nextSourceTakesOverWhenOneFails() {
        // The server's "365": CSJ with no code id, then GDT's interstitial.
        int errors = counts("365", "error");
        show("365");
        assertEquals("GDT ad 701365011", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed"), events);
        waitFor(() -> counts("365", "error") == errors + 1);
    }

    @Test
    public void adFailedComesOnceWhenEverySourceFails() {
        int errors = counts("366", "error");
        show("366");
        waitFor(() -> counts("366", "error") == errors + 2);
        idleFor(1000);
        assertEquals(Collections.singletonList("onAdFailed all ad load failed"), events);
    }

    @Test
    public void configComesFromTheAssetWhenTheServerFails() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            TestHostConfig.getInstance().setTestHost("http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        // The asset's "365" is a CSJ interstitial with a code id.
        show("365");
        assertEquals("stand-in ad for code id 945365006", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.des));
    }

    @Test
    public void showAndClickStatisticsReachTheServer() {
        int shown = counts("91", "show");
        int clicked = counts("91", "click");
        show("91");
        container.findViewById(R.id.default_btn).performClick();
        waitFor(() -> counts("91", "click") == clicked + 1 && counts("91", "show") == shown + 1);
        assertTrue(events.contains("onAdClicked"));
    }

    @Test
    public void cachedAdIsShownWithoutAConfigRequestAndHandedOutOnce() {
        int asked = counts("89", "configRequest");
        AdCache.getDefault().cacheAd(activity, "89");
        AdLoader2[] cached = new AdLoader2[1];
        waitFor(() -> (cached[0] = AdCache.getDefault().peekAdFromCache("89")) != null);
        AdCache.getDefault().putAd("89", cached[0]);
        show("89");
        assertEquals(asked + 1, counts("89", "configRequest"));
        assertEquals("CSJ ad 94508902", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(1));
        events.clear();
        show("89");
        assertEquals(asked + 2, counts("89", "configRequest"));
    }

    @Test
    public void destroyedWorkerIgnoresTheLateConfig() {
        int asked = counts("87", "configRequest");
        AdWorker worker = worker("87");
        worker.load();
        worker.destroy();
        waitFor(() -> counts("87", "configRequest") == asked + 1);
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(events.isEmpty());
        assertEquals(0, container.getChildCount());
    }

    /** Loads the position for the page's container and shows it once loaded, as the host pages do. */
    private void show(String position) {
        worker(position).load();
        waitFor(() -> !events.isEmpty());
        idleFor(100);
    }

    private AdWorker worker(String position) {
        AdParams params = new AdParams();
        params.setBannerContainer(container);
        AdWorker[] worker = new AdWorker[1];
        AdEventListener listener = (AdEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdEventListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    events.add(method.getName() + (args == null ? "" : " " + args[0]));
                    if (method.getName().equals("onAdLoaded")) worker[0].show();
                    return null;
                });
        worker[0] = new AdWorker(activity, position, params, listener);
        return worker[0];
    }

    /** The install reminder, with the server's settings in, waits a second after a download instead of 45. */
    private static void remindAfterASecond() throws Exception {
        InstallReminderManager reminder = InstallReminderManager.getInstance();
        Field enabled = InstallReminderManager.class.getDeclaredField("gdtPromptEnabled");
        enabled.setAccessible(true);
        waitFor(() -> {
            try {
                return enabled.getBoolean(reminder);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        for (String wait : new String[]{"promptingTime", "gdtPromptingTime"}) {
            Field field = InstallReminderManager.class.getDeclaredField(wait);
            field.setAccessible(true);
            field.setLong(reminder, 1000);
        }
    }

    private static void tapFullScreenAd() {
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
    }

    /** The installer the app opens. */
    private Intent installer() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        return installer;
    }

    private int counts(String position, String kind) {
        return AdStatRoutes.counts(user(), position).getIntValue(kind);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
