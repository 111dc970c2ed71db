/*
 * A splash container that, once inflated, either loads a splash ad into sdk_container or finishes
 * at once when AppConfig's main-screen switch is off. It ends along one of two paths.
 * fadeOutSplash plays a 500ms fade, notifies the listener as the fade starts, then hides the view
 * and releases the ad. finishSplash does the same teardown immediately. Both set finished, so only
 * the first request has any effect. While attached, the view listens on EventBus for a sticky
 * CloseAdEvent that decides whether an overlay ad replaces this splash's ad.
 */
package com.obraren.main.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdEventListener;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.AppConfig;
import com.melsaro.sdk.AppConstants;
import com.melsaro.sdk.CloseAdEvent;
import org.greenrobot.eventbus.EventBus;
import com.melsaro.sdk.ThreadUtils2;
import com.obraren.main.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As a CountDownListener, a finished countdown leads to the same fade-out as a closed ad.
 */
public class SplashScreen extends RelativeLayout implements SplashCountTimeView.CountDownListener {
	/**
	 * 默认倒计时
	 */
	private static final int defaultCountDown = 10;


	/**
	 * Given to AdWorker as the banner container, and emptied on every end path and on detach.
	 */
	private ViewGroup adContainer;

	/**
	 * 默认背景图片
	 */
	private View defaultPicView;

	private View sloganView;

	/**
	 * Set through setCallback and nulled on detach, so a finish after detach notifies no one.
	 */
	private SplashVisibilityListener splashListener;

	/**
	 * 默认开屏图片消失后的监听
	 */
	public interface SplashVisibilityListener {
		/**
		 * 开屏消失时的状态
		 */
		void onSplashScreenInVisible();


	}

	/**
	 * A new AdWorker is made on each loadAd call; every teardown destroys it and nulls it so it is
	 * never destroyed twice.
	 */
	private AdWorker adLoader;

	/**
	 * The message codes handled by handler: a one-second countdown tick and a request to load an
	 * ad.
	 */
	private final int msgCountDown = 1;
	private final int msgShowAd = 3;

	public SplashScreen(Context context) {
		this(context, null);
	}

