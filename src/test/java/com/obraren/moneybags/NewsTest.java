package com.obraren.moneybags;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.NewsDetailLauncher;
import com.melsaro.sdk.NewsManager;
import com.melsaro.sdk.VideoNewsManager;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog;
import com.obraren.sceneadsdk.news.detail.NewsDetailActivity;
import com.obraren.sceneadsdk.news.detail.view.RewardProgressView;
import com.obraren.sceneadsdk.news.home.NewsHomeActivity;
import com.obraren.sceneadsdk.news.home.adapter.NewsListAdapter;
import com.obraren.sceneadsdk.news_video_play.VideoNewsPlayActivity;
import com.obraren.sceneadsdk.news_video_play.adapter.VideoPlayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.Coins;
import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news feed (paging, pull refresh, article reward, guide, jump and ad rows) and the
 * video news (list -> play page, watch reward). The play page's package is instrumented so that
 * its System.currentTimeMillis() reads Robolectric's clock: idling the looper then plays the 30 s.
 */
@Config(instrumentedPackages = "com.obraren.sceneadsdk.news_video_play")
public class NewsTest extends AppTestBase {

    @Rule
    public TestName name = new TestName();

    /** Each test is a device of its own: the server counts guide claims and hands out videos per user. */
    @Before
    public void ownDevice() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-news-" + name.getMethodName());
    }

    // --- the jobs

    @Test
    public void feedShowsPageOneLoadsTheNextNearTheEndAndReloadsOnPull() {
        RecyclerView list = visibleList(openFeed());
        assertEquals("城市资讯第1篇：示例新闻标题", title(list, 0));
        int firstPage = list.getAdapter().getItemCount();
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();

        list.scrollBy(0, 100000);
        list.scrollBy(0, -100000);
        pull(refresh);
        assertFalse("no reload while the next page loads", refresh.isRefreshing());
        waitFor(() -> list.getAdapter().getItemCount() > firstPage);
        // The next page starts after the 10 articles held.
        assertEquals("家居资讯第11篇：示例新闻标题", title(list, firstPage - 1));

        row(list, 0);
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(firstPage, list.getAdapter().getItemCount());
    }

    @Test
    public void articleReadToTheEndAddsTheReadingCoins() throws Exception {
        tap(visibleList(openFeed()), 0);
        Activity detail = startNext();
        assertTrue(detail instanceof NewsDetailActivity);
        ((WebView) detail.findViewById(R.id.news_detail_webview)).scrollTo(0, 500);
        waitFor(() -> details(10035) == 1);
        TextView tip = detail.findViewById(R.id.reward_progress_tip);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("+20", tip.getText().toString());
    }

    @Test
    public void guideRowAddsItsCoinAndShowsTheWinningDialog() throws Exception {
        RecyclerView list = visibleList(openFeed());
        int rows = list.getAdapter().getItemCount();
        tap(list, find(list, NewsListAdapter.TYPE_GUIDE_FAKE_1));
        waitFor(() -> list.getAdapter().getItemCount() == rows - 1);
        assertEquals(1, details(10041));
        Activity dialog = startNext();
        assertTrue(dialog instanceof GeneralWinningDialog);
        TextView doubleButton = dialog.findViewById(R.id.sceneAdSd_double_btn);
        waitFor(() -> doubleButton.isShown() && "立即翻倍".contentEquals(doubleButton.getText()));
    }

    @Test
    public void jumpRowLaunchesItsJson() {
        RecyclerView list = visibleList(openFeed());
        tap(list, find(list, NewsListAdapter.TYPE_JUMP_BANNER));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(server.host() + "scenead_news_service/article/activity.html", next.getStringExtra("htmlUrl"));
    }

    @Test
    public void adRowShowsAnAd() {
        RecyclerView list = visibleList(openFeed());
        View row = row(list, find(list, NewsListAdapter.TYPE_AD));
        ViewGroup container = row.findViewById(R.id.news_ad_container);
        waitFor(() -> container.getChildCount() > 0 && row.getHeight() > 0);
    }

    @Test
    public void videoListOpensThePlayPageAtTheTappedItem() {
        // The list is [v0 v1 v2 ad v3 v4 v5]: row 4 is the fourth video.
        ActivityController<VideoNewsPlayActivity> play = openPlayPage(4);
        try {
            assertEquals(3, play.getIntent().getIntExtra(VideoNewsPlayActivity.KEY_START_POSITION, -1));
            RecyclerView pages = play.get().findViewById(R.id.recyclerView);
            assertEquals(tappedTitle, ((TextView) row(pages, 0).findViewById(R.id.title)).getText().toString());
            // [v3 v4 v5 ad v0 v1 v2]: the ad row shows a feed ad.
            ViewGroup ad = row(pages, 3).findViewById(R.id.ad_view_container);
            waitFor(() -> ad.getChildCount() > 0 && ad.getHeight() > 0);
        } finally {
            play.pause().stop().destroy();
        }
    }

    @Test
    public void thirtySecondsOfPlaybackGrantTheWatchReward() {
        ActivityController<VideoNewsPlayActivity> play = openPlayPage(0);
        try {
            RewardProgressView progress = play.get().findViewById(R.id.video_reward_progress_layout);
            float before = progress.getProgress();
            waitForPlayback(progress, before);
            long started = SystemClock.uptimeMillis();
            playUntil(() -> details(10035) == 1, 40000);
            long played = SystemClock.uptimeMillis() - started;
            assertTrue("rewarded after " + played + " ms", played >= 29000 * (100 - before) / 100);
            TextView tip = play.get().findViewById(R.id.reward_progress_tip);
            waitFor(() -> tip.getVisibility() == View.VISIBLE);
            assertEquals("+20", tip.getText().toString());
        } finally {
            play.pause().stop().destroy();
        }
    }

    // --- the rules they rest on

    @Test
    public void theDaysLastGuideClaimRemovesEveryGuideRow() {
        RecyclerView list = visibleList(openFeed());
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        for (int claimed = 1; claimed < 5; claimed++) {
            int done = claimed;
            tap(list, find(list, NewsListAdapter.TYPE_GUIDE_FAKE_1));
            // The app's answer takes the tapped row away (a person can't pull before it: a loading dialog covers the page).
            waitFor(() -> details(10041) == done && !has(list, NewsListAdapter.TYPE_GUIDE_FAKE_1));
            row(list, 0);
            pull(refresh);
            waitFor(() -> !refresh.isRefreshing());
        }
        list.scrollBy(0, 100000);
        waitFor(() -> has(list, NewsListAdapter.TYPE_GUIDE_FAKE_3));
        tap(list, find(list, NewsListAdapter.TYPE_GUIDE_FAKE_1));
        waitFor(() -> details(10041) == 5 && !has(list, NewsListAdapter.TYPE_GUIDE_FAKE_3));
        // The server leaves them out of today's pages too.
        row(list, 0);
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertFalse(has(list, NewsListAdapter.TYPE_GUIDE_FAKE_1));
    }

    @Test
    public void anArticlePaysOnceAndTheNextOnePaysAgain() throws Exception {
        NewsDetailLauncher.openDetails(app, server.host() + "scenead_news_service/article/0.html", 0, "Tab", "资讯", "左图");
        WebView article = startNext().findViewById(R.id.news_detail_webview);
        article.scrollTo(0, 500);
        waitFor(() -> details(10035) == 1 && NewsManager.getIns(app).getRewardProgress() == 0);
        article.scrollTo(0, 900);
        assertEquals(0, NewsManager.getIns(app).getRewardProgress(), 0);

        NewsDetailLauncher.openDetails(app, server.host() + "scenead_news_service/article/1.html", 1, "Tab", "资讯", "左图");
        ((WebView) startNext().findViewById(R.id.news_detail_webview)).scrollTo(0, 500);
        waitFor(() -> details(10035) == 2 && NewsManager.getIns(app).getRewardProgress() == 0);
    }

    @Test
    public void anArticleAnsweredWithoutCoinsLeavesTheNextOneToPay() throws Exception {
        String path = "/scenead_core_service/api/userCoin/add";
        ReplacementServer.Handler add = server.handler(path);
        String me = user();
        AtomicInteger unpaid = new AtomicInteger();
        server.route(path, call -> {
            if (me.equals(call.user()) && call.data().getIntValue("businessType") == 10035 && unpaid.getAndIncrement() == 0) {
                return server.coins.info(me, true);
            }
            return add.handle(call);
        });
        try {
            NewsDetailLauncher.openDetails(app, server.host() + "scenead_news_service/article/0.html", 0, "Tab", "资讯", "左图");
            ((WebView) startNext().findViewById(R.id.news_detail_webview)).scrollTo(0, 500);
            waitFor(() -> unpaid.get() == 1);
            long answered = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > answered);

            NewsDetailLauncher.openDetails(app, server.host() + "scenead_news_service/article/1.html", 1, "Tab", "资讯", "左图");
            ((WebView) startNext().findViewById(R.id.news_detail_webview)).scrollTo(0, 500);
            waitFor(() -> details(10035) == 1 && NewsManager.getIns(app).getRewardProgress() == 0);
        } finally {
            server.route(path, add);
        }
    }

    @Test
    public void aFeedThatFailedToLoadCanBePulledAgain() throws Exception {
        String path = "/scenead_news_service/api/article/articleList/info";
        ReplacementServer.Handler pages = server.handler(path);
        String me = user();
        server.route(path, call -> {
            if (me.equals(call.user())) throw new ReplacementServer.Failure("服务繁忙");
            return pages.handle(call);
        });
        Activity home;
        try {
            LaunchHelper.launch(app, "{\"type\":\"news\"}");
            home = startNext();
            waitFor(() -> visibleList(home) != null && home.findViewById(R.id.news_page_pageloading).getVisibility() != View.VISIBLE);
        } finally {
            server.route(path, pages);
        }
        RecyclerView list = visibleList(home);
        assertEquals(1, list.getAdapter().getItemCount());
        pull((View) list.getParent());
        waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void aVideoPageThatFailedToLoadIsAskedForAgainOnTheNextScroll() {
        Activity home = openFeed();
        home.findViewById(R.id.news_home_tab_video).performClick();
        RecyclerView videos = visibleList(home);
        waitFor(() -> videos.getAdapter().getItemCount() > 0);
        int firstPage = videos.getAdapter().getItemCount();
        String path = "/scenead_news_service/api/video/getList";
        ReplacementServer.Handler pages = server.handler(path);
        String me = user();
        boolean[] failed = {false};
        server.route(path, call -> {
            if (!me.equals(call.user())) return pages.handle(call);
            failed[0] = true;
            throw new ReplacementServer.Failure("服务繁忙");
        });
        try {
            videos.scrollBy(0, 100000);
            waitFor(() -> failed[0]);
        } finally {
            server.route(path, pages);
        }
        waitFor(() -> {
            videos.scrollBy(0, -100000);
            videos.scrollBy(0, 100000);
            return videos.getAdapter().getItemCount() > firstPage;
        });
    }

    @Test
    public void pausedPlaybackEarnsNothing() {
        ActivityController<VideoNewsPlayActivity> play = openPlayPage(0);
        try {
            RewardProgressView progress = play.get().findViewById(R.id.video_reward_progress_layout);
            float before = progress.getProgress();
            waitForPlayback(progress, before);
            play.pause();
            long settled = SystemClock.uptimeMillis() + 1000;
            playUntil(() -> SystemClock.uptimeMillis() >= settled, 2000);
            float paused = VideoNewsManager.getInstance(app).getRewardProgress();
            long end = SystemClock.uptimeMillis() + 40000;
            playUntil(() -> SystemClock.uptimeMillis() >= end, 41000);
            assertEquals(paused, VideoNewsManager.getInstance(app).getRewardProgress(), 0);
            assertEquals(0, details(10035));
        } finally {
            play.stop().destroy();
        }
    }

    // --- helpers

    private String tappedTitle;

    private Activity openFeed() {
        LaunchHelper.launch(app, "{\"type\":\"news\"}");
        try {
            Activity home = startNext();
            assertTrue(home instanceof NewsHomeActivity);
            waitFor(() -> visibleList(home) != null && visibleList(home).getAdapter().getItemCount() > 1);
            idleFor(100);
            return home;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the video tab and taps the row; the play page it asks for, started. */
    private ActivityController<VideoNewsPlayActivity> openPlayPage(int row) {
        Activity home = openFeed();
        home.findViewById(R.id.news_home_tab_video).performClick();
        RecyclerView videos = visibleList(home);
        waitFor(() -> videos.getAdapter().getItemCount() > row);
        tappedTitle = ((TextView) row(videos, row).findViewById(R.id.title)).getText().toString();
        tap(videos, row);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoNewsPlayActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VideoNewsPlayActivity.class, next).setup().visible();
    }

    /** Runs the clock until the player has loaded its media and plays: the loading takes real time. */
    private static void waitForPlayback(RewardProgressView progress, float before) {
        long end = System.currentTimeMillis() + 15000;
        while (progress.getProgress() <= before) {
            assertTrue("no playback", System.currentTimeMillis() < end);
            idleFor(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the clock in small steps, giving the player's threads real time between them. */
    private static void playUntil(BooleanSupplier done, long maxMillis) {
        long end = SystemClock.uptimeMillis() + maxMillis;
        while (!done.getAsBoolean()) {
            assertTrue("not within " + maxMillis + " ms of playback", SystemClock.uptimeMillis() < end);
            idleFor(50);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list of the tab on show (both tabs' fragments use the same ids). */
    private static RecyclerView visibleList(Activity home) {
        return findVisible(home.getWindow().getDecorView());
    }

    private static RecyclerView findVisible(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView && v.getId() == R.id.news_home_recycle_view) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findVisible(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean has(RecyclerView list, int viewType) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) return true;
        }
        return false;
    }

    private static int find(RecyclerView list, int viewType) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) return i;
        }
        throw new AssertionError("no row of type " + viewType);
    }

    /** Scrolls the row to the top of the list. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        if (layout instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layout).scrollToPositionWithOffset(position, 0);
        } else {
            ((LinearLayoutManager) layout).scrollToPositionWithOffset(position, 0);
        }
        idleFor(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        idleFor(100);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.news_title)).getText().toString();
    }

    private int details(int businessType) {
        int n = 0;
        for (Coins.Detail d : server.coins.details(user())) {
            if (d.businessType == businessType) n++;
        }
        return n;
    }

    /** Drags the content down by twice the refresh header and lets go. */
    private static void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        float step = 60 * refresh.getResources().getDisplayMetrics().density;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + i * step, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 10 + 4 * step, 0));
    }
}
