/*
 * Runs the idiom quiz screen. initView binds the views and builds an AnswerMediatorImpl over the
 * topic view and the choice grid, with this fragment as its AnswerCallback. initData subscribes to
 * EventBus, fetches home data, loads the bottom banner, requests config and caches an ad. Home
 * data and each successful answer feed the same setters: remaining tries, correct count, the
 * extra-reward button state and the excitation data that back-press interception uses. onDestroy
 * unregisters from EventBus and releases the ad worker, mediator, result dialog and float view.
 */
package com.obraren.sceneadsdk.idiom_answer;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.sdk.AdCache;
import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.AnswerCallback;
import com.melsaro.sdk.AnswerMediator;
import com.melsaro.sdk.AnswerMediatorImpl;
import com.melsaro.sdk.ChoseTextAdapter;
import com.melsaro.sdk.ConfigCallback;
import com.melsaro.sdk.ConfigManager;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.ExcitationHelper;
import com.melsaro.sdk.ExtraRewardEvent;
import com.melsaro.sdk.IdiomAdManager;
import com.melsaro.sdk.RuleDialog;
import com.melsaro.sdk.TopicsView;
import com.melsaro.sdk.ToastUtils3;
import com.melsaro.sdk.ViewUtils;
import org.greenrobot.eventbus.EventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseFragment;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;
import com.obraren.sceneadsdk.extra_reward.view.DayRewardFloatView;
import com.obraren.sceneadsdk.idiom_answer.data.AnswerResultData;
import com.obraren.sceneadsdk.idiom_answer.data.ExtraRewardData;
import com.obraren.sceneadsdk.idiom_answer.data.HomeDataBean;
import com.obraren.sceneadsdk.idiom_answer.data.IdiomSubject;
import com.obraren.sceneadsdk.idiom_answer.data.UserAnswerInfo;
import com.obraren.sceneadsdk.idiom_answer.view.IdiomAnswerExtraRewardDialog;
import com.obraren.sceneadsdk.idiom_answer.view.result_dialog.IdiomResultDialog;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdiomAnswerFragment extends BaseFragment implements View.OnClickListener, AnswerCallback {

	private static final String KEY_SHOW_BACK_BTN = "key_show_back_btn";
	private TextView mRemainTimeTV;
	private TextView mAnswerRighTV;
	private TextView mAnswerNumReward;
	private AnswerMediator mAnswerMediator;
	private View mOpenExtraRewardBtn;
	private IdiomAnswerExtraRewardDialog mExtraRewardDialog;
	private IdiomResultDialog mIdiomResultDialog;
	private AdWorker mBottomAdWorker;
	private ViewGroup mBottomAdContainer;
	/**
	 * Set by showBackBtn before the fragment is added, and carried across re-creation through
	 * onSaveInstanceState and onCreate.
	 */
	private boolean mShowBackBtn;
	private DayRewardFloatView mDayRewardFloatView;
	/**
	 * Latest excitation data from home data or an answer result; it feeds the day reward view and
	 * onBackPressed.
	 */
	private AdModuleExcitationBean mExcitationData;
	/**
	 * Correct answers still needed for the next extra reward, kept so the event handler can redraw
	 * the button with the same count.
	 */
	private int mNextExtRewardSurplusAnswerTimes;

	public static IdiomAnswerFragment newInstance() {
		return new IdiomAnswerFragment();
	}

	public IdiomAnswerFragment showBackBtn(boolean show) {
		mShowBackBtn = show;
		return this;
	}

	@Override
	public int getLayoutId() {
		return R.layout.scenesdk_idiom_answer_fragment;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_SHOW_BACK_BTN, mShowBackBtn);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Without this, a recreated instance built by the framework would fall back to false
			// and hide the finish button.
			mShowBackBtn = savedInstanceState.getBoolean(KEY_SHOW_BACK_BTN);
		}
	}

	@Override
	public void initView() {
		findViewById(R.id.rule_btn).setOnClickListener(this);
		mRemainTimeTV = (TextView) findViewById(R.id.remain_time_tv);
		// When the flag is false, the finish button is neither wired nor made visible here, so it
		// keeps its layout state.
		if (mShowBackBtn) {
			View finishView = findViewById(R.id.finish_btn);
			finishView.setOnClickListener(this);
			finishView.setVisibility(View.VISIBLE);
		}
		mAnswerRighTV = (TextView) findViewById(R.id.idiom_answer_right_tv);
		mAnswerNumReward = (TextView) findViewById(R.id.answer_num_reward);
		TopicsView topicsView = (TopicsView) findViewById(R.id.topics_view);
		ChoseTextAdapter adapter = new ChoseTextAdapter();
		GridView gridView = (GridView) findViewById(R.id.chose_text_container);
		gridView.setAdapter(adapter);
		// The mediator reports results back through onAnswerSuccess and onAnswerFail on this
		// fragment.
		mAnswerMediator = new AnswerMediatorImpl(topicsView, adapter, this);

		mOpenExtraRewardBtn = findViewById(R.id.open_extra_reward);
		mOpenExtraRewardBtn.setOnClickListener(this);

		mDayRewardFloatView = (DayRewardFloatView) findViewById(R.id.day_reward_container);
	}

	@Override
	public void initData() {
		// Needed for handleGetExtraResultEvent; it is paired with unregister in onDestroy.
		EventBus.getDefault().register(this);
		requestHomeData();
		loadBottomAdContainer();
		ConfigManager.getInstance(getContext()).requestConfigIfNone(null);
		cacheAd();
	}

	private void cacheAd() {
		AdCache.getDefault().cacheAd(getActivity(), "89");
	}

	private void requestHomeData() {
		IdiomAdManager.getIns(getContext()).getHomeData(new ConfigCallback<HomeDataBean>() {
			@Override
			public void onSuccess(HomeDataBean data) {
				// The request can return after the fragment is gone, so the result is dropped
				// instead of touching released views.
				if (isDestroy()) {
					return;
				}
				IdiomSubject subject = data.getIdiomSubject();
				int nextExtRewardSurplusAnswerTimes = data.getNextExtRewardSurplusAnswerTimes();
				setAnswerNumRewardCount(nextExtRewardSurplusAnswerTimes, data.isHaveUnreceivedExtReward());
				setUserBaseInfo(data.getUserAnswerInfo());
				mExcitationData = data.getExcitation();
				if (mDayRewardFloatView != null) {
					mDayRewardFloatView.setData(mExcitationData);
				}
				if (mAnswerMediator != null) {
					mAnswerMediator.setTopic(subject);
				}
			}

			@Override
			public void onFail(String errMsg) {
				if (isDestroy()) {
					return;
				}
				ToastUtils3.showSingleToast(getContext(), errMsg);
			}
		});
	}

	private void setRemainTime(int time) {
		if (mRemainTimeTV == null) {
			return;
		}
		// For example, 3 renders as "今日剩余答题次数：3次".
		String remainTime = String.format(Locale.SIMPLIFIED_CHINESE, "今日剩余答题次数：%d次", time);
		mRemainTimeTV.setText(remainTime);
	}

	private void setAnswerRightCount(int count) {
		if (mAnswerRighTV != null) {
			mAnswerRighTV.setText(String.format(Locale.SIMPLIFIED_CHINESE, "累计答对：%d题", count));
		}
	}

	private void setAnswerNumRewardCount(int count, boolean isHaveUnreceivedReward) {
		// 设置再答几题领奖励
		mNextExtRewardSurplusAnswerTimes = count;
		if (mAnswerNumReward != null) {
			// For example, count 0 with no unclaimed reward hides the button. Count 0 with an
			// unclaimed reward shows "领取奖励". Count 2 with nothing unclaimed shows the countdown
			// text with 2 in red.
			if (mNextExtRewardSurplusAnswerTimes <= 0 && !isHaveUnreceivedReward) {
				ViewUtils.hide(mOpenExtraRewardBtn);
			} else {
				CharSequence str;
				if (isHaveUnreceivedReward) {
					str = "领取奖励";
				} else {
					str = Html.fromHtml(String.format(Locale.SIMPLIFIED_CHINESE, "再答对<font color=\"#F74A29\">%d</font>题领奖励", count));
				}
				mAnswerNumReward.setText(str);
				ViewUtils.show(mOpenExtraRewardBtn);
			}
		}
	}

	/**
	 * 底部广告
	 */
	private void loadBottomAdContainer() {
		// The worker and its listener are built once; later calls, such as the one after each
		// answer, only reload it.
		if (mBottomAdWorker == null) {
			mBottomAdContainer = (ViewGroup) findViewById(R.id.idiom_answer_bottom_ad_container);
			AdParams adParams = new AdParams();
			adParams.setBannerContainer(mBottomAdContainer);
			mBottomAdWorker = new AdWorker(getActivity(), "91", adParams,
					new EmptyAdListener() {
						@Override
						public void onAdLoaded() {
							if (isDestroy()) {
								return;
							}
							if (mBottomAdWorker != null) {
								// The old banner is cleared before show so a reload does not stack
								// ads in the container.
								mBottomAdContainer.removeAllViews();
								mBottomAdWorker.show();
								ViewUtils.show(mBottomAdContainer);
							}
						}

						@Override
						public void onAdClicked() {
							if (isDestroy() || mBottomAdWorker == null) {
								return;
							}
							// After a click, a fresh ad is requested to replace the clicked one.
							mBottomAdWorker.load();
						}

						@Override
						public void onAdClosed() {
							ViewUtils.hide(mBottomAdContainer);
						}
					});
		}
		mBottomAdWorker.load();
	}

	private void openExtraRewardDialog(ExtraRewardData data) {
		if (mExtraRewardDialog == null) {
			mExtraRewardDialog = new IdiomAnswerExtraRewardDialog(getActivity());
		}
		// Repeated taps while the dialog is open do not show it again.
		if (!mExtraRewardDialog.isShowing()) {
			mExtraRewardDialog.show(data);
		}
	}

	private void openResultDialog(AnswerResultData data) {
		if (mIdiomResultDialog == null) {
			mIdiomResultDialog = new IdiomResultDialog(getActivity());
		}
		mIdiomResultDialog.show(data);
	}

	private void loadExtraRewardList() {
		showLoadingDialog();
		IdiomAdManager.getIns(getContext()).getExtraRewardList(new ConfigCallback<ExtraRewardData>() {
			@Override
			public void onSuccess(ExtraRewardData data) {
				if (isDestroy()) {
					return;
				}
				// The loading dialog is hidden only after the destroy check. onFail hides it
				// unconditionally and shows no message.
				hideLoadingDialog();
				openExtraRewardDialog(data);
			}

			@Override
			public void onFail(String errMsg) {
				hideLoadingDialog();
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleGetExtraResultEvent(ExtraRewardEvent event) {
		if (isDestroy() || event == null) {
			return;
		}
		if (event.getWhat() == ExtraRewardEvent.SUCCESS) {
			// Once a claim succeeds with nothing left unclaimed, the button is redrawn from the
			// stored count. It is hidden if that count is 0 or less, and otherwise shows the
			// countdown.
			if (event.getData() != null && !event.getData().isHaveUnreceivedExtReward()) {
				setAnswerNumRewardCount(mNextExtRewardSurplusAnswerTimes, false);
			}
		}
	}


	private void setUserBaseInfo(UserAnswerInfo userAnswerInfo) {
		if (userAnswerInfo != null) {
			setRemainTime(userAnswerInfo.getDaySurplusAnswerTimes());
			setAnswerRightCount(userAnswerInfo.getAnswerRightTimes());
		}
	}

	@Override
	public boolean onBackPressed() {
		// With a true result, the helper has handled the press using the current excitation data,
		// so the activity does not finish.
		if (ExcitationHelper.Intercept(getActivity(), mExcitationData)) {
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here stops events from reaching a destroyed fragment.
		EventBus.getDefault().unregister(this);
		if (mBottomAdWorker != null) {
			mBottomAdWorker.destroy();
			mBottomAdWorker = null;
		}
		if (mAnswerMediator != null) {
			mAnswerMediator.destroy();
			mAnswerMediator = null;
		}
		if (mIdiomResultDialog != null) {
			mIdiomResultDialog.destroy();
			mIdiomResultDialog = null;
		}
		if (mDayRewardFloatView != null) {
			mDayRewardFloatView.destroy();
			mDayRewardFloatView = null;
		}
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.finish_btn) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		} else if (id == R.id.rule_btn) {
			new RuleDialog(getActivity()).show();
		} else if (id == R.id.open_extra_reward) {
			loadExtraRewardList();
		}
		// Every click is reported for tracking after it is handled, including ids not matched
		// above.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	public void onAnswerSuccess(@NonNull AnswerResultData data) {
		int coinNum = data.getAwardCoin();
		openResultDialog(data);
		// The extra-reward counter is only refreshed when the answer awarded coins; otherwise the
		// button keeps its previous state.
		if (coinNum > 0) {
			setAnswerNumRewardCount(data.getNextExtRewardSurplusAnswerTimes(), data.isHaveUnreceivedExtReward());
		}
		setUserBaseInfo(data.getUserAnswerInfo());
		mExcitationData = data.getExcitation();
		if (mDayRewardFloatView != null) {
			mDayRewardFloatView.setData(mExcitationData);
		}
		// Each successful answer reloads the bottom banner through the existing worker.
		loadBottomAdContainer();
	}

	@Override
	public void onAnswerFail() {

	}

	@Override
	public String getStatisticsPageName() {
		// Page name reported to the analytics base class.
		return "成语答题";
	}
}
