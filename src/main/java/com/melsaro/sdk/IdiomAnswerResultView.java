/*
 * Implements the answer-result dialog on the scenesdk_idiom_answer_result_dialog_layout layout.
 * initViews binds the widgets once, and the other methods show, hide or relabel them when a
 * controller calls them. The reward amount, the multiplier tag and the continue-button style are
 * all driven from outside. onShow and onAnswerFinish do nothing here, so the caller must toggle
 * the reward layout itself.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

public class IdiomAnswerResultView extends IdiomResultBaseDialog {

	private TextView rewardNumTxt;
	private ViewGroup adContainer;
	private View doubleRewardBtn;
	private TextView title;
	private TextView continuePlayBtn;

	private View clickAdTagLayout;
	private TextView doubleRewardBtnTag;
	private View rewardLayout;

	public IdiomAnswerResultView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.scenesdk_idiom_answer_result_dialog_layout;
	}

	@Override
	public void showRewardDisplay(int rewardNum) {
		if (rewardNumTxt != null) {
			// Example: a rewardNum of 30 displays "+30". The null check covers calls made before
			// initViews has bound the view.
			rewardNumTxt.setText(String.format("+%d", rewardNum));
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
		if (title != null) {
			title.setText(str);
		}
	}

	@Override
	public void showRewardLayout() {
		ViewUtils.show(rewardLayout);
	}

	@Override
	public void hideRewardLayout() {
		ViewUtils.hide(rewardLayout);
	}

	@Override
	public View getContinuePlayBtn() {
		return continuePlayBtn;
	}

	@Override
	public void renderContinueBtn(boolean isHighlight) {
		if (continuePlayBtn != null) {
			if (isHighlight) {
				// The highlighted style uses the dialog's own colour and background; the plain
				// style reuses the double-reward button background with white text.
				continuePlayBtn.setTextColor(getHostContext().getResources().getColor(R.color.scenesdk_idiom_answer_result_dialog_continue_btn));
				continuePlayBtn.setBackgroundResource(R.drawable.scenesdk_idiom_answer_result_dialog_continue_btn_bg);
			} else {
				continuePlayBtn.setTextColor(Color.WHITE);
				continuePlayBtn.setBackgroundResource(R.drawable.scenesdk_idiom_answer_result_dialog_double_reward_btn_bg);
			}
			// The label is reset on every render, so text set earlier through setContinueBtnText
			// is replaced whenever the style is rendered again.
			continuePlayBtn.setText("继续答题");
		}
	}

	@Override
	public void showClickAdTagView() {
		ViewUtils.show(clickAdTagLayout);
	}

	@Override
	public void hideClickAdTagView() {
		ViewUtils.hide(clickAdTagLayout);
	}

	@Override
	public void hideDoubleRewardBtnTag() {
		ViewUtils.hide(doubleRewardBtnTag);
	}

	@Override
	public void showDoubleRewardBtnTag() {
		ViewUtils.show(doubleRewardBtnTag);
		// The tag animation restarts each time the tag is shown, not only at bind time.
		if (doubleRewardBtnTag != null) {
			Animation animation = AnimationUtils.loadAnimation(getHostContext(), R.anim.sceneadsdk_double_btn_tag_anim);
			doubleRewardBtnTag.startAnimation(animation);
		}
	}

	@Override
	public void setDoubleNum(int num) {
		if (doubleRewardBtnTag != null) {
			// Example: num 2 displays "X2".
			doubleRewardBtnTag.setText(String.format("X%d", num));
		}
	}

	@Override
	public void setContinueBtnText(String str) {
		if (continuePlayBtn != null) {
			continuePlayBtn.setText(str);
		}
	}

	@Override
	protected void initViews() {
		// The fields are bound here and are null until initViews runs, which is why most setters
		// above check for null.
		rewardNumTxt = (TextView) findView(R.id.reward_num);
		adContainer = (ViewGroup) findView(R.id.answer_result_dialog_ad_container);
		doubleRewardBtn = findView(R.id.double_reward_btn);
		title = (TextView) findView(R.id.answer_result_title);
		rewardLayout =  findView(R.id.result_reward_layout);
		continuePlayBtn = (TextView) findView(R.id.continue_play_btn);
		clickAdTagLayout = findView(R.id.scnesdk_common_dialog_click_tag_layout);
		doubleRewardBtnTag = (TextView) findView(R.id.double_reward_btn_tag);

		// A missing or unreadable font asset is swallowed, leaving the reward number in the
		// default typeface.
		try {
			final Typeface typeFace = Typeface.createFromAsset(getHostContext().getAssets(),
					"font/DIN Alternate Bold.ttf");
			rewardNumTxt.setTypeface(typeFace);
		}catch (Exception ignored) {}
		TextView rewardUnit = (TextView) findView(R.id.reward_unit);
		// The unit label is set once at bind time from ProductHelper and is not refreshed later.
		rewardUnit.setText(ProductHelper.getRewardUnit());

		// The tag animation also starts at bind time, before any showDoubleRewardBtnTag call.
		Animation animation = AnimationUtils.loadAnimation(getHostContext(), R.anim.sceneadsdk_double_btn_tag_anim);
		doubleRewardBtnTag.startAnimation(animation);
	}

	/**
	 * Does nothing on show or on answer finish; the controller drives visibility through the other
	 * methods.
	 */
	@Override
	public void onShow() {
	}

	@Override
	public void onAnswerFinish(boolean isRightAnswer) {

	}
}
