package com.obraren.moneybags;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsaro.sdk.ConfigManager;
import com.melsaro.sdk.IdiomAdManager;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.TransitionManager;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.idiom_answer.IdiomAnswerActivity;
import com.obraren.sceneadsdk.idiom_answer.view.IdiomAnswerExtraRewardDialog;
import com.obraren.sceneadsdk.idiom_answer.view.result_dialog.IdiomResultDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.AdStatRoutes;
import stubserver.Coins;
import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The idiom quiz, opened through the launch chain, answered against the server. */
public class IdiomTest extends AppTestBase {

    /** The server's business types of the quiz's payments (IdiomRoutes). */
    private static final int BT_ANSWER = 10080, BT_DOUBLE = 10081, BT_EXTRA = 10082;

    @Rule
    public TestName name = new TestName();

    /** Each test is a new user of a freshly started process (the quiz's counters are per process). */
    @Before
    public void newUserAndProcess() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "idiom-" + name.getMethodName());
        reset(IdiomAdManager.class);
        reset(TransitionManager.class);
    }

    @Test
    public void quizShowsASubjectAndTheDaysRemainingAnswers() throws Exception {
        Activity quiz = open();
        JSONObject subject = subject(quiz);
        assertEquals("今日剩余答题次数：20次", text(quiz, R.id.remain_time_tv));
        assertEquals("累计答对：0题", text(quiz, R.id.idiom_answer_right_tv));
        GridView options = quiz.findViewById(R.id.chose_text_container);
        assertEquals(subject.getJSONArray("options").size(), options.getAdapter().getCount());
        assertEquals(subject.getJSONArray("options").get(0), options.getAdapter().getItem(0));
    }

    @Test
    public void rightAnswerShowsTheCoinsAndAWrongOneSaysSo() throws Exception {
        Activity quiz = open();
        IdiomResultDialog result = answer(quiz, true);
        int coins = paid(BT_ANSWER);
        assertTrue(coins > 0);
        assertEquals("回答正确", text(result, R.id.answer_result_title));
        assertEquals("+" + coins, text(result, R.id.reward_num));
        assertEquals("今日剩余答题次数：19次", text(quiz, R.id.remain_time_tv));
        assertEquals("累计答对：1题", text(quiz, R.id.idiom_answer_right_tv));
        assertEquals("再答对2题领奖励", text(quiz, R.id.answer_num_reward));
        assertNotEquals(View.VISIBLE, result.findViewById(R.id.continue_play_btn).getVisibility());
        continueFrom(result);

        result = answer(quiz, false);
        assertEquals("回答错误，再接再厉", text(result, R.id.answer_result_title));
        assertEquals(View.GONE, result.findViewById(R.id.result_reward_layout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.double_reward_btn).getVisibility());
        assertEquals(coins, paid(BT_ANSWER));
        assertEquals("今日剩余答题次数：18次", text(quiz, R.id.remain_time_tv));
    }

    @Test
    public void doubleThroughTheRewardAdMultipliesTheCoins() throws Exception {
        Activity quiz = open();
        IdiomResultDialog result = answer(quiz, true);
        int coins = paid(BT_ANSWER);
        View doubleBtn = result.findViewById(R.id.double_reward_btn);
        waitFor(() -> doubleBtn.getVisibility() == View.VISIBLE);
        assertEquals("X3", text(result, R.id.double_reward_btn_tag));

        doubleBtn.performClick();
        idleFor(2000);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        video.dismiss();
        waitFor(() -> paid(BT_DOUBLE) == coins * 2);
        assertEquals("+" + coins * 3, text(result, R.id.reward_num));
        assertEquals(View.GONE, doubleBtn.getVisibility());

        IdiomAdManager.getIns(app).requestDoubleReward(null);
        waitFor(() -> "奖励已翻倍".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins * 2, paid(BT_DOUBLE));
    }

    @Test
    public void continueRunsItsStrategyAndTheInterstitialCadenceFollowsTheConfig() throws Exception {
        Activity quiz = open();
        int interval = ConfigManager.getInstance(app).getLocalConfigBean().getIdiomShowAdInterval();
        for (int i = 1; i <= interval; i++) {
            IdiomResultDialog result = answer(quiz, false);
            int cadence = shows("154");
            int interstitial = shows("88");
            continueFrom(result);
            assertFalse(result.isShowing());
            if (i < interval) {
                waitFor(() -> shows("88") == interstitial + 1);
                assertEquals(cadence, shows("154"));
            } else {
                waitFor(() -> shows("154") == cadence + 1);
            }
        }
    }

    @Test
    public void extraRewardListOpensAndClaims() throws Exception {
        Activity quiz = open();
        for (int i = 0; i < 3; i++) {
            continueFrom(answer(quiz, true));
        }
        assertEquals("领取奖励", text(quiz, R.id.answer_num_reward));
        quiz.findViewById(R.id.open_extra_reward).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof IdiomAnswerExtraRewardDialog);
        Dialog list = ShadowDialog.getLatestDialog();
        ViewGroup rows = list.findViewById(R.id.reward_list_container);
        assertEquals(3, rows.getChildCount());
        TextView first = rows.getChildAt(0).findViewById(R.id.receive_btn);
        assertEquals("领取", first.getText().toString());
        assertEquals("未达成", ((TextView) rows.getChildAt(1).findViewById(R.id.receive_btn)).getText().toString());

        first.performClick();
        waitFor(() -> "已领取".equals(((TextView) rows.getChildAt(0).findViewById(R.id.receive_btn)).getText().toString()));
        assertEquals(100, paid(BT_EXTRA));
        assertEquals("再答对5题领奖励", text(quiz, R.id.answer_num_reward));
    }

    @Test
    public void withNoAnswersLeftTheQuizSaysSo() throws Exception {
        Activity quiz = open();
        for (int i = 0; i < 20; i++) {
            answer(quiz, false);
        }
        assertEquals("今日剩余答题次数：0次", text(quiz, R.id.remain_time_tv));
        ViewGroup topics = quiz.findViewById(R.id.topics_view);
        assertEquals("今日答题次数已用完，明天再来吧", ((TextView) topics.getChildAt(0)).getText().toString());
        assertEquals(0, ((GridView) quiz.findViewById(R.id.chose_text_container)).getAdapter().getCount());

        Activity again = open();
        assertEquals("今日剩余答题次数：0次", text(again, R.id.remain_time_tv));
    }

    @Test
    public void anAnswerToASubjectNoLongerServedIsRefusedAndTheBlankEmpties() throws Exception {
        Activity first = open();
        Activity second = open();
        answer(first, true);
        String remain = text(second, R.id.remain_time_tv);
        tap(second, true);
        waitFor(() -> "题目已更新，请重新答题".equals(ShadowToast.getTextOfLatestToast()));
        subject(second);
        assertEquals(remain, text(second, R.id.remain_time_tv));
        assertEquals(1, IdiomAdManager.getIns(app).getContinuousCount());
    }

    @Test
    public void rightAnswersInARowOnTheConfiguredCountPlayTheGiftThenTheInterstitial() throws Exception {
        Activity quiz = open();
        IdiomResultDialog result = answer(quiz, true);
        continueFrom(result);
        assertFalse(result.isShowing());
        assertSame(result, ShadowDialog.getLatestDialog());

        result = answer(quiz, true);
        idleFor(1500);
        result.findViewById(R.id.continue_play_btn).performClick();
        assertTrue("the gift plays first", result.isShowing());
        idleFor(1000);
        assertFalse(result.isShowing());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertNotSame(result, interstitial);
        assertTrue(interstitial.isShowing());
    }

    @Test
    public void aRecreatedQuizKeepsOneFragmentAndItsBackButton() throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"idiom_answer\"}");
        ActivityController<IdiomAnswerActivity> controller =
                Robolectric.buildActivity(IdiomAnswerActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        controller.recreate();
        IdiomAnswerActivity quiz = controller.get();
        assertEquals(1, quiz.getSupportFragmentManager().getFragments().size());
        quiz.findViewById(R.id.finish_btn).performClick();
        assertTrue(quiz.isFinishing());
    }

    // ---- helpers

    private Activity open() throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"idiom_answer\"}");
        Activity quiz = startNext();
        assertTrue(quiz instanceof IdiomAnswerActivity);
        waitFor(() -> text(quiz, R.id.remain_time_tv).length() > 0);
        return quiz;
    }

    /** The subject on screen as the server's data file holds it, its answer included. */
    private static JSONObject subject(Activity quiz) throws Exception {
        ViewGroup topics = quiz.findViewById(R.id.topics_view);
        StringBuilder question = new StringBuilder();
        for (int i = 0; i < topics.getChildCount(); i++) {
            CharSequence cell = ((TextView) topics.getChildAt(i)).getText();
            question.append(cell.length() == 0 ? "_" : cell);
        }
        for (Object o : JSON.parseObject(ReplacementServer.readData("activities.json")).getJSONObject("idiom").getJSONArray("subjects")) {
            if (question.toString().equals(((JSONObject) o).getString("question"))) return (JSONObject) o;
        }
        throw new AssertionError("not a subject of the server: " + question);
    }

    /** Taps the subject's answer (or another option). */
    private static void tap(Activity quiz, boolean right) throws Exception {
        String answer = subject(quiz).getString("answer");
        GridView options = quiz.findViewById(R.id.chose_text_container);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            if (answer.equals(option.getText().toString()) == right) {
                option.performClick();
                return;
            }
        }
        throw new AssertionError("no option to tap");
    }

    /** Answers, waits for the server's judgement and returns the result dialog. */
    private static IdiomResultDialog answer(Activity quiz, boolean right) throws Exception {
        String before = text(quiz, R.id.remain_time_tv);
        tap(quiz, right);
        waitFor(() -> !before.equals(text(quiz, R.id.remain_time_tv)));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof IdiomResultDialog && dialog.isShowing()) return (IdiomResultDialog) dialog;
        }
        throw new AssertionError("no result dialog");
    }

    /**
     * Waits until the result's two interstitials ("88", "154") have loaded (the strategy depends on
     * them), then for the continue button (hidden for the result's showTime); taps it and lets its
     * strategy run.
     */
    private static void continueFrom(IdiomResultDialog result) throws Exception {
        Field interstitial = IdiomResultDialog.class.getDeclaredField("errInteractionShown");
        Field cadence = IdiomResultDialog.class.getDeclaredField("interaction2Shown");
        interstitial.setAccessible(true);
        cadence.setAccessible(true);
        waitFor(() -> {
            try {
                return interstitial.getBoolean(result) && cadence.getBoolean(result);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        View next = result.findViewById(R.id.continue_play_btn);
        idleFor(1500);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        idleFor(0);
    }

    /** Coins the server paid this user under a business type. */
    private int paid(int businessType) {
        int sum = 0;
        for (Coins.Detail detail : server.coins.details(user())) {
            if (detail.businessType == businessType) sum += detail.operateCoin;
        }
        return sum;
    }

    private int shows(String position) {
        return AdStatRoutes.counts(user(), position).getIntValue("show");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void reset(Class<?> singleton) throws Exception {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
