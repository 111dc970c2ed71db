package com.obraren.moneybags;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.sdk.AdEventListener;
import com.melsaro.sdk.AdLoadCallback;
import com.melsaro.sdk.AdLoader;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdPlanManager;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.DownloadHelper;
import com.melsaro.sdk.NativeAd;
import com.obraren.hytechad.activity.VideoActivity;
import com.obraren.hytechad.activity.WebViewActivity;
import com.obraren.main.MainActivity;
import com.obraren.sceneadsdk.ad.loader.tuia.TuiAHdWebInterface;
import com.obraren.sceneadsdk.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.web.SceneSdkWebView;
import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.zhike_ad.view.reward_feed.RewardFeedAdActivity;
import com.selbevia.midunovel.view.FoxActivity;
import com.xm.sdk.ads.business.splash.SplashAdLoader;
import com.xm.sdk.ads.open.api.WSAdNative;
import com.xm.sdk.ads.open.api._native.AdSlot;
import com.xm.sdk.ads.open.api.splash.WSSplashAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import stubserver.HongYiRoutes;
import stubserver.HuDongRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other ad engines, each loaded and shown through an ad position the server configures
 * for it (801-803 HongYi, 811 HuDong, 821-824 commonad, 831-834 the aggregator, 841-842 TuiA Fox, 90
 * TongWan) or through its public call (the WS splash, the debug menu's kuaiyou button).
 */
public class AdEnginesTest extends AppTestBase {

    private final List<String> events = new CopyOnWriteArrayList<>();
    private ViewGroup container;

    @Test
    public void hongYiPositionShowsItsAdAndSendsItsTrackingCalls() throws Exception {
        showPosition("802");
        waitFor(() -> events.contains("onAdShowed"));
        TextView title = (TextView) find(container, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("宏亦广告 hy_banner #"));
        String n = title.getText().toString().replaceAll(".*#", "");
        waitFor(() -> tracked("hy_banner", n, "imp") != null);
        waitFor(() -> find(container, AdEnginesTest::showsPicture) != null);

        View button = find(container, v -> v instanceof TextView && "查看详情".equals(((TextView) v).getText().toString()));
        button.performClick();
        waitFor(() -> tracked("hy_banner", n, "clk") != null);
        assertTrue(tracked("hy_banner", n, "clk").get("dx").matches("\\d+"));
        assertTrue(events.contains("onAdClicked"));
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), landing.getComponent().getClassName());
        assertTrue(landing.getStringExtra("url").contains("api/v1/landing?slot=hy_banner"));
    }

    @Test
    public void hongYiVideoPlaysInItsPageAndRewardsWhenClosedAfterTheEnd() throws Exception {
        Activity page = openHongYiVideo(new ShadowMediaPlayer.MediaInfo(3000, 0));
        assertTrue(events.contains("onAdShowed"));
        assertFalse(events.contains("onVideoFinish"));

        idleFor(3500);
        assertTrue(events.toString(), events.contains("onVideoFinish"));
        page.findViewById(com.obraren.hytechad.R.id.close).performClick();
        assertEquals(List.of("onRewardFinish", "onAdClosed"), events.subList(events.size() - 2, events.size()));
        assertTrue(page.isFinishing());
    }

    @Test
    public void hongYiVideoThatFailsWhilePlayingIsNotFinishedAndCanBeClosed() throws Exception {
        ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(3000, 0);
        video.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        Activity page = openHongYiVideo(video);
        idleFor(3500);
        assertFalse(events.toString(), events.contains("onVideoFinish"));
        page.findViewById(com.obraren.hytechad.R.id.close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void hongYiVideoOnASurfaceViewPlaysToItsEndAfterTheSurfaceComesBack() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.host() + "api/v1/media/hy_video.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AdLoader.setUseTextureView(false);
        // Players refuse a call in a wrong state as on a device
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        try {
            showPosition("801");
            waitFor(() -> events.contains("onAdLoaded"));
            Activity page = startNext();
            SurfaceView surface = page.findViewById(com.obraren.hytechad.R.id.surfaceView);
            SurfaceHolder holder = surface.getHolder();
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(holder);
            idleFor(100);
            page.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            idleFor(1000);
            // The app goes to the background and comes back: the surface is destroyed and made again
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) callback.surfaceDestroyed(holder);
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(holder);
            idleFor(3500);
            assertTrue(events.toString(), events.contains("onVideoFinish"));
        } finally {
            AdLoader.setUseTextureView(true);
            ShadowMediaPlayer.setCreateListener(null);
        }
    }

    @Test
    public void hongYiDownloadAdDownloadsItsAppAndReportsTheStart() throws Exception {
        showPosition("803");
        waitFor(() -> events.contains("onAdShowed"));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String n = ((TextView) find(card, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("宏亦广告 hy_interstitial #")))
                .getText().toString().replaceAll(".*#", "");
        find(card, v -> v instanceof TextView && "查看详情".equals(((TextView) v).getText().toString())).performClick();

        waitFor(() -> tracked("hy_interstitial", n, "dl_begin") != null);
        DownloadManager downloads = (DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("api/v1/apk/hy_interstitial.apk"));
    }

    @Test
    public void huDongPositionOpensItsPageOnClickAndCallsBackTheClick() throws Exception {
        int before = HuDongRoutes.clicks(user(), "hd1");
        showPosition("811");
        waitFor(() -> events.contains("onAdShowed"));
        assertNotNull(find(container, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("互动广告 hd1 #")));
        waitFor(() -> find(container, AdEnginesTest::showsPicture) != null);

        clickAd();
        assertTrue(events.contains("onAdClicked"));
        Activity page = startNext();
        assertTrue(page instanceof CommonWebViewActivity);
        assertTrue(page.getIntent().getStringExtra("htmlUrl").endsWith("api/adInteract/page/hd1"));
        waitFor(() -> HuDongRoutes.clicks(user(), "hd1") == before + 1);
    }

    @Test
    public void huDongRewardEarnedOnThePageIsReportedWhenThePageCloses() throws Exception {
        showPosition("811");
        waitFor(() -> events.contains("onAdShowed"));
        clickAd();
        ActivityController<CommonWebViewActivity> page = Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SceneSdkWebView sceneWeb = page.get().findViewById(com.obraren.sceneadsdk.R.id.scenesdk_webview);
        WebView web = sceneWeb.getWebView();
        // A link to another site leaves the page's handler behind; going back or retrying the page brings it again.
        shadowOf(web).pushEntryToHistory(sceneWeb.getFirstUrl());
        for (boolean back : new boolean[]{true, false}) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page");
            shadowOf(web).pushEntryToHistory("https://other.example/page");
            assertNull(shadowOf(web).getJavascriptInterface("TAHandler"));
            if (back) sceneWeb.goBack();
            else sceneWeb.findViewById(com.obraren.sceneadsdk.R.id.scenesdk_error_refresh_bt).performClick();
            assertNotNull(shadowOf(web).getJavascriptInterface("TAHandler"));
        }
        TuiAHdWebInterface handler = (TuiAHdWebInterface) shadowOf(web).getJavascriptInterface("TAHandler");
        handler.reward("{'src':'hd1'}");
        handler.close();
        idleFor(100);
        assertTrue(page.get().isFinishing());
        assertFalse(events.contains("onAdClosed"));
        page.pause().stop().destroy();
        assertEquals(List.of("onStimulateSuccess", "onRewardFinish", "onAdClosed"), events.subList(events.size() - 3, events.size()));
    }

    @Test
    public void zhikeRewardFeedPositionRewardsWhenClosedAfterItsCountdown() throws Exception {
        showPosition("821");
        waitFor(() -> events.contains("onAdLoaded"));
        Activity page = startNext();
        assertTrue(page instanceof RewardFeedAdActivity);
        assertTrue(events.contains("onAdShowed"));
        View close = page.findViewById(com.obraren.sceneadsdk.R.id.zhike_reward_feed_close);
        page.onBackPressed();
        assertFalse(page.isFinishing());

        idleFor(5000);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(List.of("onRewardFinish", "onAdClosed"), events.subList(events.size() - 2, events.size()));
        assertTrue(page.isFinishing());
    }

    @Test
    public void zhikeSplashCountsDownToItsEndAndSkipCloses() throws Exception {
        showPosition("822");
        waitFor(() -> events.contains("onAdShowed"));
        TextView skip = find(container, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("跳过"));
        idleFor(5000);
        assertEquals("跳过 0", skip.getText().toString());
        assertTrue(events.contains("onVideoFinish"));
        skip.performClick();
        assertEquals("onAdClosed", events.get(events.size() - 1));
    }

    @Test
    public void zhikeNativeAdOpensItsPlanAndAnUnknownPlanFails() throws Exception {
        showPosition("823");
        waitFor(() -> events.contains("onAdShowed"));
        waitFor(() -> find(container, AdEnginesTest::showsPicture) != null);
        find(container, v -> v instanceof TextView && "了解详情".equals(((TextView) v).getText().toString())).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("htmlUrl").endsWith("api/common-ad/page/z_feed"));

        String[] error = new String[1];
        AdPlanManager.getInstance(app).createAdRequest().loadNative("null", new AdLoadCallback<NativeAd>() {
            @Override
            public void onLoad(NativeAd ad, AdPlanDto plan) {
                error[0] = "loaded";
            }

            @Override
            public void onError(String msg) {
                error[0] = msg;
            }
        });
        waitFor(() -> error[0] != null);
        assertEquals("广告计划不存在", error[0]);
    }

    @Test
    public void zhikeDownloadAdAsksThenDownloadsItsApp() throws Exception {
        showPosition("824");
        waitFor(() -> events.contains("onAdShowed"));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(card, v -> v instanceof TextView && "立即下载".equals(((TextView) v).getText().toString())).performClick();
        assertTrue(events.contains("onAdClicked"));
        Activity confirm = startNext();
        assertTrue(confirm instanceof ConfirmDownloadActivity);
        confirm.findViewById(com.obraren.sceneadsdk.R.id.scenesdk_confirm_btn_b).performClick();

        String apk = server.host() + "scenead_config_service/api/common-ad/apk/z_download.apk";
        waitFor(() -> DownloadHelper.isDownloadFinish(apk));
        assertEquals("PK demo apk z_download.apk".length(), new java.io.File(DownloadHelper.getDownloadPath(apk)).length());
    }

    @Test
    public void yiXuanRewardVideoPositionPlaysThroughTheAggregatorAndRewardsBeforeClosing() throws Exception {
        showPosition("831");
        waitFor(() -> events.contains("onAdShowed"));
        View video = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(video, v -> v instanceof TextView && "bayes ad yx_reward".equals(((TextView) v).getText().toString())));
        idleFor(100);
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onRewardFinish"), events);

        find(video, v -> v instanceof TextView && "×".equals(((TextView) v).getText().toString())).performClick();
        idleFor(100);
        assertEquals("onAdClosed", events.get(events.size() - 1));
    }

    @Test
    public void yiXuanBannerPositionIsRequestedWhenShownAndDrawnIntoTheContainer() throws Exception {
        showPosition("832");
        waitFor(() -> events.contains("onAdShowed"));
        assertNotNull(find(container, v -> v instanceof TextView && "bayes ad yx_banner".equals(((TextView) v).getText().toString())));
        assertEquals(List.of("onAdLoaded", "onAdShowed"), events);
    }

    @Test
    public void yiXuanSplashPositionShowsInTheContainerUntilItsTimeIsOver() throws Exception {
        showPosition("833");
        waitFor(() -> events.contains("onAdShowed"));
        assertNotNull(find(container, v -> v instanceof TextView && "bayes ad yx_splash".equals(((TextView) v).getText().toString())));
        idleFor(6000);
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish"), events);
    }

    @Test
    public void yiXuanFullScreenVideoPositionPlaysThroughTheAggregatorAndCloses() throws Exception {
        showPosition("834");
        waitFor(() -> events.contains("onAdShowed"));
        View video = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(video, v -> v instanceof TextView && "bayes ad yx_full_video".equals(((TextView) v).getText().toString())));
        find(video, v -> v instanceof TextView && "×".equals(((TextView) v).getText().toString())).performClick();
        idleFor(100);
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onAdClosed"), events);
    }

    @Test
    public void wsSplashShowsItsTemplateOpensItsLandingPageOnceClickableAndTimesOver() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().visible().get();
        WSSplashAd[] ad = new WSSplashAd[1];
        SplashAdLoader.getInstance().loadSplashAd(page, new AdSlot.Builder().setCodeId("ws1").build(), new WSAdNative.SplashAdListener() {
            public void onError(int code, String message) { events.add("onError " + code); }
            public void onSplashAdLoad(WSSplashAd loaded) { ad[0] = loaded; }
            public void onTimeout() { events.add("onTimeout"); }
        });
        waitFor(() -> ad[0] != null);
        ad[0].setInteractionListener(new WSSplashAd.WSAdInteractionListener() {
            public void onAdSkip() { events.add("onAdSkip"); }
            public void onAdTimeOver() { events.add("onAdTimeOver"); }
            public void onAdClicked(View view, int type) { events.add("onAdClicked"); }
            public void onAdShow(View view, int type) { events.add("onAdShow"); }
        });
        View splash = ad[0].getTemplateView();
        page.setContentView(splash);
        splash.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        waitFor(() -> events.contains("onAdShow"));
        TextView skip = splash.findViewById(com.xm.ads.R.id.xm_ads_tv_skip);

        waitFor(() -> "跳过 3".equals(skip.getText().toString()));
        splash.performClick();
        assertEquals("http://splash.example/landing/ws1", shadowOf(app).getNextStartedActivity().getDataString());
        waitFor(() -> events.contains("onAdTimeOver"));
        assertEquals(List.of("onAdShow", "onAdClicked", "onAdTimeOver"), events);
        assertEquals("跳过", skip.getText().toString());
    }

    @Test
    public void wsSplashDrawsItsPictureFromTheServer() throws Exception {
        WSSplashAd[] ad = new WSSplashAd[1];
        SplashAdLoader.getInstance().loadSplashAd(app, new AdSlot.Builder().setCodeId("ws2").build(), new WSAdNative.SplashAdListener() {
            public void onError(int code, String message) { }
            public void onSplashAdLoad(WSSplashAd loaded) { ad[0] = loaded; }
            public void onTimeout() { }
        });
        waitFor(() -> ad[0] != null);
        ImageView picture = ad[0].getTemplateView().findViewById(com.xm.ads.R.id.xm_ads_iv_splash);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void wsSplashLoadsStartedTogetherEachGetTheirAd() throws Exception {
        WSSplashAd[] ads = new WSSplashAd[2];
        for (int i = 0; i < ads.length; i++) {
            int slot = i;
            SplashAdLoader.getInstance().loadSplashAd(app, new AdSlot.Builder().setCodeId("ws" + (i + 1)).build(), new WSAdNative.SplashAdListener() {
                public void onError(int code, String message) { events.add("onError " + code); }
                public void onSplashAdLoad(WSSplashAd loaded) { ads[slot] = loaded; }
                public void onTimeout() { events.add("onTimeout"); }
            });
            // the second starts a millisecond later, before the first one's answer
            SystemClock.sleep(1);
        }
        waitFor(() -> ads[0] != null && ads[1] != null);
        assertEquals(List.of(), events);
    }

    @Test
    public void tongWanRewardVideoPositionShowsAndRewardsWhenClosed() throws Exception {
        showPosition("90");
        waitFor(() -> events.contains("onAdShowed"));
        View video = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(video, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("同玩激励视频 ")).performClick();
        assertTrue(events.contains("onAdClicked"));
        find(video, v -> v instanceof TextView && "关闭".equals(((TextView) v).getText().toString())).performClick();
        assertEquals(List.of("onVideoFinish", "onRewardFinish", "onAdClosed"), events.subList(events.size() - 3, events.size()));
    }

    @Test
    public void kuaiyouDebugButtonLoadsAndPlaysItsVideo() throws Exception {
        start(MainActivity.class, new Intent()).findViewById(com.obraren.main.R.id.test_mode_switch).performLongClick();
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(com.obraren.debugtools.R.id.rlv_content);
        layout(groups);
        groups.getChildAt(2).performClick();
        RecyclerView rows = startNext().findViewById(com.obraren.debugtools.R.id.rlv_content);
        layout(rows);
        find(rows, row -> row.getParent() == rows && find(row, v -> v instanceof TextView && "快友广告测试".equals(((TextView) v).getText().toString())) != null).performClick();
        idleFor(100);
        View video = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(video, v -> v instanceof TextView && "kuaiyou ad YOUR_POS_ID".equals(((TextView) v).getText().toString())));
    }

    @Test
    public void tuiaFoxCustomAdShowsItsPictureAndATapOpensItsPage() throws Exception {
        showPosition("841");
        waitFor(() -> events.contains("onAdShowed"));
        waitFor(() -> find(container, v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null) != null);
        clickAd();
        assertTrue(events.contains("onAdClicked"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(FoxActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(FoxActivity.KEY_URL).contains("activity/fox_banner"));
    }

    @Test
    public void tuiaFoxPageRewardsAtCloseAndDownloadsTheAppItOffers() throws Exception {
        showPosition("842");
        waitFor(() -> events.contains("onAdShowed"));
        View root = container.getRootView();
        WebView page = find(root, v -> v instanceof WebView);
        Object bridge = shadowOf(page).getJavascriptInterface("TAJsBridge");
        bridge.getClass().getMethod("reward").invoke(bridge);
        idleFor(0);

        // The page offers its app: the bar shows; a tap downloads it (okdownload) and opens the installer.
        String apk = server.host() + "download/fox-20000.apk";
        shadowOf(page).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 20000);
        View bar = root.findViewById(com.obraren.sceneadsdk.R.id.reDownload);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        TextView open = root.findViewById(com.obraren.sceneadsdk.R.id.tvOpen);
        waitFor(() -> "打开".equals(open.getText().toString()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("tm.apk"));

        bridge.getClass().getMethod("close").invoke(bridge);
        idleFor(0);
        assertEquals(List.of("onAdClicked", "onStimulateSuccess", "onRewardFinish", "onAdClosed"), events.subList(events.size() - 4, events.size()));
    }

    /** Loads the position into a container on a new page and shows it once loaded; events are recorded. */
    private void showPosition(String position) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().visible().get();
        container = new FrameLayout(page);
        page.setContentView(container);
        AdParams params = new AdParams();
        params.setBannerContainer(container);
        AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(page, position, params, (AdEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdEventListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "events";
                    events.add(method.getName());
                    if (method.getName().equals("onAdLoaded")) worker[0].show();
                    return null;
                }));
        worker[0].load();
    }

    /** Shows position 801 and plays its video page on a TextureView, with the given video. */
    private Activity openHongYiVideo(ShadowMediaPlayer.MediaInfo video) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.host() + "api/v1/media/hy_video.mp4"), video);
        showPosition("801");
        waitFor(() -> events.contains("onAdLoaded"));
        Activity page = startNext();
        assertTrue(page instanceof VideoActivity);
        // Robolectric's window stays GONE: tell the page's views it is shown, as the system would.
        page.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        idleFor(100);
        TextureView texture = page.findViewById(com.obraren.hytechad.R.id.textureView);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        idleFor(100);
        return page;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2560);
    }

    private void clickAd() {
        find(container, v -> v.hasOnClickListeners() && v != container).performClick();
    }

    private static Map<String, String> tracked(String slot, String n, String ev) {
        for (Map<String, String> call : HongYiRoutes.trackedCalls()) {
            if (slot.equals(call.get("slot")) && n.equals(call.get("n")) && ev.equals(call.get("ev"))) return call;
        }
        return null;
    }

    /** A picture the server sent (not a placeholder of the app's) shows in the view. */
    static boolean showsPicture(View view) {
        return view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Predicate<View> match) {
        if (view.getVisibility() == View.VISIBLE && match.test(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return (T) found;
            }
        }
        return null;
    }
}
