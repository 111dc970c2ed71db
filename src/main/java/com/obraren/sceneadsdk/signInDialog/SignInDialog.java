/*
 * Shows a sign-in reward dialog as an activity. At startup it picks either a seven-day progress
 * view or a one-to-three count view, based on the configuration bean passed in the intent.
 * onCreate reads that config, fills the views, then creates up to four ad workers (double reward,
 * feed, close and video); each loads at once and reports through listener callbacks that toggle
 * buttons or layouts. Reward results and close decisions come back as EventBus events handled on
 * the main thread, which update the ticker amount or finish the screen. The count parsed into
 * mSignCount fixes the mode for the whole lifetime, and the EventBus registration made in onCreate
 * is paired with unregistration in onDestroy.
 */
package com.obraren.sceneadsdk.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.LaunchHelper;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.QzxStatisticsManager;
import com.melsaro.sdk.SignInDataManager;
import com.melsaro.sdk.SignInEvent;
import com.melsaro.sdk.JddAwardEvent;
import com.melsaro.sdk.CloseAdEvent;
import com.melsaro.sdk.StatisticsManager;
import com.melsaro.sdk.ToastUtils3;
import org.greenrobot.eventbus.EventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.signInDialog.data.SignInDialogBean;
import com.obraren.sceneadsdk.signInDialog.data.SignInJddAwardBean;
import com.obraren.sceneadsdk.view.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Keys for the intent extras read in initConfigFile; a JSON string under CONFIG_STRING takes
     * priority over a serializable bean under CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG = "config";
    public static final String CONFIG_JSON_OBJECT = "configJsonObject";
    public static final String CONFIG_STRING = "configString";

    //视频广告的点位
    private static final String VIDEO_POSITION = "107";
    private static final String DOUBLE_POSITION = "15";
    private static final String CLOSE_POSITION = "14";
    //信息流广告的点位
    private static final String FLOW_POSITION = "17";
    private Context mContext;

    private RelativeLayout mDialogContent;
    //金额跳动
    private TickerView mTickerView;
    //双倍奖励
    private TextView mDoubleTv;
    private ImageView mHeadImage;
    //更多赚钱
    private Button mMoreBtn;
    private LinearLayout mAdLayout;
    //倒币雨
    private View mCoinRainIV;
    //倒数关闭时间
    private int mCloseDeleyTime = 0;
    private SignInDialogBean mSignInDialogConfig;
    private Timer mTimer;
    private Handler mHandle;

    /**
     * Created only in seven-day mode when the config allows doubling; otherwise it stays null and
     * a click on the double button only shows the no-ad toast.
     */
    private AdWorker mDoubleAdWorker;
    private AdWorker mCloseDialogAdworker;
    /**
     * Set once the close-dialog ad has loaded; the close paths use it to choose between requesting
     * the close ad and finishing at once.
     */
    private boolean mCloseDialogHasOnLoad;

    private AdWorker mFlowAdworker;

    /**
     * Index 0 is a placeholder so that day i maps to signPoint[i]; entries 1 to 6 are text points
     * filled in a loop, while entry 7 is looked up separately as the gift image.
     */
    private int[] signPoint={0, R.id.sign_point1,R.id.sign_point2,R.id.sign_point3,R.id.sign_point4,
    R.id.sign_point5,R.id.sign_point6,R.id.sign_point7};
    /**
     * True after the double-reward ad loads; onClick checks it before calling show on that worker.
     */
    private boolean hasOnAdLoaded;
    private static final String TAG = "SignInDialog";
    //三日签到点位
    private int[] sign3CountPoint = new int[]{R.id.tv_sign_3count_point1,R.id.tv_sign_3count_point2};
    private TextView mVideoAdBtn;
    private AdWorker mVideoAdWorker;
    private boolean hasOnVideoAdLoaded;
    /**
     * Parsed from the config's three-count field; a value of 1 to 3 selects the three-count mode
     * everywhere, and any other value, or a failed parse, leaves the seven-day mode.
     */
    private int mSignCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before initConfigFile and showViewFromConfig run, because those fill
        // them from the config.
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        hasOnAdLoaded = false;
        mCloseDialogHasOnLoad = false;
        mContext = this;
        mDialogContent = findViewById(R.id.sceneadsdk_generalWinningDialogContent);

        mTickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        //设置字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/DIN Alternate Bold.ttf");
        mTickerView.setTypeface(typeface);

        mHeadImage = findViewById(R.id.sceneadsdk_headImage);
        mDoubleTv = findViewById(R.id.sceneAdSd_double_btn);
        mDoubleTv.setOnClickListener(this);
        mMoreBtn = findViewById(R.id.sceneAdSd_more_btn);
        mMoreBtn.setOnClickListener(this);
        mVideoAdBtn = findViewById(R.id.sceneAdSd_video_ad_btn);
        mVideoAdBtn.setOnClickListener(this);
        mAdLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        mCoinRainIV = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        //注册EventBus
        EventBus.getDefault().register(this);

        // Order matters: the config and mSignCount must exist before the view is built and before
        // initDoubleAdWorker decides whether to create its worker; if the config is missing,
        // showViewFromConfig calls finish but the remaining init calls still run.
        initConfigFile();
        showViewFromConfig();
        initDoubleAdWorker();
        initflowAdworker();
        initCloseDialogAdworker();
        initVideoAdWorker();
        qzxClick("pop_show");
    }

    //初始化视频广告
    private void initVideoAdWorker() {
        // The null guard makes a second call a no-op, so the worker is created and loaded at most
        // once per activity.
        if(mVideoAdWorker != null)
            return;
        mVideoAdWorker = new AdWorker(this, VIDEO_POSITION, null, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                hasOnVideoAdLoaded = true;
            }

            // Listener callbacks can arrive off the main thread, so the button is hidden through
            // runOnUiThread; the award request itself is not tied to the UI thread.
            @Override
            public void onRewardFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //视频看完后需要隐藏按钮
                        mVideoAdBtn.setVisibility(View.GONE);
                    }
                });
                // Its result is expected back through EventBus; showJddAward updates the ticker or
                // shows a toast when it arrives.
                SignInDataManager.getIns(mContext).postJddSignInThreeTimesAward();
            }
        });
        mVideoAdWorker.load();
    }

    /**
     * Starts a one-second countdown on the "more" button that blocks closing until it reaches
     * zero, e.g. 4 is decremented to 3 on the first run at delay 0, giving "3s", "2s", "1s", then
     * the final label about three seconds in.
     */
    private void createBtnCountDown() {
        mCloseDeleyTime = 4;
        mTimer = new Timer();
        mHandle = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The counter is decremented on the timer thread, but the button is touched only
                // inside the Handler post, which runs on the thread that created mHandle in
                // createBtnCountDown.
                mCloseDeleyTime--;
                mHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseDeleyTime <= 0) {
                            mMoreBtn.setText("我知道了");
                            if(mTimer != null) {
                                // Cancelling stops further ticks, so the counter does not keep
                                // going below zero and the label is set only once.
                                mTimer.cancel();
                            }
                        } else {
                            mMoreBtn.setText(mCloseDeleyTime+"s");
                        }
                    }
                });
            }
        };

        mTimer.schedule(task, 0, 1000);
    }

    //初始化关闭弹窗广告
    private void initCloseDialogAdworker() {
        if(mCloseDialogAdworker != null)
            return;
        // Loaded early so it is ready when the user closes; onAdClosed finishes the activity, so
        // after this ad is shown it becomes the exit path.
        mCloseDialogAdworker = new AdWorker(this, CLOSE_POSITION, null, new EmptyAdListener(){
            @Override
            public void onAdLoaded() {
                mCloseDialogHasOnLoad = true;
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        mCloseDialogAdworker.load();
    }

    //初始化信息流广告
    private void initflowAdworker() {
        if(mFlowAdworker != null)
            return;
        AdParams adParams = new AdParams();
        // The feed ad renders into this container, so the ad's views live inside the dialog layout
        // rather than in a separate window.
        adParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
        mFlowAdworker = new AdWorker(this, FLOW_POSITION, adParams, new EmptyAdListener(){
            @Override
            public void onAdLoaded() {
                // The null check covers a load callback that arrives after onDestroy has cleared
                // the worker.
                if(mFlowAdworker != null) {
                    mFlowAdworker.show();
                    openFlowAdAnimation();
                    Log.i(TAG, "onAdLoaded");
                }

            }

            @Override
            public void onAdFailed(String s) {
                Log.i(TAG, "onAdFailed " + s);
                // Failure, show failure and close all collapse the ad area the same way, so the
                // dialog never keeps an empty ad slot.
                setShowAd(0);
            }

            @Override
            public void onAdClicked() {
                selfClickStatistics("点击广告");
                Log.i(TAG, "onAdClicked");
            }

            @Override
            public void onAdShowed() {
                Log.i(TAG, "onAdShowed");
            }

            @Override
            public void onAdShowFailed() {
                Log.i(TAG, "onAdShowFailed");
                setShowAd(0);
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdClosed");
                setShowAd(0);
            }
        });
        mFlowAdworker.load();
    }

    //初始化翻倍广告
    private void initDoubleAdWorker() {
        // Three-count mode has no doubling, so no double-reward worker is created there and
        // setDoubleBtn also returns early.
        if(checkLoading3CountSign())
            return;
        if(mDoubleAdWorker != null || mSignInDialogConfig == null || !mSignInDialogConfig.showDouble())
            return;
        mDoubleAdWorker = new AdWorker(this, DOUBLE_POSITION, null, new EmptyAdListener(){

            // The double button stays hidden until an ad is actually available, so a visible
            // button means show can be called.
            @Override
            public void onAdLoaded() {
                hasOnAdLoaded = true;
                setDoubleBtn(1);
                Log.i(TAG, "onAdLoaded");
            }

            // Hides the button so the reward cannot be doubled twice, shows the base activity's
            // dialog and posts the double request; handleEvent later hides that dialog and updates
            // the amount.
            @Override
            public void onRewardFinish() {
                Log.i(TAG, "onRewardFinish");
                setDoubleBtn(0);
                ((BaseActivity)mContext).showDialog();
                SignInDataManager.getIns(mContext).postDouble();
            }
        });
        mDoubleAdWorker.load();
    }

    //初始化配置文件
    private void initConfigFile() {
        Intent intent = getIntent();
        // The JSON string extra wins when both are present; with neither, only a toast is shown
        // and the config stays null.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            mSignInDialogConfig = JSON.parseObject(intent.getStringExtra(CONFIG_STRING)
                    , SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            mSignInDialogConfig = (SignInDialogBean)intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        }else {
            ToastUtils3.makeText(this, "没有配置参数...", Toast.LENGTH_LONG).show();
        }
        // Any exception, such as a null config or a non-numeric count, is swallowed and leaves
        // mSignCount at 0, which selects the seven-day view.
        try {
            mSignCount= Integer.valueOf(mSignInDialogConfig.getSign3WithCount());
        } catch (Exception e) {
        }
    }

    /**
     * Builds the statistics payload with the dialog title; the button element is added only for
     * "pop_click", and any exception is dropped so statistics never interrupt the dialog.
     */
    private void qzxClick(String event) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("pop_title","现金页原签到弹窗");
            if (event.equals("pop_click")) {
                obj.put("pop_button_element","我知道了");
            }
            QzxStatisticsManager.getIns(mContext).requestQzxStatistics(event,obj);
        } catch (Exception e) {
        }
    }

    /**
     * 配置展示的内容
     */
    private void showViewFromConfig() {
        // With no config there is nothing to show, so the activity closes before any view reads
        // the bean.
        if (mSignInDialogConfig == null) {
            finish();
            return;
        }
        // 金额
        String rmbString = String.valueOf(mSignInDialogConfig.getReward());
        // First sets a zero string with as many digits as the reward, then the reward itself, e.g.
        // reward 35 gives "00" then "35", so both texts have equal width.
        mTickerView.setText(String.format("%0"+rmbString.length()+"d",0), false);
        mTickerView.setText(rmbString);
        TextView general_winning_unit1 = findViewById(R.id.general_winning_unit1);
        // A configured unit is used as given; otherwise ProductHelper sets the unit text on the
        // view.
        if(mSignInDialogConfig.getRewardUnit() != null) {
            general_winning_unit1.setText(mSignInDialogConfig.getRewardUnit());
        } else {
            ProductHelper.replaceRewardUnit(general_winning_unit1);
        }

        //当前三日签到包含两个逻辑 一个签到7天 一个签到三天
        if (mSignCount > 0 && mSignCount <= 3) {
            show3CountSignView();
        } else {
            show7DaysSignView();
        }
        initCoinAnim();

        // Window-name statistics are sent only when the config names the window.
        if(!TextUtils.isEmpty(mSignInDialogConfig.getWindowName())) {
            StatisticsManager.getIns(getApplicationContext())
                    .doPopWindowName(mSignInDialogConfig.getWindowName());
        }
    }
    /**
     * 展示签到三天信息
     */
    private void show3CountSignView() {
        //埋点展示
        notifyJDDStatisticsEvent("展示", "" );

        View view3Count = findViewById(R.id.sceneadsdk_signIn_3count);
        view3Count.setVisibility(View.VISIBLE);
        // Count 3 means the three-time goal is reached, so the success title is shown; counts 1
        // and 2 get the plain sign-in title.
        mHeadImage.setImageResource(mSignCount == 3?
                R.drawable.sceneadsdk_signin_title_sign_success:
                R.drawable.sceneadsdk_signin_title_sign);
        //展示看视频领金币
        mVideoAdBtn.setVisibility(View.VISIBLE);
        String rewardUnit = null;
        // The video button's unit comes from the SDK params, and falls back to the default label
        // when the params are null or the unit is empty.
        if(SceneAdSdk.getParams() != null ) {
            rewardUnit = SceneAdSdk.getParams().getRewardUnit();
        } else {
            //默认是现金豆
            rewardUnit = "现金豆";
        }

        mVideoAdBtn.setText(String.format("看视频领500%s",
                TextUtils.isEmpty(rewardUnit) ? "现金豆" : rewardUnit));

        TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
        // At count 3 the text points to the next seven-day goal, the "more" button opens the cash
        // page, and an extra close button is wired because this view has no countdown.
        if (mSignCount == 3) {
            signInTxt.setText(Html.fromHtml("再连续签到<font color='#FF3E13'>7</font>天再领大礼"));
            mMoreBtn.setText("查看我的现金红包");
            View close_btn = findViewById(R.id.iv_dialog_close_btn);
            close_btn.setVisibility(View.VISIBLE);
            close_btn.setOnClickListener(this);
        } else {
            // For counts 1 and 2 the tip shows the current count in red inside the HTML string, at
            // a smaller text size.
            String tip = String.format("已签到<font color='#FF3E13'>%d</font>次，24小时内签到3次得<font color='#FF3E13'>5</font>元红包",
                    mSignCount);
            signInTxt.setTextSize(13);
            signInTxt.setText(Html.fromHtml(tip));
        }

        for (int i = 0; i < sign3CountPoint.length; i++) {
            TextView view = findViewById(sign3CountPoint[i]);
            view.setText(String.valueOf(i+1));
            try {
                // Stage i+1 lights when the count reaches it, e.g. count 2 lights both points and
                // count 1 lights only the first.
                if(mSignCount >= i+1) {
                    view.setBackgroundResource(R.drawable.scenesdk_signin_3day_signin_icon);
                    view.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    view.setBackgroundResource(R.drawable.scenesdk_signin_3day_no_signin_icon);
                    view.setTextColor(Color.parseColor("#ABABAB"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ImageView moneyImageView = findViewById(R.id.iv_sign_3day_point3);
        moneyImageView.setBackgroundResource(mSignCount == 3?
                R.drawable.scenesdk_open_5rmb_redpack:
                R.drawable.scenesdk_signin_5yuan_award);
        // Pulses the red-packet image between 0.9 and 1.2 of its size around its centre, reversing
        // every 300 ms with no end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        moneyImageView.setAnimation(scaleAnimation);
    }

    /**
     * 展示签到7天信息
     */
    private void show7DaysSignView() {
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
        // The success title appears when doubling is offered in the config; otherwise the plain
        // title is used.
        if(mSignInDialogConfig.showDouble()) {
            mHeadImage.setImageResource(R.drawable.sceneadsdk_signin_title_sign_success);
        } else {
            mHeadImage.setImageResource(R.drawable.sceneadsdk_signin_title_sign);
        }

        TextView signInTxt =  findViewById(R.id.sceneadsdk_signInTxt);

        if (mSignInDialogConfig.getSignDay() != 7) {
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF3E13"));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF3E13"));
            // For sign day 3 and rmb "5" the text is "已签3天 连续签7天得5元": index 2 is the day digit, 8
            // is the 7 and 11 starts the amount, which is why the spans use those offsets. The
            // offsets assume a one-digit day count.
            SpannableString spannableString = new SpannableString(String.format(Locale.CHINA,
                    "已签%d天 连续签%d天%s",
                    mSignInDialogConfig.getSignDay(),
                    7,
                    mSignInDialogConfig.getRmb() == null ?
                            "领大礼" :
                            "得" + mSignInDialogConfig.getRmb() + "元"));
            spannableString.setSpan(foregroundColorSpan1, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(foregroundColorSpan2, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if(mSignInDialogConfig.getRmb() != null) {
                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#FF3E13"));
                spannableString.setSpan(foregroundColorSpan3, 11, 11+mSignInDialogConfig.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTxt.setText(spannableString);
        } else {
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF3E13"));
            // In "再连续签到7天再领大礼" the digit sits at index 5, so the span from 5 to 6 colours only the
            // 7.
            SpannableString spannableString = new SpannableString(String.format(Locale.CHINA,
                    "再连续签到%d天再领大礼",
                    7));
            spannableString.setSpan(foregroundColorSpan1, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            signInTxt.setText(spannableString);
        }

        // Days up to signDay are lit and later days stay plain, e.g. signDay 4 lights points 1 to
        // 4 and leaves 5 and 6 unlit.
        for (int i = 1; i <= 6; i++) {
            TextView view = findViewById(signPoint[i]);
            view.setText(String.valueOf(i));
            if (mSignInDialogConfig.getSignDay() >= i) {
                view.setBackgroundResource(R.drawable.sceneadsdk_signin_point_light);
                view.setTextColor(Color.parseColor("#ffffff"));
            } else {
                view.setTextColor(Color.parseColor("#C6A854"));
                view.setBackgroundResource(R.drawable.sceneadsdk_signin_point);
            }
        }

        final ImageView giftView = findViewById(R.id.sign_point7);
        // A red-packet URL overrides the built-in images; its bitmap is set asynchronously once
        // loading completes, so the gift may appear empty for a moment.
        if (mSignInDialogConfig.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(mSignInDialogConfig.getRedPackUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (giftView != null) {
                        giftView.setImageBitmap(bitmap);
                    }
                }
            });
        } else if (mSignInDialogConfig.getSignDay() == 7) {// 第七个开的包
            giftView.setBackgroundResource(R.drawable.sceneadsdk_signin_gift_open);
        } else {// 未开的包
            giftView.setBackgroundResource(R.drawable.sceneadsdk_signin_gift);
        }

        // Only the seven-day view starts the countdown, so only this mode makes the user wait
        // before closing through the "more" button.
        createBtnCountDown();
    }




    /**
     * 打开信息流广告的动画
     */

    public void openFlowAdAnimation() {
        // Called from the feed ad's onAdLoaded, so the background only appears and animates once
        // an ad is there to fill it.
        View sceneAdContainer = findViewById(R.id.sceneAdSd_ad_bg);
        sceneAdContainer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        sceneAdContainer.startAnimation(animation);
    }

    private void initCoinAnim() {

        // Moves the coin-rain view vertically from one parent height above its place to one below
        // over 1200 ms; fill-after keeps it at that end position afterwards.
        Animation xlTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f);
        xlTranslateAnimation.setDuration(1200);
        xlTranslateAnimation.setFillAfter(true);
        mCoinRainIV.startAnimation(xlTranslateAnimation);
    }

    /**
     * Ad callbacks may come from other threads, so visibility changes go through runOnUiThread; 0
     * hides the ad layout and any other value shows it.
     */
    private void setShowAd(final int showType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdLayout.setVisibility(showType == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void setDoubleBtn(int showType) {
        if(checkLoading3CountSign())
            return;
        // The label is reset each time, so showing the button always reads "立即翻倍".
        mDoubleTv.setVisibility(showType == 0 ? View.GONE : View.VISIBLE);
        mDoubleTv.setText("立即翻倍");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each worker is destroyed and nulled so late callbacks that check for null, such as the
        // feed onAdLoaded, do nothing after teardown.
        if(mDoubleAdWorker != null) {
            mDoubleAdWorker.destroy();
            mDoubleAdWorker = null;
        }

        if(mFlowAdworker != null) {
            mFlowAdworker.destroy();
            mFlowAdworker = null;
        }
        if(mVideoAdWorker != null) {
            mVideoAdWorker.destroy();
            mVideoAdWorker = null;
        }
        // Cancelling the timer stops countdown ticks that would otherwise keep posting to views of
        // a destroyed activity.
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /***
     * 签到三天展示逻辑，和三天签到点击逻辑
     */
    private boolean checkLoading3CountSign() {
        // True only for counts 1, 2 and 3, the same range used by showViewFromConfig and
        // notifyJDDStatisticsEvent.
        if (mSignCount > 0  && mSignCount <= 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 翻倍的事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInEvent signInDoubleEvent) {

        if (signInDoubleEvent == null) {
            return;
        }

        switch (signInDoubleEvent.getWhat()) {
            case SignInEvent.SUCCESS:
                // In three-count mode the handler returns before hideDialog and leaves the ticker
                // as it is, since that mode offers no doubling.
                if(checkLoading3CountSign())
                    //签到三天逻辑金额展示不需要翻倍,并且按钮也没有
                    return;
                ((BaseActivity)mContext).hideDialog();
                // Shows the doubled reward, e.g. a reward of 35 becomes 70.
                mTickerView.setText(String.valueOf(mSignInDialogConfig.getReward() * 2));
                mMoreBtn.setText("更多赚钱任务");

                break;
            case SignInEvent.FAIL:
                ((BaseActivity)mContext).hideDialog();

                break;
            default:
                break;
        }
    }

    // 关闭弹窗广告的事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(CloseAdEvent closeAdEvent) {
        if (closeAdEvent == null) {
            return;
        }

        // Only what == 1 is handled; the ad is shown only if the event data allows it and the ad
        // has loaded, and otherwise the dialog simply finishes.
        if(closeAdEvent.getWhat() == 1) {
            if(closeAdEvent.getData().getIsShow() == 1 &&
                    mCloseDialogHasOnLoad && mCloseDialogAdworker != null) {
                mCloseDialogAdworker.show();
                // INVISIBLE hides the dialog behind the ad while keeping its layout; the activity
                // finishes later from the close ad's onAdClosed.
                mDialogContent.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(JddAwardEvent jddAwardEvent) {
        if (jddAwardEvent == null) {
            return;
        }

        switch (jddAwardEvent.getWhat()) {
            case JddAwardEvent.SUCCESS:
                SignInJddAwardBean jddAwardBean = jddAwardEvent.getData();
                // Missing award data is treated as no eligibility, so a toast is shown and the
                // amount stays unchanged.
                if(jddAwardBean == null) {
                    ToastUtils3.showSingleToast(SignInDialog.this, "暂无资格");
                    return;
                }
                int coinCount= jddAwardBean.getCoinCount();
                // At count 3 the award is only announced in a toast; for counts 1 and 2 the ticker
                // adds it to the reward, e.g. 35 plus 500 shows 535.
                if(mSignCount == 3) {
                    ToastUtils3.showSingleToast(SignInDialog.this, String.format("恭喜获得%s现金豆", coinCount));
                  return;
                }
                mTickerView.setText(String.valueOf(mSignInDialogConfig.getReward() + coinCount));
                break;
            case JddAwardEvent.FAIL:
                Toast.makeText(getApplicationContext(), "暂无资格", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSd_more_btn) {

            // At count 3 the "more" button opens the withdraw page and closes; otherwise it closes
            // only after the countdown has reached zero, and earlier clicks do nothing.
            if (mSignCount == 3) {
                notifyJDDStatisticsEvent("点击", "查看我的现金红包");
                LaunchHelper.launch(this, "{type:\"withdraw\",\"param\":{\"from\":\"finish3countSign\"}}");
                finish();
            } else if(mCloseDeleyTime <= 0) {
                // When the close ad is ready, the close is routed through SignInDataManager so
                // that showCloseAdEvent can show the ad before finishing; if it is not ready, the
                // dialog closes at once.
                if(mCloseDialogHasOnLoad) {
                    SignInDataManager.getIns(this)
                            .hasShowCloseAd(3);
                } else {
                    finish();
                }
                qzxClick("pop_click");
                selfClickStatistics("点X关闭");
                notifyJDDStatisticsEvent("点击", "我知道了");
            }

        }

        // The id checks are separate ifs rather than else-ifs; each view has one id, so only one
        // branch runs for a click.
        if(v.getId() == R.id.sceneAdSd_double_btn) {
            selfClickStatistics("点击翻倍");
            StatisticsManager.getIns(this)
                    .doClickStatistics(mSignInDialogConfig.getFromTitle()
                            , "奖励弹窗-金币翻倍", "");
            // Either condition means no ad can be shown, which always holds in three-count mode
            // where the worker is never created.
            if(!hasOnAdLoaded || mDoubleAdWorker == null) {
                ToastUtils3.showSingleToast(SignInDialog.this
                        , getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            } else {
                mDoubleAdWorker.show();
            }
        }

        if (v.getId() == R.id.sceneAdSd_video_ad_btn) {
            //看视频领500元现金豆
            selfClickStatistics("看视频领500现金豆");
            StatisticsManager.getIns(this)
                    .doClickStatistics(mSignInDialogConfig.getFromTitle()
                            , "奖励弹窗-看视频领500现金豆", "");
            if (!hasOnVideoAdLoaded || mVideoAdWorker == null) {
                ToastUtils3.showSingleToast(SignInDialog.this, "暂无广告展示");
            } else {
                mVideoAdWorker.show();
            }
            notifyJDDStatisticsEvent("点击", "看视频领500现金豆");
        }

        // This button is made visible and given a listener only at count 3 in the three-count
        // view, and it follows the same close-ad rule as the "more" button.
        if (v.getId() == R.id.iv_dialog_close_btn) {
            if (mCloseDialogHasOnLoad) {
                SignInDataManager.getIns(this)
                        .hasShowCloseAd(3);
            } else {
                finish();
            }
            notifyJDDStatisticsEvent("点击", "关闭");
        }
        // Runs for every click, whichever branch handled it, so the analytics helper records each
        // tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key means the dialog can be left only through its buttons or the
        // close-ad path.
        if(keyCode ==  KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the dialog disappears
        // without a slide or fade.
        overridePendingTransition(0, 0);
    }

    /**
     * Reads the reward, coin source and page title from the config, so it must only run after a
     * config has been loaded.
     */
    private void selfClickStatistics(String event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cd_event", event);
        map.put("coin_count"
                , String.valueOf(mSignInDialogConfig.getReward()));
        map.put("coin_from", mSignInDialogConfig.getCoinFrom());
        map.put("coin_page", mSignInDialogConfig.getFromTitle());
        StatisticsManager.getIns(SignInDialog.this)
                .doStatistics("coin_dialog_event", map);
    }

    /**
     * 金多多统计事件
     */
    private void notifyJDDStatisticsEvent(String event,String element) {
        // These events are sent only in three-count mode, so the seven-day view never reports
        // them.
        if (mSignCount <= 0  || mSignCount > 3) {
            //如果未参加金多多活动下面逻辑忽略
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("check_in_window_number", mSignCount);
            obj.put("check_in_window_event", event);
            obj.put("click_object", element);
            //开始统计
            String params = String.format("{type:\"ownerJumpProtocol\",\"param\":{\"statistics\":%s}}",obj.toString());
            LaunchHelper.launch(this, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
