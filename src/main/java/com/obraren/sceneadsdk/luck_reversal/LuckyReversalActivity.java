/*
 * Runs a card-picking lottery screen with a bottom banner ad, a daily reward float view and a
 * rules dialog. onCreate wires the views, registers with EventBus and asks LuckReversalManager for
 * home data; the results come back as events on the main thread to handleHomeDataBack and
 * handleLotteryBack. Home data sets the remaining free count and the excitation data, and rule
 * type 2 switches to a session countdown driven by a Timer that requests home data again when it
 * reaches zero. Picking a card opens the play dialog only while the count is above zero, and
 * closing that dialog reloads the bottom ad.
 */
package com.obraren.sceneadsdk.luck_reversal;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.ExcitationHelper;
import com.melsaro.sdk.LuckReversalManager;
import com.melsaro.sdk.LuckReversalHomeEvent;
import com.melsaro.sdk.LuckReversalLotteryEvent;
import com.melsaro.sdk.LuckReversalPlayDialog;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.StatisticsManager;
import com.melsaro.sdk.TimeUtils;
import com.melsaro.sdk.ViewUtils;
import com.melsaro.sdk.DensityUtils;
import com.melsaro.sdk.ScreenUtils;
import org.greenrobot.eventbus.EventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;
import com.obraren.sceneadsdk.extra_reward.view.DayRewardFloatView;
import com.obraren.sceneadsdk.luck_reversal.data.LuckReversalHomeDataBean;
import com.obraren.sceneadsdk.luck_reversal.data.LuckReversalLotteryDataBean;
import com.obraren.sceneadsdk.luck_reversal.view.ChoseCardView;
import com.obraren.sceneadsdk.wheel.dialog.WheelIdiomTipDialog;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:幸运卡片
 */
public class LuckyReversalActivity extends com.obraren.sceneadsdk.base.BaseActivity implements View.OnClickListener {

    /**
     * Ad position id given to AdWorker for the bottom banner.
     */
    private static final String BOTTOM_AD_POSITION = "31";

    /**
     * Shown when a card is picked; handleLotteryBack passes each lottery success or failure to it.
     */
    private LuckReversalPlayDialog mPlayDialog;
    private TextView mTvSurplusTip;
    private RelativeLayout mRlChoseCardLayout;

    /**
     * Created and first loaded in initBottomAD, loaded again on each play dialog dismissal, and
     * released in onDestroy.
     */
    private AdWorker mBottomAdWorker;

    /**
     * 今日剩余免费中奖次数
     */
    private int mSurplusCount = -1;

    /**
     * 首页返回的数据
     */
    private LuckReversalHomeDataBean mHomeDataBean;

    /**
     * 时间碎片领取/签到需要使用的数据
     */
    private AdModuleExcitationBean mExcitationData;

    private DayRewardFloatView mDayRewardFloatView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 设置window背景图透明
        getWindow().setBackgroundDrawable(null);
        // The window background is made transparent before super.onCreate and setContentView run.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        ScreenUtils.setTranslate(LuckyReversalActivity.this);
        setContentView(R.layout.sceneadsdk_activity_lucky_reversal);

        ChoseCardView choseCardView = findViewById(R.id.choseCardView);
        findViewById(R.id.rule_btn).setOnClickListener(this);
        mPlayDialog = new LuckReversalPlayDialog(this);
        mRlChoseCardLayout = findViewById(R.id.chose_card_layout);

        // A count of zero or below, including the starting -1 before any home data arrives, shows
        // the tip dialog instead of the play dialog.
        choseCardView.setChoseItemClickListener((view, position) -> {
            if (mSurplusCount <= 0) {
                showIdiomTipDialog();
            } else {
                mPlayDialog.show(view);
            }
        });

        // Each dismissal reloads the bottom ad, so the banner is refreshed after every play.
        mPlayDialog.setOnDismissListener(dialog -> {
            if (mBottomAdWorker != null) {
                mBottomAdWorker.load();
            }
        });

        mTvSurplusTip = findViewById(R.id.today_surplus_tip);

        mDayRewardFloatView = findViewById(R.id.day_reward_container);

        // Registered before the home data request below, so the result events can reach the
        // subscriber methods.
        EventBus.getDefault().register(this);

        initBottomAD();

        SceneAdSdk.setStartFrom("幸运卡片");

        // 获取首页数据
        LuckReversalManager.getIns(getApplicationContext()).getLuckReversalHomeData();

        SceneAdSdk.registerInstallReceiver();

