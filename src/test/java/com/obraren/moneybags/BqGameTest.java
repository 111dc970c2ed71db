package com.obraren.moneybags;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.H5GameActivity;
import com.melsaro.sdk.BaoQuGameManager;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.SceneAdSdk;
import com.obraren.business.dialog.LoadingV2Dialog;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.ad.loader.bqgame.BqGameFragment;
import com.obraren.sceneadsdk.ad.loader.bqgame.BqGameRewardDialog;
import com.obraren.sceneadsdk.news.detail.view.RewardProgressView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.CoinLedger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The BaoQu game page, its red packets and the touch guide. */
public class BqGameTest extends AppTestBase {

    @Rule
    public TestName name = new TestName();

    /** Each test is a new user of a freshly started process (the SDK, game host and manager are per process). */
    @Before
    public void newUserAndProcess() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "bq-" + name.getMethodName());
        set(SceneAdSdk.class, "application", null);
        ((List<?>) get(SceneAdSdk.class, "activities")).clear();
        SceneAdSdk.init(app, SceneAdSdk.getParams());
        set(CmGameSdk.class, "application", null);
        set(BaoQuGameManager.class, "instance", null);
        // The framework's dates (DateUtils.isToday) read Robolectric's clock: bring it to today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @Test
    public void gamePageOpensTheDefaultGameOnceADay() throws Exception {
        ActivityController<BqGameActivity> page = open();
        assertEquals("xiaoxiaole", startedGame());

        page.pause().stop().destroy();
        open();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nextDayThePageOpensTheGameLastPlayed() throws Exception {
        ActivityController<BqGameActivity> page = open();
        startedGame();
        ((ViewGroup) page.get().findViewById(R.id.gameView)).getChildAt(2).performClick();
        assertEquals("2048", startedGame());

        page.pause().stop().destroy();
        app.getSharedPreferences("scenesdk_bq_game", 0).edit()
                .putLong("key_last_open_game_time", System.currentTimeMillis() - 86400000L).commit();
        open();
        assertEquals("2048", startedGame());
    }

    @Test
    public void packetsEarnedOnAnEarlierVisitOpenWhenThePageOpens() throws Exception {
        ActivityController<BqGameActivity> page = openWithAPacketReady();
        page.pause().stop().destroy();

        open();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BqGameRewardDialog);
        assertEquals("今天已获得10现金豆", text(ShadowDialog.getLatestDialog(), R.id.today_reward_tip));
    }

    @Test
    public void leavingThePageWhileItsPacketsOpenShowsNoReward() throws Exception {
        ActivityController<BqGameActivity> page = openWithAPacketReady();

        // Back on the page its refresh asks to open the packet, and the page is left before the answer comes
        page.get().getSupportFragmentManager().findFragmentByTag(BqGameFragment.class.getSimpleName()).onResume();
        page.destroy();
        waitFor(() -> BaoQuGameManager.getInstance().getLocalResponse() != null);
        assertEquals(10, BaoQuGameManager.getInstance().getLocalResponse().getAwardedRedPacketCoin());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BqGameRewardDialog);
    }

    @Test
    public void openingTheRedPacketsShowsTheRewardAndItsVideoPaysTheExtra() throws Exception {
        ActivityController<BqGameActivity> page = openWithAPacketReady();

        int coins = CoinLedger.balance(user());
        touch(page.get().findViewById(R.id.progress_container), 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BqGameRewardDialog);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("本次玩游戏奖励10现金豆", text(reward, R.id.reward_tip));
        assertEquals(coins + 10, CoinLedger.balance(user()));

        reward.findViewById(R.id.video_reward_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != reward && !(ShadowDialog.getLatestDialog() instanceof LoadingV2Dialog));
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> "额外奖励10现金豆".equals(text(reward, R.id.reward_tip)));
        assertEquals(coins + 20, CoinLedger.balance(user()));
        assertEquals("今天已获得20现金豆", text(reward, R.id.today_reward_tip));
    }

    @Test
    public void guideProgressAdvancesPerTouch() throws Exception {
        ActivityController<BqGameActivity> page = open();
        ViewGroup guide = page.get().findViewById(R.id.game_guide_layout);
        RewardProgressView progress = guide.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, guide.getVisibility());

        touch(guide, 1);
        assertEquals(0.05f, progress.getProgress(), 0.001f);
        touch(guide, 18);
        assertEquals(0.95f, progress.getProgress(), 0.001f);
        touch(guide, 1);
        assertEquals(0f, progress.getProgress(), 0.001f);
        waitFor(() -> "1".equals(text(guide, R.id.count_tv)));
    }

    /**
     * Opens the game page by its launch type and waits until the game host, the guide and the reward
     * header are ready: the page asks for its data three times at once, and an answer still on its way
     * would replace the one a later touch brings.
     */
    private ActivityController<BqGameActivity> open() {
        LaunchHelper.launch(app, "{\"type\":\"bqgame\",\"param\":{}}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BqGameActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BqGameActivity> page = Robolectric.buildActivity(BqGameActivity.class, intent).setup().visible();
        ViewGroup hall = page.get().findViewById(R.id.gameView);
        View guide = page.get().findViewById(R.id.game_guide_layout);
        View header = page.get().findViewById(R.id.reward_container);
        waitFor(() -> hall.getChildCount() > 0 && guide.getVisibility() == View.VISIBLE && header.getVisibility() == View.VISIBLE);
        return page;
    }

    /** Opens the game page and fills the guide's bar once, so that one red packet is ready to open. */
    private ActivityController<BqGameActivity> openWithAPacketReady() {
        ActivityController<BqGameActivity> page = open();
        ViewGroup guide = page.get().findViewById(R.id.game_guide_layout);
        touch(guide, 20);
        waitFor(() -> "1".equals(text(guide, R.id.count_tv)));
        return page;
    }

    private String startedGame() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(H5GameActivity.EXTRA_GAME_ID);
    }

    /** Taps the view count times at its top left corner. */
    private static void touch(View view, int count) {
        for (int i = 0; i < count; i++) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Object get(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
