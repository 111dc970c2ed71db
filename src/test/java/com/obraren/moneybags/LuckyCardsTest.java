package com.obraren.moneybags;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.LuckReversalLotteryEvent;
import com.melsaro.sdk.LuckReversalManager;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.WheelController;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog;
import com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog2;
import com.obraren.sceneadsdk.jddFirstDialog.JddFirstDialog;
import com.obraren.sceneadsdk.luck_reversal.LuckyReversalActivity;
import com.obraren.sceneadsdk.luck_reversal.view.LuckReversalView;
import com.obraren.sceneadsdk.wheel.data.WheelDataBean;
import com.obraren.sceneadsdk.wheel.dialog.ExtraRedPacketDialog;
import com.obraren.sceneadsdk.wheel.dialog.ExtraRewardDialog;
import com.obraren.sceneadsdk.wheel.dialog.RedPacketDialog;
import com.obraren.sceneadsdk.wheel.dialog.WheelIdiomTipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lucky cards, the wheel dialogs, the winning dialogs and the JDD first dialog. */
public class LuckyCardsTest extends RewardsTestBase {

    private static final int BT_LUCK_CARD = 10060;
    private static final int BT_TURNTABLE = 10070;

    // ---------------------------------------------------------------- jobs

    @Test
    public void drawShowsTheServersAmountDoublesItAndRunsOut() throws Exception {
        LuckyReversalActivity page = openCards(0);
        TextView tip = page.findViewById(R.id.today_surplus_tip);
        assertEquals("今日剩余次数：10次", tip.getText().toString());

        Dialog play = draw(page);
        int coin = lastRecord(BT_LUCK_CARD).operateCoin;
        TextView amount = play.findViewById(R.id.sceneadsdk_silver_view);
        assertEquals(String.valueOf(coin), amount.getText().toString());
        assertEquals("今日剩余次数：9次", tip.getText().toString());

        TextView doubleButton = play.findViewById(R.id.sceneadsdk_silver_btn);
        waitFor(doubleButton::isShown);
        assertEquals("X3", ((TextView) play.findViewById(R.id.sceneadsdk_silver_btn_tag)).getText().toString());
        int before = balance();
        doubleButton.performClick();
        finishRewardVideo();
        waitFor(() -> "已翻倍".contentEquals(doubleButton.getText()));
        idleFor(1000);
        assertEquals(String.valueOf(coin * 3), amount.getText().toString());
        assertEquals(before + coin * 2, balance());
        play.findViewById(R.id.sceneadsdk_silver_close).performClick();
        assertFalse(play.isShowing());

        for (int i = 0; i < 9; i++) {
            draw(page).findViewById(R.id.sceneadsdk_silver_close).performClick();
        }
        assertEquals("今日剩余次数：0次", tip.getText().toString());
        tapCard(page);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WheelIdiomTipDialog);
    }

    @Test
    public void goldViewCardPaysOnlyWhenTheAdWasViewedTwentySeconds() throws Exception {
        LuckyReversalActivity page = openCards(100);
        Dialog play = tapCard(page);
        TextView gold = play.findViewById(R.id.sceneadsdk_gold_view);
        waitFor(gold::isShown);
        int coin = Integer.parseInt(gold.getText().toString());
        LuckReversalView card = parent(gold, LuckReversalView.class);
        int before = balance();

        // back after a short look at the ad: no reward, the card stays
        play.findViewById(R.id.sceneadsdk_install_btn).performClick();
        card.onWindowFocusChanged(true);
        idleFor(1000);
        assertEquals(before, balance());
        assertTrue(play.isShowing());

        // back after twenty seconds on the ad: the server pays the card and the winning dialog shows it
        play.findViewById(R.id.sceneadsdk_install_btn).performClick();
        setField(card, "adClickTime", System.currentTimeMillis() - 21000);
        card.onWindowFocusChanged(true);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(before + coin, balance());
        Intent winning = shadowOf(app).getNextStartedActivity();
        assertEquals(GeneralWinningDialog.class.getName(), winning.getComponent().getClassName());
        assertEquals(coin, JSON.parseObject(winning.getStringExtra("configString")).getIntValue("reward"));
        idleFor(600);
        assertFalse(play.isShowing());
    }

    @Test
    public void redPacketClaimsItsRewardAfterTheVideoAndShowsTheBalance() throws Exception {
        Activity host = host();
        RedPacketDialog dialog = new RedPacketDialog(host);
        dialog.show(300, "641");
        assertEquals("300", ((TextView) dialog.findViewById(R.id.reward_money)).getText().toString());
        dialog.findViewById(R.id.lottie_view).performClick();
        finishRewardVideo();

        Dialog result = waitForDialog(R.id.remain_money_tv);
        TextView balanceText = result.findViewById(R.id.remain_money_tv);
        waitFor(() -> balanceText.getText().toString().startsWith("现金豆余额:"));
        int coin = balance();
        assertTrue(coin >= 100 && coin <= 300);
        assertEquals(String.valueOf(coin), ((TextView) result.findViewById(R.id.reward_tv)).getText().toString());
        assertEquals("现金豆余额:" + coin, balanceText.getText().toString());

        result.findViewById(R.id.continue_btn).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void extraRewardDialogClaimsItsConfig() throws Exception {
        wheelDraws(5);
        int before = balance();
        ExtraRewardDialog dialog = new ExtraRewardDialog(host());
        dialog.setExtraData(extConfig(1, 5, "200"));
        dialog.show();
        assertEquals("200", ((TextView) dialog.findViewById(R.id.reward)).getText().toString());
        assertEquals("玩大抽奖达到5次", ((TextView) dialog.findViewById(R.id.play_times)).getText().toString());

        dialog.findViewById(R.id.get_reward_btn).performClick();
        finishRewardVideo();
        waitFor(() -> !dialog.isShowing());
        assertEquals(before + 200, balance());
    }

    @Test
    public void winningDialogShowsTheAmountAndItsDouble() throws Exception {
        wheelDraws(1);
        Coins.Detail won = lastRecord(BT_TURNTABLE);
        int before = balance();
        GeneralWinningDialog dialog = openWinningDialog("", won);
        TextView amount = dialog.findViewById(R.id.sceneAdSdk_ticker_view);
        idleFor(1000);
        assertEquals(String.valueOf(won.operateCoin), amount.getText().toString());

        TextView doubleButton = dialog.findViewById(R.id.sceneAdSd_double_btn);
        waitFor(doubleButton::isShown);
        doubleButton.performClick();
        finishRewardVideo();
        waitFor(() -> !doubleButton.isShown());
        idleFor(1000);
        assertEquals(String.valueOf(won.operateCoin * 2), amount.getText().toString());
        assertEquals(before + won.operateCoin, balance());
    }

    @Test
    public void jddFirstDialogShowsTheFirstSignCoins() throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"jddFirstDialog\"}");
        waitFor(() -> balance() == 100);
        Activity dialog = waitForActivity();
        assertTrue(dialog instanceof JddFirstDialog);
        idleFor(1000);
        assertEquals("100", ((TextView) dialog.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.jdd_award_time_tv)).getText().toString().startsWith("到账时间：20"));

        // the first check-in award is paid once: the second time nothing opens
        LaunchHelper.launch(app, "{\"type\":\"jddFirstDialog\"}");
        idleFor(1000);
        assertEquals(100, balance());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void aDrawTheServerRefusesClosesTheCardWithATip() throws Exception {
        LuckyReversalActivity page = openCards(0);
        // the day's draws are used up elsewhere (another page of the same user)
        for (int i = 0; i < 10; i++) {
            assertEquals(1, serverCall("/scenead_core_service/api/luckCoins/startLuck", "{\"cardType\":3}").getJSONObject("result").getIntValue("status"));
        }
        int before = balance();
        Dialog play = tapCard(page);
        waitFor(() -> !play.isShowing());
        assertEquals("翻牌失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(before, balance());
        assertEquals("今日剩余次数：10次", ((TextView) page.findViewById(R.id.today_surplus_tip)).getText().toString());
    }

    @Test
    public void goldInstallBonusIsPaidWithinTenMinutesOfTheAdClickOnly() throws Exception {
        LuckReversalManager manager = LuckReversalManager.getIns(app);
        int goldCardId = drawGoldInstallCard(manager);
        int before = balance();

        // the window is judged on the wall clock, which the looper's clock does not move: the click is set back
        manager.saveInstallADClickTime(goldCardId);
        setField(manager, "installAdClickTime", System.currentTimeMillis() - (10 * 60 * 1000 + 1000));
        manager.getInstallGoldReward();
        long end = new java.util.Date().getTime() + 500;
        waitFor(() -> new java.util.Date().getTime() > end);
        assertEquals(before, balance());

        manager.saveInstallADClickTime(goldCardId);
        setField(manager, "installAdClickTime", System.currentTimeMillis() - 60 * 1000);
        manager.getInstallGoldReward();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        int coin = balance() - before;
        assertEquals("恭喜成功获得金卡奖励" + coin + "现金豆", ShadowToast.getTextOfLatestToast());

        // paid once
        manager.saveInstallADClickTime(goldCardId);
        manager.getInstallGoldReward();
        idleFor(1000);
        assertEquals(before + coin, balance());
    }

    @Test
    public void aCoinRecordDoublesOnlyOnce() throws Exception {
        wheelDraws(1);
        Coins.Detail won = lastRecord(BT_TURNTABLE);
        doubleThroughWinningDialog(openWinningDialog("", won));
        int before = balance();

        GeneralWinningDialog again = openWinningDialog("", won);
        doubleThroughWinningDialog(again);
        waitFor(() -> "奖励已翻倍".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, balance());
        idleFor(1000);
        assertEquals(String.valueOf(won.operateCoin), ((TextView) again.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
    }

    @Test
    public void winningDialogVersionTwoKeepsItsButtonUnderTheAdOnScreenAndItLaunchesItsUrl() throws Exception {
        JSONObject config = new JSONObject();
        config.put("reward", 88);
        config.put("isShowMoreBtn", 1);
        config.put("moreBtnText", "去翻牌");
        config.put("moreBtnJumpType", 1);
        config.put("moreBtnJumpUrl", "{\"type\":\"luckReversal\"}");
        config.put("isShowAd", 1);
        config.put("flowPosition", "37");
        GeneralWinningDialog dialog = launchWinningDialog("\"version\":2,", config);
        assertTrue(dialog instanceof GeneralWinningDialog2);
        TextView more = dialog.findViewById(R.id.sceneAdSd_more_btn);
        assertEquals("去翻牌", more.getText().toString());
        assertFalse(dialog.findViewById(R.id.sceneAdSd_double_btn).isShown());
        ViewGroup ad = dialog.findViewById(R.id.xmSceneAdContainer);
        waitFor(() -> ad.getChildCount() > 0);
        idleFor(100);
        int[] at = new int[2];
        more.getLocationInWindow(at);
        assertTrue(at[1] + more.getHeight() <= dialog.getWindow().getDecorView().getHeight());

        more.performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(LuckyReversalActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void extraRewardIsRefusedBeforeEnoughDrawsAndTheExtraRedPacketClaimsItsId() throws Exception {
        wheelDraws(4);
        int before = balance();
        ExtraRewardDialog early = new ExtraRewardDialog(host());
        early.setExtraData(extConfig(1, 5, "200"));
        early.show();
        early.findViewById(R.id.get_reward_btn).performClick();
        finishRewardVideo();
        idleFor(1000);
        assertTrue(early.isShowing());
        assertEquals(before, balance());
        early.dismiss();

        wheelDraws(1);
        int drawn = balance();
        ExtraRedPacketDialog packet = new ExtraRedPacketDialog(host());
        packet.show(200, 1, "641");
        packet.findViewById(R.id.lottie_view).performClick();
        finishRewardVideo();
        Dialog result = waitForDialog(R.id.remain_money_tv);
        assertEquals("200", ((TextView) result.findViewById(R.id.reward_tv)).getText().toString());
        assertEquals("(≈0.02元)", ((TextView) result.findViewById(R.id.tv_exchange)).getText().toString());
        assertEquals(drawn + 200, balance());

        // a second claim of the same id is refused, and the server's word reaches the user
        ExtraRedPacketDialog again = new ExtraRedPacketDialog(host());
        again.show(200, 1, "641");
        again.findViewById(R.id.lottie_view).performClick();
        finishRewardVideo();
        waitFor(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(drawn + 200, balance());
    }

    @Test
    public void redPacketCloseButtonWaitsForTheServersSeconds() throws Exception {
        RedPacketDialog dialog = new RedPacketDialog(host());
        long start = new java.util.Date().getTime();
        dialog.show(300, "641");
        View close = dialog.findViewById(R.id.close_btn);
        waitFor(close::isShown);
        // the server says 5 s (the dialog's own default is 3 s); the timer runs on real time
        assertTrue(new java.util.Date().getTime() - start >= 4500);
    }

    @Test
    public void wheelAdClickAwardIsToastedUntilTheDailyLimit() throws Exception {
        WheelController wheel = WheelController.getIns(app);
        for (int i = 1; i <= 6; i++) {
            ShadowToast.reset();
            wheel.requestWheelClickAdReward();
            int clicks = i;
            waitFor(() -> server.coins.details(user()).size() == clicks);
            if (i <= 5) {
                waitFor(() -> ("恭喜点击广告获得20" + ProductHelper.getRewardUnit() + "奖励!").equals(ShadowToast.getTextOfLatestToast()));
            }
        }
        // the sixth click past the day's five is answered with nothing paid and no toast
        long end = new java.util.Date().getTime() + 500;
        waitFor(() -> new java.util.Date().getTime() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(100, balance());
    }

    // ---------------------------------------------------------------- helpers

    /** Draws a gold install card as the card view does once its app ad loaded: its id. */
    private static int drawGoldInstallCard(LuckReversalManager manager) {
        GoldCardId subscriber = new GoldCardId();
        EventBus.getDefault().register(subscriber);
        try {
            manager.getLuckReversalLotteryData(1);
            waitFor(() -> subscriber.id > 0);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        return subscriber.id;
    }

    public static class GoldCardId {
        int id;

        @Subscribe
        public void on(LuckReversalLotteryEvent event) {
            if (event.getData() != null) id = event.getData().getGoldCardId();
        }
    }

    private Activity waitForActivity() throws Exception {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return startNext();
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().visible().get();
    }

    private void wheelDraws(int times) {
        int records = server.coins.details(user()).size();
        for (int i = 0; i < times; i++) {
            WheelController.getIns(app).requestLotteryDarw();
            int expected = records + i + 1;
            waitFor(() -> server.coins.details(user()).size() == expected);
        }
    }

    private static WheelDataBean.ExtConfigs extConfig(int id, int draws, String reward) {
        WheelDataBean.ExtConfigs ext = new WheelDataBean.ExtConfigs();
        ext.setId(id);
        ext.setLessLotteryCount(draws);
        ext.setReward(reward);
        return ext;
    }

    private GeneralWinningDialog openWinningDialog(String version, Coins.Detail won) throws Exception {
        JSONObject config = new JSONObject();
        config.put("reward", won.operateCoin);
        config.put("isShowDoubleBtn", 1);
        config.put("position", "15");
        config.put("coinDetailId", won.id);
        config.put("coinDetailType", won.businessType);
        return launchWinningDialog(version, config);
    }

    private GeneralWinningDialog launchWinningDialog(String version, JSONObject config) throws Exception {
        LaunchHelper.launch(app, "{\"type\":\"generalDialog\",\"param\":{" + version + "\"config\":" + JSON.toJSONString(config.toJSONString()) + "}}");
        return (GeneralWinningDialog) startNext();
    }

    private static void doubleThroughWinningDialog(GeneralWinningDialog dialog) {
        TextView doubleButton = dialog.findViewById(R.id.sceneAdSd_double_btn);
        waitFor(doubleButton::isShown);
        doubleButton.performClick();
        finishRewardVideo();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    private Coins.Detail lastRecord(int businessType) {
        List<Coins.Detail> details = server.coins.details(user());
        for (int i = details.size() - 1; i >= 0; i--) {
            if (details.get(i).businessType == businessType) return details.get(i);
        }
        throw new AssertionError("no record of " + businessType);
    }

    private static <T> T parent(View view, Class<T> type) {
        for (Object v = view; v != null; v = ((View) v).getParent()) {
            if (type.isInstance(v)) return type.cast(v);
            if (!(((View) v).getParent() instanceof View)) break;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