	public SplashScreen(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SplashScreen(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMessages();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViews();
		// When the switch is off, no ad is requested and the splash closes on the UI thread.
		if (AppConfig.getInstance().isMainScreenSwitch()) {
			startAd();
		} else {
            ThreadUtils2.runInUIThread(() -> finishSplash());
		}
		// The countdown starts at 10 seconds; handler decrements it on each msgCountDown message.
		remainingSeconds = defaultCountDown;
	}

	private void findViews() {
		// Being clickable, the splash consumes touches instead of letting them reach the views
		// beneath it.
		setClickable(true);
		adContainer = (ViewGroup) findViewById(R.id.sdk_container);
		defaultPicView = findViewById(R.id.iv_default_pic);
		sloganView = findViewById(R.id.slogan_layout);
	}


	/**
	 * 加载开屏广告
	 */
	private void startAd() {
		loadAd();
	}


	/**
	 * adLoaded is set once onAdLoaded has run; overlayAdShown holds the flag from the latest
	 * CloseAdEvent.
	 */
	private boolean adLoaded;
	private boolean overlayAdShown;


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Because the subscription is sticky, a CloseAdEvent posted before attach is delivered as
		// soon as this registers.
		EventBus.getDefault().register(this);
	}


	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
		// destroyed makes handler ignore messages and makes fadeOutSplash and onAdLoaded return
		// early.
		destroyed = true;
		splashListener = null;
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		// Pending countdown and load messages are dropped so none run after detach.
		handler.removeMessages(msgCountDown);
		handler.removeMessages(msgShowAd);
		if (adLoader != null) {
			adLoader.destroy();
			adLoader = null;
		}
	}

	/**
	 * 开关控制广告是否显示.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void overlayAd(CloseAdEvent closeAdEvent) {
		// 清除粘性事件
		EventBus.getDefault().removeStickyEvent(closeAdEvent);
		// When true, the default picture is shown and the splash fades. When false, the ad is
		// revealed only if it has already loaded; otherwise onAdLoaded checks this flag itself.
		overlayAdShown = closeAdEvent.overlayAd;

		if (overlayAdShown) {
			showDefaultPic();
			fadeOutSplash();
		} else {
			if (adLoaded) {
				showAdContainer();
			}
		}

	}

	private void showAdContainer() {
		// The ad and slogan appear together and the default picture is hidden.
		adContainer.setVisibility(VISIBLE);
		sloganView.setVisibility(VISIBLE);
		defaultPicView.setVisibility(GONE);
	}

	private void showDefaultPic() {
		defaultPicView.setVisibility(VISIBLE);
	}

	private void fadeOutSplash() {
		if (destroyed || finished)
			return;
		// finished is set before the fade starts, so a second request during the 500ms fade is
		// ignored.
		finished = true;
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(500);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The listener is told at the start of the fade, so the caller can carry on while
				// the fade still plays.
				if (splashListener != null)
					splashListener.onSplashScreenInVisible();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// After the fade the view is gone, and the ad views and loader are released.
				setVisibility(GONE);
				adContainer.removeAllViews();
				if (adLoader != null) {
					adLoader.destroy();
					adLoader = null;
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		startAnimation(animation);
	}

	private void finishSplash() {
		// This path also does nothing if the view is already not visible.
		if (finished || getVisibility() != VISIBLE)
			return;
		finished = true;
		if (splashListener != null)
			splashListener.onSplashScreenInVisible();
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		if (adLoader != null) {
			adLoader.destroy();
			adLoader = null;
		}
		setVisibility(GONE);
	}

	/**
	 * Set by both end paths and by destroy(); onAdLoaded and fadeOutSplash return early once it is
	 * true.
	 */
	private boolean finished = false;

	/**
	 * Set only on detach.
	 */
	private boolean destroyed = false;


	public void destroy() {
		// This blocks any later fade, finish or ad display and stops the countdown, but it does
		// not release adLoader.
		finished = true;
		handler.removeMessages(msgCountDown);
	}

	public void setCallback(SplashVisibilityListener listener) {
		this.splashListener = listener;
	}


	private int remainingSeconds = 0;

	@Override
	public void countDownFinished() {
		fadeOutSplash();
	}

	/**
	 * The no-argument Handler runs on the looper of the thread that builds this view.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (destroyed)
				return;
			switch (msg.what) {
				case msgCountDown:
					// Starting from 10, each tick decrements once and reschedules after 1000ms;
					// the tenth tick reaches 0 and fades the splash out.
					remainingSeconds--;
					if (remainingSeconds <= 0) {
						SplashScreen.this.countDownFinished();
					} else {
						handler.sendEmptyMessageDelayed(msgCountDown, 1000);
					}
					break;
				case msgShowAd:
					loadAd();
					break;
			}
			super.handleMessage(msg);
		}
	};

	private void initMessages() {
	}




	private void loadAd() {
		AdParams adParams = new AdParams();
		adParams.setBannerContainer(adContainer);

		// startTime and loadedTime record when loading was requested and when it succeeded.
		startTime = System.currentTimeMillis();
		adLoader = new AdWorker((Activity) getContext(), AppConstants.SDK_AD_POSITION_SPLASH, adParams, new AdEventListener() {
			@Override
			public void onAdShowed() {

			}

			@Override
			public void onAdLoaded() {
				if (destroyed || finished) return;
				loadedTime = System.currentTimeMillis();
				// Once the ad is shown, any pending countdown tick is dropped.
				adLoader.show();
				handler.removeMessages(msgCountDown);

				// The ad stays visible only with no overlay ad, ads not closed and the switch on;
				// otherwise the default picture shows and the splash closes at once.
				if (!overlayAdShown && !AppConfig.getInstance().isCloseAD() && AppConfig.getInstance().isMainScreenSwitch()) {
					// 不显示逃顶广告
					showAdContainer();
				} else {
					showDefaultPic();
					finishSplash();
				}
				// adLoaded is set after either branch, so a later CloseAdEvent with overlayAd
				// false can still reveal the container.
				adLoaded = true;
			}

			@Override
			public void onRewardFinish() {

			}

			@Override
			public void onStimulateSuccess() {

			}

			@Override
			public void onAdFailed(String s) {
				// Load failure, show failure, close, video end and skip all take the fading path.
				fadeOutSplash();
			}

			@Override
			public void onAdClicked() {
				// A click ends the splash at once, without the fade.
				finishSplash();
			}

			@Override
			public void onAdShowFailed() {
				fadeOutSplash();
			}

			@Override
			public void onAdClosed() {
				fadeOutSplash();
			}

			@Override
			public void onVideoFinish() {
				fadeOutSplash();
			}

			@Override
			public void onSkippedVideo() {
				fadeOutSplash();
			}
		});

		// Loading starts only after the listener is attached, so every callback goes through it.
		adLoader.load();
	}


	long loadedTime;
	long startTime;


}
