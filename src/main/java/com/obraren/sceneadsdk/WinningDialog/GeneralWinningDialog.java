package com.obraren.sceneadsdk.WinningDialog;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.StatisticsManager;
import com.melsaro.sdk.ToastUtils3;
import com.melsaro.sdk.ViewUtils;
import com.melsaro.sdk.WheelController;
import com.melsaro.sdk.WheelEvent;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.view.ticker.TickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * The general "you won coins" dialog (an Activity): the amount rolls up; with a double position
 * its reward ad doubles the coin detail on the server and the amount shows twice; the "more" button
 * closes (jump type -1) or opens moreBtnJumpUrl; a flow ad shows under it when asked for.
 * Config: extra "configString" (JSON) or "configJsonObject" (the bean).
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    public static final String CONFIG_JSON_OBJECT = "configJsonObject";
    public static final String CONFIG_STRING = "configString";

    private static final String TAG = "GeneralWinningDialog";

    protected GeneralWinningDialogBean mConfig;

    private TickerView mTickerView;
    private TextView mDoubleBtn;
    private View mAdLayout;

    private AdWorker mDoubleAdWorker;
    private boolean mDoubleAdLoaded;
    private boolean mDoubled;
    private AdWorker mFlowAdWorker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        mConfig = readConfig(getIntent());
        if (mConfig == null) {
            ToastUtils3.makeText(this, "没有配置参数...", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        mTickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        try {
            mTickerView.setTypeface(Typeface.createFromAsset(getAssets(), "font/DIN Alternate Bold.ttf"));
        } catch (Exception e) {
        }
        mDoubleBtn = findViewById(R.id.sceneAdSd_double_btn);
        mDoubleBtn.setOnClickListener(this);
        TextView moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        findViewById(R.id.iv_dialog_close_btn).setOnClickListener(this);
        mAdLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        EventBus.getDefault().register(this);

        // 金额从0跳到奖励值
        String reward = String.valueOf(mConfig.getReward());
        mTickerView.setText(String.format("%0" + reward.length() + "d", 0), false);
        mTickerView.setText(reward);

        TextView unit = findViewById(R.id.general_winning_unit1);
        if (mConfig.getRewardUnit() != null) {
            unit.setText(mConfig.getRewardUnit());
        } else {
            ProductHelper.replaceRewardUnit(unit);
        }

        TextView fromTitle = findViewById(R.id.sceneadsdk_from_title);
        if (!TextUtils.isEmpty(mConfig.getFromTitle())) {
            fromTitle.setText(mConfig.getFromTitle());
        }

        if (mConfig.getIsShowMoreBtn() == 1) {
            moreBtn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mConfig.getMoreBtnText())) {
                moreBtn.setText(mConfig.getMoreBtnText());
            }
        } else {
            moreBtn.setVisibility(View.GONE);
        }

        ViewUtils.hide(mDoubleBtn);
        initDoubleAdWorker();
        initFlowAdWorker();

        View coinRain = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        Animation rain = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_coin_rain_anim);
        coinRain.startAnimation(rain);

        if (!TextUtils.isEmpty(mConfig.getWindowName())) {
            StatisticsManager.getIns(getApplicationContext()).doPopWindowName(mConfig.getWindowName());
        }
    }

    protected int getLayoutId() {
        return R.layout.sceneadsdk_general_winning_dialog;
    }

    private static GeneralWinningDialogBean readConfig(Intent intent) {
        if (intent == null) {
            return null;
        }
        String configString = intent.getStringExtra(CONFIG_STRING);
        if (configString != null) {
            try {
                return JSON.parseObject(configString, GeneralWinningDialogBean.class);
            } catch (Exception e) {
                return null;
            }
        }
        Object bean = intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        return bean instanceof GeneralWinningDialogBean ? (GeneralWinningDialogBean) bean : null;
    }

    private void initDoubleAdWorker() {
        if (mConfig.getIsShowDoubleBtn() != 1 || TextUtils.isEmpty(mConfig.getPosition())) {
            return;
        }
        mDoubleAdWorker = new AdWorker(this, mConfig.getPosition(), null, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                mDoubleAdLoaded = true;
                if (!mDoubled) {
                    mDoubleBtn.setText("立即翻倍");
                    ViewUtils.show(mDoubleBtn);
                }
            }

            @Override
            public void onRewardFinish() {
                // 看完视频，服务端翻倍这笔奖励
                showDialog();
                WheelController.getIns(getApplicationContext()).requestWheelCoinDouble(
                        mConfig.getCoinDetailId(), mConfig.getBusinessType(), mConfig.getCoinDetailType());
            }
        });
        mDoubleAdWorker.load();
    }

    private void initFlowAdWorker() {
        if (mConfig.getIsShowAd() != 1 || TextUtils.isEmpty(mConfig.getFlowPosition())) {
            ViewUtils.hide(mAdLayout);
            return;
        }
        AdParams adParams = new AdParams();
        adParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
        mFlowAdWorker = new AdWorker(this, mConfig.getFlowPosition(), adParams, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                if (mFlowAdWorker != null) {
                    ViewUtils.show(mAdLayout);
                    mFlowAdWorker.show();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                ViewUtils.hide(mAdLayout);
            }

            @Override
            public void onAdClicked() {
                clickStatistics("点击广告");
            }

            @Override
            public void onAdClosed() {
                ViewUtils.hide(mAdLayout);
            }
        });
        mFlowAdWorker.load();
    }

    /**
     * The double request's answer (WheelController posts it for every caller).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWheelEvent(WheelEvent event) {
        if (event == null || isFinishing()) {
            return;
        }
        if (event.getWhat() == WheelEvent.WHAT_POST_WHEEL_COIN_DOUBLE_SUCCESS) {
            hideDialog();
            mDoubled = true;
            ViewUtils.hide(mDoubleBtn);
            mTickerView.setText(String.valueOf(mConfig.getReward() * 2));
        } else if (event.getWhat() == WheelEvent.WHAT_POST_WHEEL_COIN_DOUBLE_ERROR) {
            hideDialog();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sceneAdSd_double_btn) {
            clickStatistics("点击翻倍");
            if (mDoubleAdWorker == null || !mDoubleAdLoaded) {
                ToastUtils3.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            } else {
                mDoubleAdWorker.show();
            }
        } else if (id == R.id.sceneAdSd_more_btn) {
            clickStatistics(mConfig.getMoreBtnText());
            if (mConfig.getMoreBtnJumpType() != -1 && !TextUtils.isEmpty(mConfig.getMoreBtnJumpUrl())) {
                LaunchHelper.launch(this, mConfig.getMoreBtnJumpUrl());
            }
            finish();
        } else if (id == R.id.iv_dialog_close_btn) {
            clickStatistics("点X关闭");
            finish();
        }
    }

    private void clickStatistics(String event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cd_event", event);
        map.put("coin_count", String.valueOf(mConfig.getReward()));
        map.put("coin_from", mConfig.getCoinFrom());
        map.put("coin_page", mConfig.getFromTitle());
        StatisticsManager.getIns(this).doStatistics("coin_dialog_event", map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 只能通过按钮关闭
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mDoubleAdWorker != null) {
            mDoubleAdWorker.destroy();
            mDoubleAdWorker = null;
        }
        if (mFlowAdWorker != null) {
            mFlowAdWorker.destroy();
            mFlowAdWorker = null;
        }
    }
}
