/*
 * Shows a luck-reversal reward card (gold, silver or copper) picked by which ad loads, fetches its
 * coin data, and handles the doubling, install, give-up and close actions. loadData builds and
 * loads the download ad. Its listener rolls for gold, or else shows the ad as silver. If that ad
 * fails, the feed ad takes over: silver when it loads, copper when it fails. Each choice calls
 * getCardDataWithCareType, and the result returns over EventBus to handleHomeDataBack, which
 * stores lotteryData and calls setShowType to bind the matching card. The constructor registers
 * with EventBus; destroy unregisters and releases the ad workers, so destroy must run when the
 * view is discarded.
 */
package com.obraren.sceneadsdk.luck_reversal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melsaro.sdk.EmptyAdListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsaro.sdk.NativeAdWrapper;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.LuckReversalCloseListener;
import com.melsaro.sdk.LuckReversalManager;
import com.melsaro.sdk.GoldRewardEvent;
import com.melsaro.sdk.AppInstallEvent;
import com.melsaro.sdk.LuckReversalLotteryEvent;
import com.melsaro.sdk.ProductHelper;
import com.melsaro.sdk.StatisticsManager;
import com.melsaro.sdk.ViewUtils;
import com.melsaro.sdk.AppUtils;
import com.melsaro.sdk.WheelController;
import com.melsaro.sdk.WheelEvent;
import org.greenrobot.eventbus.EventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.luck_reversal.data.LuckReversalLotteryDataBean;
import com.obraren.sceneadsdk.luck_reversal.data.LuckReversalViewEnum;
import com.obraren.sceneadsdk.view.ticker.TickerView;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 *
 * @描述： 幸运反转入口view
 */
public class LuckReversalView extends RelativeLayout implements View.OnClickListener
{
	private static final String TAG = "LuckReversalView";
	
	// 已翻倍/立即翻倍
	private static final String doubledText = "已翻倍";
	private static final String doubleNowText = "立即翻倍";
	
	/**
	 * Slot ids passed to each AdWorker. The double slot's ad calls onRewardFinish, and that
	 * callback sends the coin doubling request.
	 */
	private static final String doubleAdSlotId = "34";
	private static final String flowAdSlotId = "32";
	private static final String downloadAdSlotId = "33";
	private static final String openScreenAdSlotId = "45";
	
	/**
	 * The silver and copper views below stay null until setShowType binds the matching card, which
	 * is why resetDoubleButtons null-checks them.
	 */
	TextView silverDoubleButton;
	
	TextView copperDoubleButton;
	
	TextView silverDoubleTag;
	
	TextView copperDoubleTag;
	
	TickerView silverCoinView;
	
	TickerView copperCoinView;
	
	private LuckReversalCloseListener callback;
	
	/**
	 * Set once the open-screen ad loads. The give-up and close clicks show that ad only when this
	 * flag is true and the data's openScreen flag is 1.
	 */
	private boolean openScreenAdLoaded;
	
	/**
	 * The view nativeAd is registered on for the gold card. The install button forwards its
	 * first-state click to this view.
	 */
	private View installAdView;
	
	private AdWorker doubleAdWorker;
	
	private AdWorker downloadAdWorker;
	
	private AdWorker flowAdWorker;
	
	private AdWorker openScreenAdWorker;
	
	private EmptyAdListener downloadListener;
	
	/**
	 * Assigned only in the download ad's onAdLoaded. setShowType reads it for the gold image and
	 * title and for view registration.
	 */
	private NativeAdWrapper<?> nativeAd;
	
	/**
	 * Set by the ad listeners before the lottery request, then read by setShowType, the click
	 * handling and every event handler to pick the branch.
	 */
	private LuckReversalViewEnum cardType = LuckReversalViewEnum.none;
	
	private LuckReversalLotteryDataBean lotteryData;
	
	/**
	 * Set when the double ad loads and never reset here. The double button shows the ad only while
	 * this is true.
	 */
	private Boolean doubleAdLoaded = false;
	
	/**
	 * Time in milliseconds of the last download-ad click when the card is not the install card. A
	 * non-zero value arms the 20-second check in onWindowFocusChanged.
	 */
	private long adClickTime = 0;
	
