/*
 * Implements the same result-dialog contract on the scenesdk_idiom_result_dialog_container_2
 * layout, with a different widget mapping. The reward text serves as the reward layout. moreBtn
 * carries the continue label, while the close button is returned as the continue control. onShow
 * loads the user's coin balance from the network, and onAnswerFinish switches between showing the
 * reward text and the title. The bottom ad slot gets a marquee banner for native ads other than
 * the TongWan source.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.coin.data.UserInfoBean;

import java.util.Locale;

public class IdiomResultDialogView extends IdiomResultBaseDialog {
	private View doubleRewardBtn;
	private ViewGroup adContainer;
	private TextView moreBtn;
	private TextView titleView;
	private TextView rewardDetail;
	private TextView userCoinNum;
	private TextView doubleNumView;
	private View closeBtn;

	public IdiomResultDialogView(Context context) {
		super(context);
	}

	@Override
	public void setContinueBtnText(String str) {
		if (this.moreBtn != null) {
			this.moreBtn.setText(str);
		}
	}

	@Override
	public void onShow() {
		// The balance is fetched again on every onShow; a failure leaves the previous text in
		// place.
		CoinManager.getIns(getHostContext()).getUserInfoFromNet(new ConfigCallback<UserInfoBean>() {
			@Override
			public void onSuccess(UserInfoBean data) {
				if (data != null && data.getUserCoin() != null && userCoinNum != null) {
					// Example: coin "1200" and balance "0.12" render as 1200≈0.12元, with the
					// amount in yellow. The view is updated only when the response and its coin
					// object are both present.
					final Spanned spanned = Html.fromHtml(String.format("%s≈<font color=\"#FFEF00\">%s元</font>",
							data.getUserCoin().getCoin(), data.getBalance()));
					userCoinNum.setText(spanned);
				}
			}

			@Override
			public void onFail(String errMsg) {

			}
		});
	}

	@Override
	public void onAnswerFinish(boolean isRightAnswer) {
		// A right answer shows the reward text and hides the title, and a wrong one does the
		// reverse, so after this call only one of them is visible.
		if (isRightAnswer) {
			showRewardLayout();
			ViewUtils.hide(titleView);
		} else {
			hideRewardLayout();
			ViewUtils.show(titleView);
		}
	}

	@Override
	public ViewGroup getBottomAdContainer() {
		return adContainer;
	}

	@Override
	public View getDoubleRewardBtn() {
		return doubleRewardBtn;
	}

	@Override
	public void hideDoubleRewardBtn() {
		ViewUtils.hide(doubleRewardBtn);
	}

	@Override
	public void showDoubleRewardBtn() {
		ViewUtils.show(doubleRewardBtn);
	}

	@Override
	public void setTitle(String str) {
		if (titleView != null) {
			titleView.setText(str);
		}
	}

	@Override
	public void showRewardLayout() {
		ViewUtils.show(rewardDetail);
	}

	@Override
	public void hideRewardLayout() {
		ViewUtils.hide(rewardDetail);
	}

	@Override
	public View getContinuePlayBtn() {
		// Returns the close button, not moreBtn, so a listener the caller attaches goes on
		// close_btn while label changes go to moreBtn.
		return closeBtn;
	}

	@Override
	public void renderContinueBtn(boolean isHighlight) {
		// isHighlight is ignored here; only the label is reset.
		if (this.moreBtn != null) {
			this.moreBtn.setText("继续答题");
		}
	}

	@Override
	public void hideDoubleRewardBtnTag() {
		ViewUtils.hide(doubleNumView);
	}

	@Override
	public void showDoubleRewardBtnTag() {
		ViewUtils.show(doubleNumView);
		if (doubleNumView != null) {
			Animation animation = AnimationUtils.loadAnimation(getHostContext(), R.anim.sceneadsdk_double_btn_tag_anim);
			doubleNumView.startAnimation(animation);
		}
	}

	@Override
	public void setDoubleNum(int num) {
		if (this.doubleNumView != null) {
			this.doubleNumView.setText(String.format("X%d", num));
		}
	}

	/**
	 * This layout has no click-ad hint view, so this call and showClickAdTagView do nothing.
	 */
	@Override
	public void hideClickAdTagView() {

	}

	@Override
	public void showClickAdTagView() {

	}

	@Override
	protected void initViews() {
		rewardDetail = (TextView) findView(R.id.reward_detail);
		doubleRewardBtn = findView(R.id.sceneAdSd_double_btn);
		doubleNumView = (TextView) findView(R.id.sceneAdSd_num_anim);
		moreBtn = (TextView) findView(R.id.sceneAdSd_more_btn);
		adContainer = (ViewGroup) findView(R.id.xmSceneAdContainer);
		closeBtn = findView(R.id.close_btn);
		titleView = (TextView) findView(R.id.title);
		TextView myRewardText = (TextView) findView(R.id.uset_coin_info_unit);
		userCoinNum = (TextView) findView(R.id.user_coin_coin_info_num);

		// Example: a reward unit of 金币 gives the label 我的金币：.
		myRewardText.setText(String.format("我的%s：", ProductHelper.getRewardUnit()));
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.scenesdk_idiom_result_dialog_container_2;
	}

	@Override
	public void showRewardDisplay(int coinTicketCount) {
		if (rewardDetail != null) {
			// Locale.CHINESE fixes how the number is formatted. For example, 50 with the unit 金币
			// becomes 恭喜获得50金币, with the amount in yellow.
			final Spanned spanned = Html.fromHtml(String.format(Locale.CHINESE, "恭喜获得<font color=\"#FFEF00\">%d%s</font>",
					coinTicketCount, ProductHelper.getRewardUnit()));
			rewardDetail.setText(spanned);
		}
	}

	@Override
	public void handleBottomAdShow(AdWorker adWorker) {
		// A null worker leaves the ad slot unchanged.
		if (adWorker != null) {
			NativeAdWrapper wrapper = adWorker.getNativeADData();
			// Workers with no native data, and native ads whose source type is TongWan, fall back
			// to the base dialog's handling; all others get a marquee banner.
			if (wrapper != null && !TextUtils.equals(wrapper.getSourceType(), "TongWan")) {
				final NativeAdRender adV = new MarqueeBannerAdView(getHostContext(), getContainer());
				adV.setNativeDate(wrapper);
				// Old content is cleared first so that repeated calls leave a single banner. The
				// values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
				adContainer.removeAllViews();
				adContainer.addView(adV.getAdContainer(), -1, -2);
			}else {
				super.handleBottomAdShow(adWorker);
			}
		}
	}
}
