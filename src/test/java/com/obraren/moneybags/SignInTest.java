package com.obraren.moneybags;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsaro.sdk.LaunchHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.extra_reward.view.DayRewardExitTipDialog;
import com.obraren.sceneadsdk.extra_reward.view.reward_dialog.DayRewardDialog;
import com.obraren.sceneadsdk.idiom_answer.IdiomAnswerActivity;
import com.obraren.sceneadsdk.luck_reversal.LuckyReversalActivity;
import com.obraren.sceneadsdk.signInDialog.SignInDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in dialog and the daily extra reward. */
public class SignInTest extends RewardsTestBase {

    // ---------------------------------------------------------------- jobs

    @Test
    public void signInDialogShowsTheStreakAndCountsDownItsButton() throws Exception {
        JSONObject config = signIn();
        SignInDialog dialog = openSignIn(config);
        assertTrue(dialog.findViewById(R.id.sceneadsdk_signIn).isShown());
        assertFalse(dialog.findViewById(R.id.sceneadsdk_signIn_3count).isShown());
        assertEquals("已签1天 连续签7天得5元", text(dialog, R.id.sceneadsdk_signInTxt));
        assertEquals(Color.WHITE, ((TextView) dialog.findViewById(R.id.sign_point1)).getCurrentTextColor());
        assertEquals(Color.parseColor("#C6A854"), ((TextView) dialog.findViewById(R.id.sign_point2)).getCurrentTextColor());
        idleFor(1000);
        assertEquals(String.valueOf(config.getIntValue("reward")), text(dialog, R.id.sceneAdSdk_ticker_view));

        TextView more = dialog.findViewById(R.id.sceneAdSd_more_btn);
        waitFor(() -> "2s".contentEquals(more.getText()));
        more.performClick();
        assertFalse(dialog.isFinishing());
        waitFor(() -> "我知道了".contentEquals(more.getText()));
    }

    @Test
    public void doubleThroughTheRewardAdDoublesTheShownReward() throws Exception {
        JSONObject config = signIn();
        int reward = config.getIntValue("reward");
        SignInDialog dialog = openSignIn(config);
        int before = balance();

        View doubleButton = dialog.findViewById(R.id.sceneAdSd_double_btn);
        waitFor(doubleButton::isShown);
        doubleButton.performClick();
        finishRewardVideo();
        assertFalse(doubleButton.isShown());
        waitFor(() -> balance() == before + reward);
        waitFor(() -> text(dialog, R.id.sceneAdSdk_ticker_view).equals(String.valueOf(reward * 2)));
    }

    @Test
    public void jddThreeTimesVideoBonusAddsItsCoins() throws Exception {
        SignInDialog dialog = openSignIn("qzxSignInDialog", JSON.parseObject("{\"reward\":100,\"sign3WithCount\":\"2\"}"));
        assertTrue(dialog.findViewById(R.id.sceneadsdk_signIn_3count).isShown());
        assertFalse(dialog.findViewById(R.id.sceneadsdk_signIn).isShown());
        assertEquals("已签到2次，24小时内签到3次得5元红包", text(dialog, R.id.sceneadsdk_signInTxt));
        TextView video = dialog.findViewById(R.id.sceneAdSd_video_ad_btn);
        assertEquals("看视频领500现金豆", video.getText().toString());

        waitForAd(dialog, "hasOnVideoAdLoaded");
        video.performClick();
        finishRewardVideo();
        assertFalse(video.isShown());
        waitFor(() -> text(dialog, R.id.sceneAdSdk_ticker_view).equals("600"));
        assertEquals(500, balance());
    }

