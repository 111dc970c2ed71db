/*
 * Draws a full-screen lock screen with a clock, date, battery status, an optional news list and a
 * swipeable native ad strip, and turns touches into unlock and shortcut gestures. onFinishInflate
 * binds the child views and registers broadcast receivers on the application context for battery,
 * power, time-tick and screen events. It then fills in the first time and battery values. onTouch
 * runs a small state machine: a rightward drag scrolls the whole view right and unlocks once
 * released past a third of the width, and an upward drag that started on the phone or camera
 * button scrolls it up and hands off to the callback. Hosts wire things up through setHanlder,
 * setFragmentManager and onResume, and call destroy to unregister the receivers.
 */
package com.obraren.sceneadsdk.lockscreen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.melsaro.sdk.ClickHelper;
import com.melsaro.sdk.NativeAdWrapper;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.NativeAdRender;
import com.melsaro.sdk.LockerNativeAdView;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.LockScreenSettings;
import com.melsaro.sdk.ChargeStateManager;
import com.melsaro.sdk.LockScreenCallback;
import com.melsaro.sdk.UnLockListener;
import com.melsaro.sdk.GestureHelper;
import com.melsaro.sdk.NewsManager;
import com.melsaro.sdk.NewsHomeCallback;
import com.melsaro.sdk.ViewUtils;
import com.melsaro.sdk.AppUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.lockscreen.extra_display.ExtraDisplayView;
import com.obraren.sceneadsdk.lockscreen.fragment.LockNewsFragment;
import com.obraren.sceneadsdk.lockscreen.view.GradientShaderTextView;
import com.obraren.sceneadsdk.news.home.data.NewsHomeDataBean;
import com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity;
import com.obraren.sceneadsdk.view.HorizontalScrollerSelectView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LockerScreenView2 extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, GestureHelper.GestureListener {
    /**
     * Touch states driven by onTouch; STATE_ANIMATING makes onTouch swallow every event until the
     * running slide animation's end listener resets the state to STATE_IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_SCROLL_HORIZONTAL = 1;
    private static final int STATE_SCROLL_VERTICAL = 2;
    private static final int STATE_ANIMATING = 3;
    /**
     * Fraction of the view's width or height a drag must reach at release to complete the slide;
     * on a 1080 px wide view a 400 px drag (0.37) unlocks, while a 300 px drag (0.28) springs
     * back.
     */
    private static final float SLIDE_THRESHOLD_RATIO = 1f / 3f;

    /**
     * Scales slide durations so that a slide across the full width or height lasts 1000 ms and a
     * half-distance slide lasts 500 ms.
     */
    private static final int MS_PER_SECOND = 1000;
    /**
     * Pause after a completed upward slide-out before the view scrolls back down to rest.
     */
    private static final long DELAY_MS = 500;
    /**
     * For this long after inflation, any drag is dropped back to idle unless interactionEnabled is
     * set; see isInteractionEnabled.
     */
    private static final long INTERACTION_WINDOW_MS = 2000;

    private View menuContainer;
    private ImageView phoneCallButton;
    private ImageView takePhotoButton;
    private ImageView menuButton;
    private TextView dateView;
    private TextView timeView;
    private ImageView batteryIconView;
    private TextView batteryPercentView;
    private ViewGroup adContainer;
    private View bottomAdContainer;
    private HorizontalScrollerSelectView adScroller;
    private FragmentTransaction newsTransaction;

    private int touchSlop;
    /**
     * Position of ACTION_DOWN, used to classify the drag direction against touchSlop and to
     * hit-test the shortcut buttons.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Position at which the drag crossed the slop, so the scroll offset starts from zero there
     * instead of jumping by the slop distance.
     */
    private float dragStartX;
    private float dragStartY;
    /**
     * Current scroll offsets. They are written both by drags and by the slide animations, so an
     * animation always starts from wherever the drag left the view.
     */
    private float slideOffsetX;
    private float slideOffsetY;
    private int touchState = STATE_IDLE;

    /**
     * Pixel distance the view is nudged up and back when a shortcut button is tapped without
     * dragging.
     */
    private int clickMoveDistance;
    /**
     * Set on each ACTION_DOWN from a hit test and kept until the next one. Vertical drags are only
     * followed when one of these is true, and the slide-out end reads them to pick the callback.
     */
    private boolean phoneCallPressed = false;
    private boolean takePhotoPressed = false;

    /**
     * Set in onFinishInflate; marks the start of the interaction window.
     */
    private long shownAtMillis = 0;
    private boolean interactionEnabled = false;

    private Context appContext;
    private LockScreenCallback callback;
    /**
     * BATTERY_CHANGED feeds the intent to ChargeStateManager first so that updateBattery reads the
     * new level back. POWER_DISCONNECTED carries no level, so the icon is recomputed from the
     * cached batteryLevel. TIME_TICK arrives once a minute and refreshes the clock.
     */
    private BroadcastReceiver systemStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                ChargeStateManager.getInstance(context).receiveBatteryChanged(intent);
                updateBattery();
            } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                ChargeStateManager.getInstance(appContext).setIsCharging(true);
            } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                ChargeStateManager.getInstance(appContext).setIsCharging(false);
                int percent = (int) (batteryLevel * 100f);
                updateBatteryIcon(percent);
            } else if (action.equals(Intent.ACTION_TIME_TICK)) {
                updateTime();
            }
        }
    };
    private ExtraDisplayView extraDisplayView;
    private FragmentManager fragmentManager;
    /**
     * Stored as a fraction and multiplied by 100 and truncated for display, so 0.576 shows as 57%.
     */
    private float batteryLevel;
    /**
     * Forwards screen on and off events; TextUtils.isEmpty rejects both a null and an empty action
     * before equals is called.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                handleScreenOff();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                handleScreenOn();
            }
        }
    };

    /**
     * The application context is kept because both receivers are registered on it, and destroy
     * must unregister them from that same object. touchSlop is the minimum movement before a drag
     * is classified.
     */
    public LockerScreenView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        appContext = context.getApplicationContext();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The view listens to its own touches, so every gesture anywhere on the lock screen
        // reaches onTouch.
        setOnTouchListener(this);

        shownAtMillis = System.currentTimeMillis();

        // Tap nudge distance, read from resources in pixels.
        clickMoveDistance = getResources().getDimensionPixelSize(R.dimen.lockersdk_lock_screen_function_button_click_move_distance);

        timeView = (TextView) findViewById(R.id.lock_screen_time);
        dateView = (TextView) findViewById(R.id.lock_screen_date);
        batteryIconView = (ImageView) findViewById(R.id.battery_icon);
        batteryPercentView = (TextView) findViewById(R.id.battery_percent);
        phoneCallButton = (ImageView) findViewById(R.id.lock_screen_phone_call);
        takePhotoButton = (ImageView) findViewById(R.id.lock_screen_take_photo);
        // Runs after the time and battery views are looked up, because the receiver callbacks
        // write into them.
        registerReceivers();

        menuButton = findViewById(R.id.lock_screen_menu);
        // Toggles the menu. menuContainer is only looked up below, but it is assigned before any
        // click can be delivered.
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (menuContainer.getVisibility() == View.VISIBLE) {
                    menuContainer.setVisibility(View.GONE);
                } else {
                    menuContainer.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        menuContainer = findViewById(R.id.menu_container);
        // Settings entry: hides the menu, opens the settings screen and asks the host to dismiss
        // the lock screen. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
        // the application context rather than from an Activity.
        findViewById(R.id.lock_screen_close).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ViewUtils.hide(menuContainer);

                Intent intent = new Intent(appContext, LockScreenSettingsActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);

                notifyExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Exit entry: hides the menu and only notifies the host, without opening anything.
        findViewById(R.id.lock_screen_exit).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ViewUtils.hide(menuContainer);
                notifyExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //锁屏福利入口
        if (LockScreenSettings.getInstance(getContext()).isShowLockWelfareEntrance()) {
            View signEnter = findViewById(R.id.sign_enter);
            signEnter.setVisibility(VISIBLE);
            // Clicks route to this view's own onClick, which matches on the sign_enter id.
            signEnter.setOnClickListener(this);
        }

        extraDisplayView = findViewById(R.id.extraDisplayView);

        // Receivers only update on the next broadcast or minute tick, so the first values are
        // filled in here.
        updateTime();
        initBatteryStatus();
        showMenuButton();
        initAds();
    }

    /**
     * Adds the news fragment at most once. It needs the setting to be on, a fragment manager from
     * setFragmentManager, and no earlier transaction. onSuccess checks newsTransaction again
     * because several requests may be in flight and only the first success may add the fragment.
     * commitAllowingStateLoss lets the commit go through even after the host's state has been
     * saved. On failure the news area keeps its layout visibility.
     */
    private void loadLockNews() {
        if (!LockScreenSettings.getInstance(appContext).isShowLockNews()) {
            return;
        }
        if (fragmentManager != null && newsTransaction == null) {
            NewsManager.getIns(getContext()).getHomeData(new NewsHomeCallback() {
                @Override
                public void onSuccess(NewsHomeDataBean homeDataBean) {
                    if (newsTransaction != null) {
                        return;
                    }
                    String tabName = "锁屏";
                    LockNewsFragment fragment = LockNewsFragment.newInstance();
                    fragment.setName(tabName);
                    newsTransaction = fragmentManager.beginTransaction();
                    newsTransaction.add(R.id.fl_news_layout, fragment).commitAllowingStateLoss();

                    findViewById(R.id.fl_news_layout).setVisibility(VISIBLE);
                }

                @Override
                public void onFail(String msg) {

                }
            });
        }

    }



    /**
     * Null-safe, because destroy clears callback.
     */
    private void notifyExit() {
        if (callback != null) {
            callback.lockerScreenExit();
        }
    }


    /**
     * The ad scroller starts with swiping disabled until setAdCanScroll(true). A right swipe
     * clicks the first child of the ad container, which is the rendered ad, and hides the strip; a
     * left swipe only hides it. Both report an event through the callback when one is set.
     */
    private void initAds() {
        adContainer = (ViewGroup) findViewById(R.id.fl_ad_layout);
        bottomAdContainer = findViewById(R.id.bottom_ad_container);
        adScroller = (HorizontalScrollerSelectView) findViewById(R.id.scroll_h_ad_container);
        adScroller.setEnableScroll(false);
        adScroller.setScrollListener(new HorizontalScrollerSelectView.ScrollListener() {
            @Override
            public void turnRight() {
                if (adContainer != null && adContainer.getChildCount() > 0) {
                    ClickHelper.performClick(adContainer.getChildAt(0));
                }
                ViewUtils.hide(bottomAdContainer);
                if (callback != null) {
                    callback.uploadEvent("右滑打开广告", null);
                }
            }

            @Override
            public void turnLeft() {
                ViewUtils.hide(bottomAdContainer);
                if (callback != null) {
                    callback.uploadEvent("左滑关闭广告", null);
                }
            }
        });
    }

    /**
     * Loads only when the view's context is an Activity, because AdWorker takes one; otherwise
     * nothing is requested. When native data is available it is rendered through
     * LockerNativeAdView, replacing any earlier children of adContainer; otherwise adWorker.show()
     * is called. In both cases the bottom strip is then shown, and closing the ad hides it again.
     */
    private void loadAd() {
        if (getContext() instanceof Activity) {
            AdParams host = new AdParams();
            host.setBannerContainer(adContainer);
            final AdWorker adWorker = new AdWorker((Activity) getContext(), "46", host);
            adWorker.setAdListener(new EmptyAdListener() {
                @Override
                public void onAdLoaded() {
                    if (adWorker != null && adWorker.getNativeADData() != null) {
                        NativeAdWrapper nativeData = adWorker.getNativeADData();
                        NativeAdRender adView = new LockerNativeAdView(getContext(), adContainer);
                        adView.setNativeDate(nativeData);
                        adContainer.removeAllViews();
                        adContainer.addView(adView.getAdContainer());
                    } else {
                        adWorker.show();
                    }
                    ViewUtils.show(bottomAdContainer);
                }

                @Override
                public void onAdClosed() {
                    ViewUtils.hide(bottomAdContainer);
                }
            });
            adWorker.load();
        }

    }

    /**
     * Needed before loadLockNews can add its fragment.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * True once the flag is set or more than 2000 ms have passed since inflation; a drag at 1500
     * ms is cancelled, while one at 2500 ms scrolls.
     */
    private boolean isInteractionEnabled() {
        return interactionEnabled || System.currentTimeMillis() - shownAtMillis > INTERACTION_WINDOW_MS;
    }

    private void showMenuButton() {
        menuButton.setVisibility(View.VISIBLE);
    }

    private void initBatteryStatus() {
        updateBattery();
    }

    /**
     * Reads the cached level from ChargeStateManager, shows it as a percentage and picks the icon;
     * a level of 0.42 shows "42%" and, when not charging, the 50 icon.
     */
    private void updateBattery() {
        batteryLevel = ChargeStateManager.getInstance(appContext).getLevelPercent();
        int percent = (int) (batteryLevel * 100f);
        batteryPercentView.setText(percent + "%");
        batteryIconView.setImageResource(R.drawable.lockersdk_battery_charging);
        updateBatteryIcon(percent);
    }

    /**
     * Charging always shows the charging icon. Otherwise the buckets are 0–30 → 20, 31–60 → 50,
     * 61–94 → 70 and 95 and up → full, so 61% shows the 70 icon and 95% shows full.
     */
    private void updateBatteryIcon(int percent) {
        if (ChargeStateManager.getInstance(appContext).isCharging()) {
            batteryIconView.setImageResource(R.drawable.lockersdk_battery_charging);
        } else {
            if (percent <= 30) {
                batteryIconView.setImageResource(R.drawable.lockersdk_battery_20);
            } else if (percent <= 60) {
                batteryIconView.setImageResource(R.drawable.lockersdk_battery_50);
            } else if (percent <= 94) {
                batteryIconView.setImageResource(R.drawable.lockersdk_battery_70);
            } else {
                batteryIconView.setImageResource(R.drawable.lockersdk_battery_full);
            }
        }
    }

    /**
     * The time is always 24-hour HH:mm. The date is month short name, day number, then weekday,
     * always in simplified Chinese whatever the device locale.
     */
    private void updateTime() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String currentTime = timeFormat.format(new Date());
        timeView.setText(currentTime);

        Calendar calendar = Calendar.getInstance();
        String currentDate = String.format("%s%s日     %s", calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.SIMPLIFIED_CHINESE), calendar.get(Calendar.DAY_OF_MONTH), calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.SIMPLIFIED_CHINESE));
        dateView.setText(currentDate);
    }

    /**
     * Both receivers go on the application context; destroy unregisters each of them.
     */
    private void registerReceivers() {
        IntentFilter systemStatusIntentFilter = new IntentFilter();
        systemStatusIntentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        systemStatusIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        systemStatusIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        systemStatusIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        appContext.registerReceiver(systemStatusReceiver, systemStatusIntentFilter);

        IntentFilter screenIntentFilter = new IntentFilter();
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        appContext.registerReceiver(screenReceiver, screenIntentFilter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    /**
     * Every touch first closes the menu. Returning true consumes all events, so the whole gesture
     * sequence arrives here. While an animation runs, every event is ignored.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hide(menuContainer);

        if (touchState == STATE_ANIMATING) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                // Hit tests use the view's own coordinates; see getViewRect.
                takePhotoPressed = isPointInView(takePhotoButton, touchDownX, touchDownY);
                phoneCallPressed = isPointInView(phoneCallButton, touchDownX, touchDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no drag on a shortcut button plays the tap nudge (isClick), which
                // goes up by clickMoveDistance and back.
                if (touchState == STATE_IDLE) {
                    if (phoneCallPressed || takePhotoPressed) {
                        slideVertically(this, clickMoveDistance, false, true);
                    }
                } else if (touchState == STATE_SCROLL_HORIZONTAL) {
                    // On a 1080 px wide view, an offset of 300 (0.28) animates back to 0, while
                    // 500 animates to 1080 and unlocks. The inequality checks skip zero-length
                    // animations, whose duration would be 0.
                    if (slideOffsetX / getMeasuredWidth() < SLIDE_THRESHOLD_RATIO) {
                        if (slideOffsetX != 0) {
                            slideHorizontally(v, 0, false);
                        }
                    } else {
                        if (slideOffsetX != getMeasuredWidth()) {
                            slideHorizontally(v, getMeasuredWidth(), true);
                        }
                    }
                } else if (touchState == STATE_SCROLL_VERTICAL) {
                    // Same rule vertically against the height; a completed slide-out fires the
                    // shortcut callback.
                    if (slideOffsetY / getMeasuredHeight() < SLIDE_THRESHOLD_RATIO) {
                        if (slideOffsetY != 0) {
                            slideVertically(v, 0, false, false);
                        }
                    } else {
                        if (slideOffsetY != getMeasuredHeight()) {
                            slideVertically(v, getMeasuredHeight(), true, false);
                        }
                    }
                }
                // Back to idle on every release. A slide just started switches the state to
                // STATE_ANIMATING from its start listener.
                touchState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == STATE_IDLE) {
                    // Only rightward movement past the slop gives a horizontal drag, and only
                    // upward movement gives a vertical one; left and down are never tracked.
                    // Horizontal is tested first, so a diagonal up-right drag becomes horizontal.
                    if (x - touchDownX > touchSlop) {
                        touchState = STATE_SCROLL_HORIZONTAL;
                        dragStartX = x;
                    } else if (touchDownY - y > touchSlop) {
                        touchState = STATE_SCROLL_VERTICAL;
                        dragStartY = y;
                    }
                } else if (touchState == STATE_SCROLL_HORIZONTAL) {
                    // Inside the interaction window, the drag is abandoned and no scroll happens.
                    if (!isInteractionEnabled()) {
                        touchState = STATE_IDLE;
                    } else {
                        // Clamped at 0 so that dragging back left past the start cannot scroll the
                        // content left. A negative scrollTo x moves the content right.
                        slideOffsetX = x - dragStartX;
                        if (slideOffsetX < 0) {
                            slideOffsetX = 0;
                        }
                        v.scrollTo((int) -slideOffsetX, 0);
                    }
                } else if (touchState == STATE_SCROLL_VERTICAL) {
                    if (!isInteractionEnabled()) {
                        touchState = STATE_IDLE;
                    } else if (!phoneCallPressed && !takePhotoPressed) {
                        touchState = STATE_IDLE;
                    } else {
                        // Positive scrollY moves the content up by the dragged distance.
                        slideOffsetY = dragStartY - y;
                        if (slideOffsetY < 0) {
                            slideOffsetY = 0;
                        }
                        v.scrollTo(0, (int) slideOffsetY);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Animates slideOffsetX linearly in interpolated time from its current value to the target,
     * scrolling v each frame. Duration is |target − current| / width × 1000 ms; on a 1080 px view
     * going from 500 to 1080, that is 580/1080 × 1000 ≈ 537 ms. Unlock side effects run at the end
     * only when unlock is set and a callback is present, so after destroy a finishing slide
     * unlocks nothing.
     */
    private void slideHorizontally(final View v, final int targetOffsetX, final boolean unlock) {
        final float currentOffsetX = slideOffsetX;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                slideOffsetX = currentOffsetX + (targetOffsetX - currentOffsetX) * interpolatedTime;
                v.scrollTo((int) -slideOffsetX, 0);
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                touchState = STATE_ANIMATING;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                touchState = STATE_IDLE;
                if (unlock && callback != null) {
                    callback.lockerScreenExit();
                    UnLockListener unLockListener = LockScreenSettings.getInstance(getContext()).getUnLockListener();
                    if (unLockListener != null) {
                        unLockListener.onUnLockBySlide();
                    }
                    if (extraDisplayView != null) {
                        extraDisplayView.onExit();
                    }
                }
                if (!unlock && targetOffsetX == getMeasuredWidth()) {
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration((long) (Math.abs(targetOffsetX - currentOffsetX) / getMeasuredWidth() * MS_PER_SECOND));
        if (targetOffsetX < currentOffsetX) {
            animation.setInterpolator(new LinearOutSlowInInterpolator());
        } else {
            animation.setInterpolator(new LinearOutSlowInInterpolator());
        }

        startAnimation(animation);
    }

    /**
     * Animates slideOffsetY the same way, scaled by height. With scroll set, the end fires
     * slideLockScreenOutFromLeft for the phone button or slideLockScreenOutFromRight for the
     * camera button, then after DELAY_MS slides back to 0. With isClick set, it returns to 0 at
     * once. The return calls pass false for both flags, which ends the chain. A 96 px nudge on a
     * 1920 px view lasts 50 ms.
     */
    private void slideVertically(final View v, final int targetOffsetY, final boolean scroll, final boolean isClick) {
        final float currentOffsetY = slideOffsetY;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                slideOffsetY = currentOffsetY + (targetOffsetY - currentOffsetY) * interpolatedTime;
                v.scrollTo(0, (int) slideOffsetY);
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                touchState = STATE_ANIMATING;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                touchState = STATE_IDLE;
                if (scroll) {
                    if (callback != null) {
                        if (phoneCallPressed) {
                            callback.slideLockScreenOutFromLeft();
                        } else if (takePhotoPressed) {
                            callback.slideLockScreenOutFromRight();
                        }
                    }
                    // Slide the view back after the exit transition has had time to start
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slideVertically(v, 0, false, false);
                        }
                    }, DELAY_MS);
                }
                if (isClick) {
                    slideVertically(v, 0, false, false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration((long) (Math.abs(targetOffsetY - currentOffsetY) / getMeasuredHeight() * MS_PER_SECOND));
        if (targetOffsetY < currentOffsetY) {
            animation.setInterpolator(new LinearOutSlowInInterpolator());
        } else {
            animation.setInterpolator(new LinearOutSlowInInterpolator());
        }

        startAnimation(animation);
    }

    /**
     * Converts the child's screen position into this view's coordinates by subtracting this view's
     * own screen position, matching the event coordinates onTouch receives.
     */
    private RectF getViewRect(View view) {
        int[] location = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(location);
        getLocationOnScreen(origin);
        location[0] -= origin[0];
        location[1] -= origin[1];
        return new RectF(location[0], location[1], (float) (location[0] + view.getWidth()), (float) (location[1] + view.getHeight()));
    }

    /**
     * A missing view never counts as hit.
     */
    private boolean isPointInView(View view, float x, float y) {
        if (view == null)
            return false;
        RectF rect = getViewRect(view);
        return rect.contains(x, y);
    }


    /**
     * The callback receives exit, slide-out and event-upload calls; every use checks for null.
     */
    public void setHanlder(LockScreenCallback handler) {
        callback = handler;
    }

    /**
     * Unregisters both receivers from the application context they were registered on. Call it
     * once only, since Android throws IllegalArgumentException when unregistering a receiver that
     * is no longer registered. Clearing callback stops later animation ends and clicks from
     * reaching the host.
     */
    public void destroy() {
        if (systemStatusReceiver != null) {
            appContext.unregisterReceiver(systemStatusReceiver);
        }
        if (screenReceiver != null) {
            appContext.unregisterReceiver(screenReceiver);
        }

        callback = null;

        GradientShaderTextView slideText = (GradientShaderTextView) findViewById(R.id.slide_to_unlock);
        if (slideText != null) {
            slideText.stop();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Only the sign-in entry is handled: it opens that activity in a new task, asks the host
        // to exit and reports the click. The analytics tracking call runs for every click.
        if (view.getId() == R.id.sign_enter) {
            Intent intent = new Intent();
            intent.setClass(getContext(), SceneSdkSignFuliActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivitySafely(getContext(), intent);
            notifyExit();

            if (callback != null) {
                callback.uploadEvent("点击赚现金", null);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Enables or disables swiping on the ad strip; does nothing before initAds has run.
     */
    public void setAdCanScroll(boolean scrollable) {
        if (adScroller != null) {
            adScroller.setEnableScroll(scrollable);
        }
    }


    /**
     * Resets the ad scroller and requests a new ad only when the strip is hidden, so an ad still
     * on screen is kept; after a left swipe hides the strip, the next resume loads a fresh one.
     */
    public void onResume() {
        if (adScroller != null) {
            adScroller.reset();
        }
        if (bottomAdContainer != null && bottomAdContainer.getVisibility() != VISIBLE) {
            loadAd();
        }
    }

    @Override
    public void onHorizontalMove(int offsetX) {

    }

    /**
     * Both fling directions share the same handler.
     */
    @Override
    public void onFlingLeft() {
        handleFling();
    }

    @Override
    public void onFlingRight() {
        handleFling();
    }

    @Override
    public void onFlingStart() {

    }

    @Override
    public void onClick() {

    }

    private void handleFling() {

    }

    public void onScreenOn() {

    }


    private void handleScreenOff(){
    }

    private void handleScreenOn(){
    }
}