	/**
	 * Stays 0 until an AppInstallEvent confirms the clicked app was installed, then becomes 1.
	 * Both close and each new lottery result set it back to 0.
	 */
	private int installState = 0;
	
	/**
	 * Package of the app ad clicked on the gold card. Install events are matched against it, and
	 * the install button launches it.
	 */
	private String installPackageName;
	
	public LuckReversalView (Context context)
	{
		this(context, null);
	}
	
	public LuckReversalView (Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public LuckReversalView (Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// Pairs with the unregister in destroy. Until destroy runs, the bus keeps delivering
		// events to this view.
		EventBus.getDefault().register(this);
	}
	
	/**
	 * 设置回调
	 *
	 * @param callback
	 */
	public void setConfig (LuckReversalCloseListener callback)
	{
		this.callback = callback;
	}
	
	/**
	 * 获取卡片类型
	 *
	 * @return
	 */
	public LuckReversalViewEnum getCardType ()
	{
		return cardType;
	}
	
	/**
	 * 关闭页面
	 */
	public void close ()
	{
		if (callback != null)
		{
			callback.closeLuckReversal();
		}
		
		// Clearing install tracking stops a later card from reacting to the install of an earlier
		// card's ad.
		installPackageName = null;
		
		installState = 0;
	}
	
	/**
	 * 进行翻倍
	 */
	public void coinDouble ()
	{
		// Needs lotteryData from an earlier lottery event. It sends the same request
		// onRewardFinish sends, and success returns as a WheelEvent.
		WheelController.getIns(getContext()).requestWheelCoinDouble(lotteryData.getCoinDetailId(), lotteryData.getBusinessType(), lotteryData.getCoinDetailType());
	}
	
	/**
	 * 翻倍成功
	 *
	 * @param event
	 */
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void handleEvent (WheelEvent event)
	{
		if (event == null)
		{
			return;
		}
		
		// The new amount is coin times multiple: coin 50 with multiple 3 shows 150. The button
		// then reads as doubled and the tag's animation stops.
		if (event.getWhat() == WheelEvent.WHAT_POST_WHEEL_COIN_DOUBLE_SUCCESS)
		{
			if (cardType == LuckReversalViewEnum.silver)
			{
				// 银卡
				silverCoinView.setText(lotteryData.getCoin() * lotteryData.getMultiple() + "");
				silverDoubleButton.setText(doubledText);
				silverDoubleButton.setBackgroundResource(R.drawable.sceneadsdk_double_btn_bg_click);
				silverDoubleTag.clearAnimation();
				silverDoubleTag.setVisibility(View.GONE);
			}
			else if (cardType == LuckReversalViewEnum.copper)
			{
				// 铜卡
				copperCoinView.setText(lotteryData.getCoin() * lotteryData.getMultiple() + "");
				copperDoubleButton.setText(doubledText);
				copperDoubleButton.setBackgroundResource(R.drawable.sceneadsdk_double_btn_bg_click);
				copperDoubleTag.clearAnimation();
				copperDoubleTag.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 初始化翻倍广告
	 */
	public void initDoubleAdworker ()
	{
		// The worker is built once and reused; each call reloads it. setShowType calls this every
		// time it binds a silver or copper card.
		if (doubleAdWorker == null)
		{
			doubleAdWorker = new AdWorker((Activity) getContext(), doubleAdSlotId, null, new EmptyAdListener()
			{
				@Override
				public void onAdLoaded ()
				{
					doubleAdLoaded = true;
					
					// The button and its X tag appear only when the ad has loaded and the multiple
					// is positive. A multiple of 2 gives the tag text X2.
					if (cardType == LuckReversalViewEnum.silver)
					{
						// 银卡
						
						if (lotteryData == null || lotteryData.getMultiple() <= 0)
						{
							// 无法翻倍
							ViewUtils.hide(silverDoubleButton);
							ViewUtils.hide(silverDoubleTag);
						}
						else
						{
							silverDoubleButton.setVisibility(VISIBLE);
							silverDoubleTag.setVisibility(VISIBLE);
							silverDoubleTag.setText(String.format("X%s", lotteryData.getMultiple()));
							
							Animation animation = AnimationUtils.loadAnimation(getContext(),
									R.anim.sceneadsdk_double_btn_tag_anim);
							silverDoubleTag.startAnimation(animation);
						}
					}
					else if (cardType == LuckReversalViewEnum.copper)
					{
						// 铜卡
						
						if (lotteryData == null || lotteryData.getMultiple() <= 0)
						{
							// 无法翻倍
							ViewUtils.hide(copperDoubleButton);
							ViewUtils.hide(copperDoubleTag);
						}
						else
						{
							copperDoubleButton.setVisibility(VISIBLE);
							copperDoubleTag.setVisibility(VISIBLE);
							copperDoubleTag.setText(String.format("X%s", lotteryData.getMultiple()));
							
							Animation animation = AnimationUtils.loadAnimation(getContext(),
									R.anim.sceneadsdk_double_btn_tag_anim);
							copperDoubleTag.startAnimation(animation);
						}
					}
				}
				
				@Override
				public void onAdFailed (String errorMsg)
				{
					Log.i(TAG, "onAdFailed " + errorMsg);
				}
				
				@Override
				public void onAdClicked ()
				{
					Log.i(TAG, "onAdClicked");
				}
				
				@Override
				public void onAdShowed ()
				{
					Log.i(TAG, "onAdShowed");
				}
				
				@Override
				public void onAdShowFailed ()
				{
					Log.i(TAG, "onAdShowFailed");
				}
				
				// Finishing the rewarded ad is what triggers doubling. The server result arrives
				// as a WheelEvent in handleEvent.
				@Override
				public void onRewardFinish ()
				{
					// 领取翻倍
					WheelController.getIns(getContext()).requestWheelCoinDouble(lotteryData.getCoinDetailId(), lotteryData.getBusinessType(), lotteryData.getCoinDetailType());
				}
			});
		}
		
		doubleAdWorker.load();
	}
	
	/**
	 * 初始化信息流广告
	 */
	public void initFlowAdworker ()
	{
		// Fallback after the download ad fails. This feed ad's outcome decides between silver and
		// copper.
		if (flowAdWorker == null)
		{
			final AdParams adParams = new AdParams();
			adParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
			flowAdWorker = new AdWorker((Activity) getContext(), flowAdSlotId, adParams,
					new EmptyAdListener()
					{
						@Override
						public void onAdLoaded ()
						{
							if (flowAdWorker == null)
							{
								return;
							}
							
							// 移除原来的view
							adParams.getBannerContainer().removeAllViews();
							flowAdWorker.show();
							
							// 信息流加载成功，当银卡展示
							cardType = LuckReversalViewEnum.silver;
							
							// 获取数据
							getCardDataWithCareType(LuckReversalViewEnum.silver);
						}
						
						@Override
						public void onAdFailed (String errorMsg)
						{
							Log.i(TAG, "onAdFailed " + errorMsg);
							
							// 信息流加载失败，当铜卡展示
							cardType = LuckReversalViewEnum.copper;
							
							// 获取数据
							getCardDataWithCareType(LuckReversalViewEnum.copper);
						}
						
						@Override
						public void onAdClicked ()
						{
						}
					});
		}
		
		flowAdWorker.load();
	}
	
	/**
	 * 初始化下载广告
	 */
	public void initDownloadAdworker ()
	{
		// Only builds the worker and listener. loadData performs the load that eventually picks a
		// card.
		if (downloadAdWorker == null)
		{
			final AdParams adParams = new AdParams();
			adParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
			
			downloadListener = new EmptyAdListener()
			{
				@Override
				public void onAdLoaded ()
				{
					// 获取广告对象
					nativeAd = downloadAdWorker.getNativeADData();
					
					// Gold is rolled first. An app ad becomes the install card; a non-app ad, or a
					// null one, becomes the show-ad card.
					if (hasShowGoldCard())
					{
						// 命中金卡：应用类广告为安装金卡，否则为展示金卡
						if (nativeAd == null || !nativeAd.isIsApp())
						{
							cardType = LuckReversalViewEnum.goldShowAd;
							
							// 获取数据
							getCardDataWithCareType(LuckReversalViewEnum.goldShowAd);
						}
						else
						{
							// 记录
							cardType = LuckReversalViewEnum.gold;
							
							// 获取数据
							getCardDataWithCareType(LuckReversalViewEnum.gold);
						}
					}
					else
					{
						// 代表是没有命中金卡，所以是当银卡展示的。
						if (downloadAdWorker != null)
						{
							// 移除原来的view
							adParams.getBannerContainer().removeAllViews();
							
							// Without a gold hit, the download ad itself is rendered into the
							// container and the card counts as silver.
							downloadAdWorker.show();
							
							cardType = LuckReversalViewEnum.silver;
							
							// 获取数据
							getCardDataWithCareType(LuckReversalViewEnum.silver);
						}
					}
				}
				
				@Override
				public void onAdFailed (String errorMsg)
				{
					// A copper card therefore appears only when both the download ad and the feed
					// ad fail.
					Log.i(TAG, "onAdFailed " + errorMsg);
					
					// 下载广告加载失败，改为加载信息流广告
					initFlowAdworker();
				}
				
				@Override
				public void onAdClicked ()
				{
					// A click on the install card saves the click under the gold card id and keeps
					// the package for install matching. Any other click stamps adClickTime for the
					// return check.
					if (cardType == LuckReversalViewEnum.gold)
					{
						// 纪录点击安装广告的时间
						LuckReversalManager.getIns(getContext()).saveInstallADClickTime(lotteryData.getGoldCardId());
						
						installPackageName = nativeAd.getPackageName();
					}
					else
					{
						adClickTime = new Date().getTime();
					}
					
					Log.i(TAG, "onAdClicked");
				}
				
				@Override
				public void onAdShowed ()
				{
					Log.i(TAG, "onAdShowed");
				}
			};
			
			downloadAdWorker = new AdWorker((Activity) getContext(), downloadAdSlotId, adParams, downloadListener);
		}
	}
	
	/**
	 * 加载开屏广告
	 */
	private void loadOpenScreenAd ()
	{
		// The open-screen ad loads only when the lottery data flags it with 1. Its worker is
		// created once and reloaded on each lottery result.
		if (lotteryData.getOpenScreen() == 1)
		{
			if (openScreenAdWorker == null)
			{
				openScreenAdWorker = new AdWorker((Activity) getContext(), openScreenAdSlotId, null,
						new EmptyAdListener()
						{
							@Override
							public void onAdLoaded ()
							{
								openScreenAdLoaded = true;
							}
							
							
							@Override
							public void onAdFailed (String errorMsg)
							{
								Log.i(TAG, "onAdFailed " + errorMsg);
							}
							
							@Override
							public void onAdClicked ()
							{
								Log.i(TAG, "onAdClicked");
							}
							
							@Override
							public void onAdShowed ()
							{
								Log.i(TAG, "onAdShowed");
							}
							
							@Override
							public void onAdShowFailed ()
							{
								Log.i(TAG, "onAdShowFailed");
							}
							
							@Override
							public void onAdClosed ()
							{
								Log.i(TAG, "onAdClosed");
							}
							
							@Override
							public void onStimulateSuccess ()
							{
							}
							
							@Override
							public void onVideoFinish ()
							{
							}
						});
			}
			
			openScreenAdWorker.load();
		}
	}
	
	/**
	 * 加载数据
	 */
	public void loadData ()
	{
		// The worker must exist before load is called. Resetting the buttons first keeps a card
		// from an earlier round from still reading doubled.
		initDownloadAdworker();
		
		resetDoubleButtons();
		
		downloadAdWorker.load();
	}
	
	/**
	 * 根据卡片概率类型获取数据
	 */
	public void getCardDataWithCareType (LuckReversalViewEnum receiveType)
	{
		// 以卡片类型的序号作为概率id请求数据
		int businessId = receiveType.ordinal();
		// The enum constant's ordinal is sent as the request id, so reordering
		// LuckReversalViewEnum changes the request. The answer comes back as a
		// LuckReversalLotteryEvent.
		LuckReversalManager.getIns(getContext()).getLuckReversalLotteryData(businessId);
	}
	
	/**
	 * 获取抽奖数据返回
	 *
	 * @param event
	 */
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void handleHomeDataBack (LuckReversalLotteryEvent event)
	{
		if (event == null)
		{
			return;
		}
		
		switch (event.getWhat())
		{
			case LuckReversalLotteryEvent.SUCCESS:
			
				// Replaced before anything reads it. All later UI and click code dereferences
				// lotteryData without a null check.
				lotteryData = event.getData();
				
				// 加载开屏广告
				loadOpenScreenAd();
				
				// 统计
				HashMap<String, String> map = new HashMap<>();
				// The show-ad gold card is reported under the default label, because getCardName
				// has no case for goldShowAd.
				map.put("award_type", String.valueOf(getCardName()));
				map.put("coin_count", String.valueOf(lotteryData.getCoin()));
				StatisticsManager.getIns(getContext()).doStatistics("lucky_card_award", map);
				
				installState = 0;
				installPackageName = null;
				
				// 设置卡片类型展示
				setShowType();
				
				break;
		}
	}
	
	
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void handleAppInstall (AppInstallEvent event)
	{
		if (event == null || TextUtils.isEmpty(event.getData()))
		{
			return;
		}
		
		String packageName = event.getData();
		
		// Counts only while the view is visible, the gold install card is showing, and the
		// installed package equals the one recorded on ad click. setShowType then switches the
		// button to the open-and-claim text.
		if (event.getWhat() == AppInstallEvent.INSTALL_SUCCESS)
		{
			//检测安装完成
			if (this.getVisibility() == VISIBLE
					&& cardType == LuckReversalViewEnum.gold
					&& installPackageName != null
					&& TextUtils.equals(installPackageName, packageName))
			{
				installState = 1;
				
				setShowType();
			}
		}
	}
	
	/**
	 * 卡片展现动画
	 */
	public void startAnimation (int resID)
	{
		// resID must name an ImageView in this layout. The rotating animation is applied to each
		// card's light image.
		ImageView iv = findViewById(resID);
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotaterepeat);
		iv.startAnimation(animation);
	}
	
	/**
	 * 显示卡片
	 */
	public void setCardShow (int id)
	{
		// Exactly one of the three card containers stays visible. An id outside this list hides
		// all three.
		int[] ids = new int[] {R.id.sceneadsdk_gold, R.id.sceneadsdk_silver, R.id.sceneadsdk_copper};
		
		for (int i = 0; i < ids.length; i++)
		{
			if (ids[i] == id)
			{
				findViewById(ids[i]).setVisibility(VISIBLE);
			}
			else
			{
				findViewById(ids[i]).setVisibility(GONE);
			}
		}
	}
	
	/**
	 * 重置翻倍按钮
	 */
	private void resetDoubleButtons ()
	{
		if (silverDoubleButton != null)
		{
			silverDoubleButton.setText(doubleNowText);
			silverDoubleButton.setBackgroundResource(R.drawable.sceneadsdk_double_btn_bg);
		}
		
		if (copperDoubleButton != null)
		{
			copperDoubleButton.setText(doubleNowText);
			copperDoubleButton.setBackgroundResource(R.drawable.sceneadsdk_double_btn_bg);
		}
	}
	
	/**
	 * 展示不同的样式
	 */
	public void setShowType ()
	{
		// Both gold variants share this layout. They differ in the subtitle, the recommend tip and
		// the install button text.
		if (cardType == LuckReversalViewEnum.gold || cardType == LuckReversalViewEnum.goldShowAd)
		{
			// 金卡-进行广告展示
			ImageView iv = findViewById(R.id.sceneadsdk_install_ad_image);
			if (nativeAd != null)
			{
				// Uses the first image URL, and falls back to the icon when the list is null or
				// empty.
				String imageUrl = nativeAd.getImageUrlList() == null || nativeAd.getImageUrlList().isEmpty() ? null : nativeAd.getImageUrlList().get(0);
				if (imageUrl == null)
				{
					imageUrl = nativeAd.getIconUrl();
				}
				ImageLoader.getInstance().displayImage(imageUrl, iv, new SimpleImageLoadingListener());
				((TextView) findViewById(R.id.sceneadsdk_install_ad_title)).setText(nativeAd.getTitle());
			}
			((TextView) findViewById(R.id.sceneadsdk_gold_view)).setText(String.valueOf(lotteryData.getCoin()));
			
			TextView installSubtitle = findViewById(R.id.sceneadsdk_install_subtitle);
			ImageView recommendTip = findViewById(R.id.sceneadsdk_recommend_tip);
			
			TextView abort = findViewById(R.id.sceneadsdk_install_btn);
			if (cardType == LuckReversalViewEnum.gold)
			{
				installSubtitle.setVisibility(View.VISIBLE);
				recommendTip.setVisibility(View.INVISIBLE);
				
				// The literal REWARD_UNIT token in the text is handed to replaceRewardUnit on the
				// next line.
				installSubtitle.setText(String.format("安装打开即可获得%dREWARD_UNIT", lotteryData.getCoin()));
				ProductHelper.replaceRewardUnit(installSubtitle);
				
				// 是需要点击
				if (installState == 0)
				{
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFF8D97A"));
					SpannableString spannableString = new SpannableString(String.format("安装赚%d%s",
							lotteryData.getCoin(), ProductHelper.getRewardUnit()));
					// The prefix is three characters, so the colour span starts at 3 and covers
					// only the coin digits. For coin 120 it spans indices 3 to 6.
					spannableString.setSpan(colorSpan, 3, 3 + String.valueOf(lotteryData.getCoin()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					abort.setText(spannableString);
				}
				else
				{
					abort.setText("打开领取现金豆");
				}
			}
			else
			{
				installSubtitle.setVisibility(View.INVISIBLE);
				recommendTip.setVisibility(View.VISIBLE);
				
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFF8D97A"));
				SpannableString spannableString = new SpannableString(String.format("立即赚%d%s",
						lotteryData.getCoin(), ProductHelper.getRewardUnit()));
				// Same offset rule as the install text: the three-character prefix comes before
				// the coloured coin digits.
				spannableString.setSpan(colorSpan, 3, 3 + String.valueOf(lotteryData.getCoin()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				abort.setText(spannableString);
			}
			
			TextView giveUp = findViewById(R.id.sceneadsdk_abort);
			
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFB35002"));
			SpannableString spannableString = new SpannableString("放弃这个奖励");
			// Colour and underline both span the whole give-up text.
			spannableString.setSpan(colorSpan, 0, "放弃这个奖励".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spannableString.setSpan(new UnderlineSpan(),
					0, "放弃这个奖励".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			giveUp.setText(spannableString);
			
			//绑定全局点击和关闭事件
			giveUp.setOnClickListener(this);
			abort.setOnClickListener(this);
			
			installAdView = findViewById(R.id.sceneadsdk_glob_install_ad);
			
			// 注册view
			if (nativeAd != null)
			{
				// Registration binds the native ad to installAdView, so the install button's
				// forwarded click acts as an ad click.
				nativeAd.registerView((ViewGroup) findViewById(R.id.gold_ad_img_container), installAdView);
			}
			
			// 加载动画
			startAnimation(R.id.sceneadsdk_gold_light);
			
			// 设置展示卡片
			setCardShow(R.id.sceneadsdk_gold);
		}
		else
		{
			if (cardType == LuckReversalViewEnum.silver)
			{
				// 银卡-通过判定进行展示信息流-也可以下载广告
				silverDoubleButton = (TextView) findViewById(R.id.sceneadsdk_silver_btn);
				silverDoubleButton.setOnClickListener(this);
				silverDoubleTag = findViewById(R.id.sceneadsdk_silver_btn_tag);
				
				ViewUtils.hide(silverDoubleButton);
				ViewUtils.hide(silverDoubleTag);
				
				initDoubleAdworker();
				
				// Only a non-app native ad is registered on the silver card's fade-ad view. A card
				// from the feed-ad path registers the current nativeAd only if it is non-null and
				// not an app.
				if (nativeAd != null && !nativeAd.isIsApp())
				{
					// 注册广告view
					View nativeAdView = findViewById(R.id.lucky_silver_fade_ad);
					nativeAd.registerView(null, nativeAdView);
				}
				
				silverCoinView = findViewById(R.id.sceneadsdk_silver_view);
				// The typeface is read from assets again on every bind.
				Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DIN Alternate Bold"
						+ ".ttf");
				silverCoinView.setTypeface(typeface);
				silverCoinView.setText(String.valueOf(lotteryData.getCoin()));
				
				ProductHelper.replaceRewardUnit((TextView) findViewById(R.id.sceneadsdk_silver_view_unit));
				
				findViewById(R.id.sceneadsdk_silver_close).setOnClickListener(this);
				
				startAnimation(R.id.sceneadsdk_silver_light);
				
				setCardShow(R.id.sceneadsdk_silver);
			}
			else if (cardType == LuckReversalViewEnum.copper)
			{
				// 铜卡
				copperDoubleButton = (TextView) findViewById(R.id.sceneadsdk_copper_btn);
				copperDoubleButton.setOnClickListener(this);
				copperDoubleTag = findViewById(R.id.sceneadsdk_copper_btn_tag);
				
				ViewUtils.hide(copperDoubleButton);
				ViewUtils.hide(copperDoubleTag);
				
				// Same double-ad flow as silver; the worker's onAdLoaded branches on cardType to
				// reveal the copper button.
				initDoubleAdworker();
				
				copperCoinView = findViewById(R.id.sceneadsdk_copper_view);
				Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DIN Alternate Bold"
						+ ".ttf");
				copperCoinView.setTypeface(typeface);
				copperCoinView.setText(String.valueOf(lotteryData.getCoin()));
				
				ProductHelper.replaceRewardUnit((TextView) findViewById(R.id.sceneadsdk_copper_view_unit));
				findViewById(R.id.sceneadsdk_copper_close).setOnClickListener(this);
				
				startAnimation(R.id.sceneadsdk_copper_light);
				
				setCardShow(R.id.sceneadsdk_copper);
			}
		}
	}
	
	/**
	 * 点击相应事件
	 *
	 * @param v
	 */
	@SensorsDataInstrumented
	@Override
	public void onClick (View v)
	{
		if (R.id.sceneadsdk_abort == v.getId())
		{
			// 放弃奖励
			
			// 展示开屏广告
			if (lotteryData.getOpenScreen() == 1 && openScreenAdLoaded && openScreenAdWorker != null)
			{
				openScreenAdWorker.show();
			}
			
			// 放弃奖励
			close();
			
			// 埋点
			StatisticsManager.getIns(getContext())
					.doClickStatistics("幸运卡片金卡", "放弃奖励", String.valueOf(lotteryData.getCoin()));
		}
		else if (R.id.sceneadsdk_install_btn == v.getId())
		{
			// In state 0 the click goes to the registered ad view. In state 1 the install reward
			// is claimed, and its result returns as a GoldRewardEvent.
			if (installState == 0 && installAdView != null)
			{
				installAdView.performClick();
			}
			else if (installState == 1)
			{
				// 领取安装奖励
				LuckReversalManager.getIns(getContext()).getInstallGoldReward();
			}
			
			// Launches whenever an earlier ad click has recorded a package, in either install
			// state.
			if (!TextUtils.isEmpty(installPackageName))
			{
				AppUtils.launchApp(getContext(), installPackageName);
			}
			
			StatisticsManager.getIns(getContext())
					.doClickStatistics("幸运卡片金卡", "安装赚现金豆", String.valueOf(lotteryData.getCoin()));
		}
		else
		{
			// 可能已经翻倍，所以进行处理
			if (R.id.sceneadsdk_silver_btn == v.getId()
					|| R.id.sceneadsdk_copper_btn == v.getId())
			{
				if (((TextView) v).getText() != doubledText)
				{
					// With no loaded double ad, the click only records the statistic.
					if (doubleAdWorker != null && doubleAdLoaded)
					{
						doubleAdWorker.show();
					}
					
					// 埋点
					StatisticsManager.getIns(getContext()).doClickStatistics("幸运卡片", "点击翻倍",
							cardType == LuckReversalViewEnum.silver ? "银卡" : "铜卡");
				}
			}
			else if (R.id.sceneadsdk_copper_close == v.getId()
					|| R.id.sceneadsdk_silver_close == v.getId())
			{
				// 展示开屏广告
				if (lotteryData.getOpenScreen() == 1 && openScreenAdLoaded && openScreenAdWorker != null)
				{
					openScreenAdWorker.show();
				}
				
				close();
			}
		}
		
		// Runs after every branch, so each click on this listener is tracked.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	/**
	 * 卡片名称
	 *
	 * @return
	 */
	public String getCardName ()
	{
		String name;
		
		// The show-ad gold card and none fall through to the default unknown label.
		switch (cardType)
		{
			case gold:
				name = "金卡";
				break;
			case silver:
				name = "银卡";
				break;
			case copper:
				name = "铜卡";
				break;
			default:
				name = "未知";
				break;
		}
		
		return name;
	}
	
	/**
	 * 是否展现金卡，true表示展现
	 *
	 * @return
	 */
	public boolean hasShowGoldCard ()
	{
		// True when the probability is at least a random value in [0, 100). A probability of 30
		// wins about 30 percent of rolls, and 100 or more always wins.
		return LuckReversalManager.getIns(getContext()).getGoldProbability() >= (Math.random() * 100);
	}
	
	/**
	 * 销毁
	 */
	public void destroy ()
	{
		// Unregistering stops all four event handlers. Each ad worker that was created is
		// destroyed, but the fields still hold them.
		EventBus.getDefault().unregister(this);
		
		// 销毁广告信息
		if (doubleAdWorker != null)
		{
			doubleAdWorker.destroy();
		}
		
		if (downloadAdWorker != null)
		{
			downloadAdWorker.destroy();
		}
		
		if (flowAdWorker != null)
		{
			flowAdWorker.destroy();
		}
		
		if (openScreenAdWorker != null)
		{
			openScreenAdWorker.destroy();
		}
	}
	
	/**
	 * 当一个包含 View 的 Window 在前台时，系统调用此方法。
	 *
	 * @param hasWindowFocus 包含此 View 的 Window 是否获得焦点。
	 */
	@Override
	public void onWindowFocusChanged (boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		
		Log.d("hasWindowFocus", String.valueOf(hasWindowFocus));
		
		// 回到广告界面
		if (cardType == LuckReversalViewEnum.goldShowAd && hasWindowFocus && adClickTime != 0)
		{
			// Seconds since the ad click: returning 25 s later earns the show reward, while 12 s
			// later only shakes the tip. adClickTime is cleared either way, so one click gives one
			// check.
			long time = (new Date().getTime() - adClickTime) / 1000;
			
			if (time >= 20)
			{
				adClickTime = 0;
				
				// 领取展示奖励
				LuckReversalManager.getIns(getContext()).getAdShowReward(lotteryData.getGoldCardId());
			}
			else
			{
				adClickTime = 0;
				
				// 震动
				Animation animation = AnimationUtils.loadAnimation(getContext(),
						R.anim.sceneadsdk_recommend_tip_anim);
				findViewById(R.id.sceneadsdk_recommend_tip).startAnimation(animation);
			}
		}
	}
	
	/**
	 * 处理金卡奖励领取结果
	 *
	 * @param event
	 */
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void handleGetGoldReward (GoldRewardEvent event)
	{
		if (event == null)
		{
			return;
		}
		
		switch (event.getWhat())
		{
			case GoldRewardEvent.SUCCESS:
			{
				// The install card closes straight away. The show-ad card first shows the winning
				// dialog.
				if (cardType == LuckReversalViewEnum.gold)
				{
					// 金卡直接关闭
					close();
				}
				else if (cardType == LuckReversalViewEnum.goldShowAd)
				{
					// 展示中奖弹窗后延迟关闭
					showWinningDialog(lotteryData.getCoin());
					
					// The card closes 500 ms after the dialog is requested, not at once.
					postDelayed(this::close, 500);
				}
			}
			break;
			// A failed claim closes the card whatever its type.
			case GoldRewardEvent.FAIL:
			{
				close();
			}
			break;
		}
	}
	
	/**
	 * 展示中奖弹窗
	 */
	private void showWinningDialog (int coin)
	{
		// Builds the winning dialog with the coin amount, a continue button and an ad. The jump
		// type and flow position values are passed through as given.
		GeneralWinningDialogBean generalWinningDialogBean = new GeneralWinningDialogBean();
		generalWinningDialogBean.setReward(coin);
		generalWinningDialogBean.setFromTitle("幸运翻牌");
		generalWinningDialogBean.setIsShowMoreBtn(1);
		generalWinningDialogBean.setMoreBtnText("继续抽奖");
		generalWinningDialogBean.setMoreBtnJumpType(-1);
		generalWinningDialogBean.setCoinFrom("金卡展示成功"); // 上报后台，当前金币由于什么而来
		
		//展示广告
		generalWinningDialogBean.setIsShowAd(1);
		generalWinningDialogBean.setFlowPosition("37");//信息流广告位
		
		SceneAdSdk.showGeneralWinningDialog(generalWinningDialogBean);
	}
}