    @Test
    public void signInLaunchedWithoutAConfigJustCloses() throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"signInDialog\",\"param\":{}}");
        assertTrue(startNext().isFinishing());
    }

    @Test
    public void closeAdFollowsTheConfig() throws Exception {
        // the rule's config shows the close ad: the dialog hides and closes with the ad
        SignInDialog dialog = openSignIn(signIn());
        waitForAd(dialog, "mCloseDialogHasOnLoad");
        View more = dialog.findViewById(R.id.sceneAdSd_more_btn);
        waitFor(() -> "我知道了".contentEquals(((TextView) more).getText()));
        more.performClick();
        waitFor(() -> dialog.findViewById(R.id.sceneadsdk_generalWinningDialogContent).getVisibility() == View.INVISIBLE);
        assertFalse(dialog.isFinishing());
        Dialog ad = ShadowDialog.getLatestDialog();
        idleFor(4000);
        ad.findViewById(R.id.close_btn).performClick();
        assertTrue(dialog.isFinishing());

        // once the rule's guide reward was taken today the config hides it: the dialog just closes
        serverCall("/scenead_core_service/api/adGuide/award?ruleId=3&addCoin=10", "{}");
        SignInDialog again = openSignIn(JSON.parseObject("{\"reward\":100,\"signDay\":1}"));
        waitForAd(again, "mCloseDialogHasOnLoad");
        View againMore = again.findViewById(R.id.sceneAdSd_more_btn);
        waitFor(() -> "我知道了".contentEquals(((TextView) againMore).getText()));
        againMore.performClick();
        waitFor(again::isFinishing);
        assertEquals(View.VISIBLE, again.findViewById(R.id.sceneadsdk_generalWinningDialogContent).getVisibility());
    }

    @Test
    public void dailyExtraRewardShowsProgressAndItsRecommendationLaunches() throws Exception {
        LuckyReversalActivity page = openCards(0);
        TextView badge = page.findViewById(R.id.day_reward_float_text);
        assertEquals("每日幸运卡片奖励\n0/200", badge.getText().toString());
        ((View) badge.getParent()).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DayRewardDialog);
        assertEquals("剩余次数：5次", text(progress, R.id.remaing_time_tv));
        progress.findViewById(R.id.close_btn).performClick();

        for (int i = 1; i <= 4; i++) {
            draw(page).findViewById(R.id.sceneadsdk_silver_close).performClick();
        }
        assertEquals("每日幸运卡片奖励\n160/200", badge.getText().toString());
        draw(page);
        assertEquals("每日幸运卡片奖励\n200/200", badge.getText().toString());
        Dialog complete = waitForDialog(R.id.earn_more_btn);
        assertEquals("今天已领完200现金豆", text(complete, R.id.total_award_coin_tv));
        waitFor(() -> AdEnginesTest.showsPicture(complete.findViewById(R.id.banner)));

        complete.findViewById(R.id.earn_more_btn).performClick();
        assertTrue(page.isFinishing());
        assertEquals(IdiomAnswerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void threeCountAtThreeToastsTheBonusAndLeadsToTheRedPacket() throws Exception {
        SignInDialog dialog = openSignIn(JSON.parseObject("{\"reward\":100,\"sign3WithCount\":\"3\"}"));
        TextView more = dialog.findViewById(R.id.sceneAdSd_more_btn);
        assertEquals("查看我的现金红包", more.getText().toString());
        waitForAd(dialog, "hasOnVideoAdLoaded");
        dialog.findViewById(R.id.sceneAdSd_video_ad_btn).performClick();
        finishRewardVideo();
        waitFor(() -> "恭喜获得500现金豆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", text(dialog, R.id.sceneAdSdk_ticker_view));

        more.performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
    }

    @Test
    public void jddVideoBonusIsPaidOnceADay() throws Exception {
        serverCall("/scenead_core_service/api/signIn/jddThreeTimesAward", "{}");
        SignInDialog dialog = openSignIn(JSON.parseObject("{\"reward\":100,\"sign3WithCount\":\"1\"}"));
        waitForAd(dialog, "hasOnVideoAdLoaded");
        dialog.findViewById(R.id.sceneAdSd_video_ad_btn).performClick();
        finishRewardVideo();
        waitFor(() -> "暂无资格".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(1000);
        assertEquals("100", text(dialog, R.id.sceneAdSdk_ticker_view));
        assertEquals(500, balance());
    }

    @Test
    public void doubleWithoutTodaysSignInIsRefused() throws Exception {
        SignInDialog dialog = openSignIn(JSON.parseObject("{\"reward\":100,\"signDay\":2,\"isShowDoubleBtn\":1}"));
        View doubleButton = dialog.findViewById(R.id.sceneAdSd_double_btn);
        waitFor(doubleButton::isShown);
        doubleButton.performClick();
        finishRewardVideo();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> "今日还未签到".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !loading.isShowing());
        assertEquals("100", text(dialog, R.id.sceneAdSdk_ticker_view));
        assertEquals(0, balance());
    }

    @Test
    public void leavingWithTheRewardIncompleteShowsTheExitTipOnce() throws Exception {
        LuckyReversalActivity page = openCards(0);
        page.onBackPressed();
        assertFalse(page.isFinishing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof DayRewardExitTipDialog);
        assertEquals("今日还可翻牌5次", text(tip, R.id.my_coin));
        assertEquals("再得200奖励", text(tip, R.id.today_reward));
        waitFor(() -> AdEnginesTest.showsPicture(tip.findViewById(R.id.rec_img)));

        tip.findViewById(R.id.close_btn).performClick();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in today as the web page does: the server's answer is the dialog's config. */
    private JSONObject signIn() throws Exception {
        JSONObject reply = serverCall("/scenead_core_service/api/signIn", "{}");
        assertEquals(1, reply.getJSONObject("result").getIntValue("status"));
        return reply.getJSONObject("data");
    }

    private SignInDialog openSignIn(JSONObject config) throws Exception {
        return openSignIn("signInDialog", config);
    }

    private SignInDialog openSignIn(String type, JSONObject config) throws Exception {
        JSONObject launch = new JSONObject();
        launch.put("type", type);
        JSONObject param = new JSONObject();
        param.put("config", config.toJSONString());
        launch.put("param", param);
        LaunchHelper.launch(app, launch.toJSONString());
        return (SignInDialog) startNext();
    }

    /** Waits for the dialog's ad whose onAdLoaded sets the given flag: a tap before it only toasts that no ad is there. */
    private static void waitForAd(SignInDialog dialog, String loadedFlag) {
        waitFor(() -> ReflectionHelpers.<Boolean>getField(dialog, loadedFlag));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