        StatisticsManager.getIns(this).doPageShowStatistics("幸运卡片");
    }

    private void showIdiomTipDialog() {
        WheelIdiomTipDialog wheelIdiomTipDialog = new WheelIdiomTipDialog(this);
        wheelIdiomTipDialog.show();
    }

    /**
     * Binds the bottom_ad_container to the ad params and loads at once; the listener puts the ad
     * into that container on load and hides it on close.
     */
    private void initBottomAD() {
        final AdParams adParams = new AdParams();
        final ViewGroup container = findViewById(R.id.bottom_ad_container);
        adParams.setBannerContainer(container);

        mBottomAdWorker = new AdWorker(this, BOTTOM_AD_POSITION, adParams, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                //渲染成功、请移除之前展示的View、再展示新获取到的广告View
                if (container != null && mBottomAdWorker != null) {
                    // Old views are removed first so the container only holds the newest banner.
                    container.removeAllViews();
                    mBottomAdWorker.show();
                    ViewUtils.show(container);
                }

                ViewGroup bannerContainer = adParams.getBannerContainer();
                if (bannerContainer != null) {
                    ViewUtils.show(bannerContainer);
                }
            }

            @Override
            public void onAdClosed() {
                ViewUtils.hide(container);
            }
        });
        mBottomAdWorker.load();
    }

    /**
     * START shows the loading dialog, SUCCESS applies the data, FAIL only hides the dialog; events
     * after destruction are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeDataBack(LuckReversalHomeEvent luckReversalHomeEvent) {
        if (luckReversalHomeEvent == null || isDestory()) {
            return;
        }
        switch (luckReversalHomeEvent.getWhat()) {
            case LuckReversalHomeEvent.START:
                showDialog();
                break;
            case LuckReversalHomeEvent.SUCCESS:
                mHomeDataBean = luckReversalHomeEvent.getData();
                // A null bean keeps the previous count, e.g. -1 stays -1, so picked cards still
                // open the tip dialog.
                mSurplusCount = mHomeDataBean != null ? mHomeDataBean.getSurplus() : mSurplusCount;
                // Rule type 2 moves the tip 25dp down, uses the alternate background and shows
                // countdown text; other rule types show the plain remaining-count tip.
                if (mHomeDataBean != null && mHomeDataBean.getRuleType() == 2) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvSurplusTip.getLayoutParams();
                    params.setMargins(0, DensityUtils.dip2px(25.0f), 0, 0);
                    mTvSurplusTip.setLayoutParams(params);
                    mRlChoseCardLayout.setBackgroundResource(R.drawable.sceneadsdk_lucky_reversal_chose_item_b_layout_bg);
                    showSessionTimeCountDown();
                } else {
                    mRlChoseCardLayout.setBackgroundResource(R.drawable.sceneadsdk_lucky_reversal_chose_item_layout_bg);
                    showSurplusTip();
                }
                // As with the count, a null bean keeps the previous excitation data, which the
                // back-press check also reads.
                mExcitationData = mHomeDataBean != null ? mHomeDataBean.getExcitation() : mExcitationData;

                if (mDayRewardFloatView != null) {
                    mDayRewardFloatView.setData(mExcitationData);
                }

                hideDialog();
                break;
            case LuckReversalHomeEvent.FAIL:
                hideDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLotteryBack(LuckReversalLotteryEvent luckReversalLotteryEvent) {
        if (luckReversalLotteryEvent == null || isDestory()) {
            return;
        }
        switch (luckReversalLotteryEvent.getWhat()) {
            case LuckReversalLotteryEvent.SUCCESS:
                LuckReversalLotteryDataBean lotteryDataBean = luckReversalLotteryEvent.getData();
                if (mPlayDialog != null) {
                    mPlayDialog.onLotterySuccess();
                }
                // The count is lowered locally after each win; in rule type 2 the countdown picks
                // up the new value on its next tick, so only other rule types refresh the tip
                // here.
                mSurplusCount--;
                if (mHomeDataBean != null && mHomeDataBean.getRuleType() != 2) {
                    showSurplusTip();
                }
                if (lotteryDataBean != null) {
                    // Replaces the excitation data used by the float view and by onBackPressed.
                    mExcitationData = lotteryDataBean.getExcitation();
                    //更新红包和碎片
                    if (mDayRewardFloatView != null) {
                        mDayRewardFloatView.setData(mExcitationData);
                    }

                }
                break;
            case LuckReversalLotteryEvent.FAIL:
                if (mPlayDialog != null) {
                    mPlayDialog.onLotteryFail();
                }
                break;
        }
    }

    private void showSurplusTip() {
        String format = getResources().getString(R.string.sceneadsdk_today_surplus_tip);
        // Negative counts are shown as 0.
        mTvSurplusTip.setText(String.format(format, mSurplusCount > 0 ? mSurplusCount : 0));
    }

    private void showSurplusTipAndCountTime(int countDownTime) {
        String countTimeStr = TimeUtils.getRemainTimeText(countDownTime);
        // With a count above zero the label reads "本场结束", otherwise "距离下场"; e.g. count 3 and time
        // text T gives "本场结束：T 今日剩余次数：3次".
        String tip = mSurplusCount > 0 ? "本场结束" : "距离下场";
        tip = String.format(Locale.CHINA, "%s：%s", tip, countTimeStr);
        mTvSurplusTip.setText(String.format("%s 今日剩余次数：%d次", tip, mSurplusCount > 0 ? mSurplusCount : 0));
    }

    /**
     * Seconds value from the last applied home data, compared against each new response.
     */
    private int mCountDownSecConfig;
    /**
     * Remaining milliseconds; written by the timer thread and by showSessionTimeCountDown.
     */
    private int mCountDownTime;

    /**
     * Only reached from a home SUCCESS of rule type 2 with a non-null bean; later calls only reset
     * the remaining time, which the already running task reads.
     */
    public void showSessionTimeCountDown() {
        if (isDestory()) {
            return;
        }
        // A changed countdown value, or a finished count, restarts the count, e.g. 90 seconds
        // gives 90000 ms. A home response with the same value leaves a running count alone.
        if (mHomeDataBean.getCountDownSecond() != mCountDownSecConfig
                || (mCountDownTime <= 0 && mCountDownSecConfig > 0)) {
            mCountDownSecConfig = mHomeDataBean.getCountDownSecond();
            mCountDownTime = mCountDownSecConfig * 1000;
            //避免重复调用，多次调用，只走一次
            if (mTimer == null) {
                mTimer = new Timer();
                // First tick runs at once, then every 1000 ms.
                mTimer.schedule(getCountDownTimeTask(), 0, 1000);
            }
        }
    }

    private Timer mTimer;
    private TimerTask mSessionCountDownTask;

    /**
     * The task is cached, so repeated calls return the same instance.
     */
    private TimerTask getCountDownTimeTask() {
        if (mSessionCountDownTask == null) {
            mSessionCountDownTask = new TimerTask() {
                @Override
                public void run() {
                    //activity销毁之后不再执行
                    if (isDestory()) {
                        return;
                    }
                    //每次减去1000毫秒；即：减一秒
                    mCountDownTime = mCountDownTime - 1000;
                    if (mCountDownTime <= 0) {
                        //倒计时结束，获取数据
                        LuckReversalManager.getIns(getApplicationContext()).getLuckReversalHomeData();
                        mCountDownTime = 0;
                    }
                    //渲染倒计时时间
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSurplusTipAndCountTime(mCountDownTime);
                        }
                    });
                }
            };
        }
        return mSessionCountDownTask;
    }

    /**
     * Releases the ad worker, play dialog and float view, cancels the timer and unregisters from
     * EventBus so no further events reach this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBottomAdWorker != null) {
            mBottomAdWorker.destroy();
        }
        if (mPlayDialog != null) {
            mPlayDialog.destroy();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mDayRewardFloatView != null) {
            mDayRewardFloatView.destroy();
            mDayRewardFloatView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        //判断是否拦截退出
        if (ExcitationHelper.Intercept(LuckyReversalActivity.this, mExcitationData)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rule_btn) {
            // Rule type 2 adds a fifth item from the rule details; other types end the text with
            // "。". The APP_NAME placeholder is replaced afterwards.
            String message = String.format("%s%s",
                    "1.用户参与本活动，即表示用户已经理解并同意活动规则，每位用户需严格遵守活动规定，" +
                            "并完成活动任务后才能获得奖励，若发现作弊行为，则扣除奖励；\n" +
                            "2.参与活动即有机会获得奖励，本活动为概率中奖，已经抽奖次数次日清零重新计算；\n" +
                            "3.部分奖励需要用户按照要求完成才能领取，为完成要求，奖励不进行发放；\n" +
                            "4.在法律许可范围内，活动最终解释权归APP_NAME所有",
                    mHomeDataBean != null && mHomeDataBean.getRuleType() == 2
                            ? String.format("。\n5.%s", mHomeDataBean.getRuleDetails()) : "。");

            message = ProductHelper.replaceAppName(getApplicationContext(), message);
            new AlertDialog.Builder(this)
                    .setTitle("活动规则")
                    .setMessage(message)
                    .setCancelable(true)
                    .setNegativeButton("确认", null)
                    .create()
                    .show();
        }
        // Reports every click to the analytics helper, not only rule button clicks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
