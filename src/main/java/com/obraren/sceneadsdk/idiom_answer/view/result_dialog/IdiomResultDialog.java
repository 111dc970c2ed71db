/*
 * Shows a full-screen, non-cancelable result dialog after an idiom question is answered, and
 * drives its reward and ad flow. Callers must use show(AnswerResultData) so that the coins,
 * multiple, answer status and continue delay are stored before the dialog opens, because onStart
 * reads them. onCreate picks one of two result views from local config and wires the double-reward
 * and continue buttons. Each onStart resets the view, chooses an initial ResultStrategy and loads
 * four ad workers, whose load callbacks may later swap the current strategy. The continue button
 * hands off to that strategy, which calls back through the ResultDialogView methods at the bottom
 * (close, showErrInteraction, showInteraction2, showGiftAnim, setContinueBtnText).
 */
package com.obraren.sceneadsdk.idiom_answer.view.result_dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melsaro.sdk.AdParams;
import com.melsaro.sdk.AdWorker;
import com.melsaro.sdk.AnimStrategy;
import com.melsaro.sdk.AnswerResultView;
import com.melsaro.sdk.BaseDialog;
import com.melsaro.sdk.ConfigManager;
import com.melsaro.sdk.DefaultStrategy;
import com.melsaro.sdk.EmptyAdListener;
import com.melsaro.sdk.IdiomAdManager;
import com.melsaro.sdk.IdiomAnswerResultView;
import com.melsaro.sdk.IdiomResultDialogView;
import com.melsaro.sdk.InteractionStrategy;
import com.melsaro.sdk.ResultDialogView;
import com.melsaro.sdk.ResultStrategy;
import com.melsaro.sdk.RewardStrategy;
import com.melsaro.sdk.ThreadUtils2;
import com.melsaro.sdk.TransitionManager;
import com.melsaro.sdk.ViewUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.config.data.ConfigBean;
import com.obraren.sceneadsdk.idiom_answer.data.AnswerResultData;
import com.obraren.sceneadsdk.video_ad_transition.data.VideoAdTransitionBean;
import com.obraren.sceneadsdk.view.CommonRewardGiftView;

public class IdiomResultDialog extends BaseDialog implements View.OnClickListener, ResultDialogView {

    private View doubleRewardBtn;
    private View continueBtn;
    /**
     * Created lazily by showGiftAnim and then reused for later gift animations.
     */
    private CommonRewardGiftView giftView;

    private AnswerResultView resultView;
    private Activity activity;
    private boolean answerRight;

    /**
     * Delay passed to ThreadUtils2 before the continue button appears; zero or less shows the
     * button at once in onStart.
     */
    private long showTime;

    private AdWorker bannerAd;
    private AdWorker doubleRewardAd;

    private AdWorker interaction2Ad;
    /**
     * Set true when this ad finishes loading and false once it is shown, so true means "loaded and
     * still unshown" and loadInteraction2Ad skips reloading.
     */
    private boolean interaction2Shown;

    private AdWorker errInteractionAd;
    /**
     * Same meaning as interaction2Shown for the error ad: true between a finished load and the
     * next show.
     */
    private boolean errInteractionShown;

    // ----------------结果页弹窗策略-----
    private boolean idiomAnimation = false;
    /**
     * These two shared strategies live for the whole dialog and are reused on every show;
     * setRenderer never destroys them, only destroy() does.
     */
    private ResultStrategy normalRenderer = new DefaultStrategy(this);
    private ResultStrategy rightRenderer = new RewardStrategy(this);

    private ResultStrategy currentRenderer = normalRenderer;

    /**
     * Despite its name, the task shows the continue button; onStart posts it with the showTime
     * delay and onStop removes it.
     */
    private Runnable hideContinueTask = () -> showContinueBtn();

    public IdiomResultDialog(Activity context) {
        super(context, R.style.TranslucentDialog, R.layout.scenesdk_idiom_result_dialog_container);
        this.activity = context;
        this.setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Runs after super.onCreate so the window exists; MATCH_PARENT on both axes stretches the
     * translucent dialog over the whole screen.
     */
    private void setFullScreen() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        // With no local config both the animation flag and the new-style view stay false, so the
        // older IdiomAnswerResultView is used.
        ConfigBean localConfigBean = ConfigManager.getInstance(getContext()).getLocalConfigBean();
        if (localConfigBean != null) {
            idiomAnimation = localConfigBean.isIdiomAnimation();
        }
        resultView = createResultView(localConfigBean != null && localConfigBean.isIdiomPopNewStyle());
        ((ViewGroup) getContentView()).addView(this.resultView.getContainer());
        this.resultView.getDoubleRewardBtn();

        // Either button may be null depending on the chosen view, so listeners are attached only
        // when present.
        doubleRewardBtn = resultView.getDoubleRewardBtn();
        if (doubleRewardBtn != null) {
            doubleRewardBtn.setOnClickListener(this);
        }

        continueBtn = resultView.getContinuePlayBtn();
        if (continueBtn != null) {
            continueBtn.setOnClickListener(this);
        }
    }

    private AnswerResultView createResultView(boolean useNew) {
        if (useNew) {
            return new IdiomResultDialogView(getContext());
        } else {
            return new IdiomAnswerResultView(getContext());
        }
    }

    private void showContinueBtn() {
        ViewUtils.show(continueBtn);
    }

    @Override
    public void onStart() {
        super.onStart();
        resultView.hideDoubleRewardBtn();
        resultView.hideDoubleRewardBtnTag();
        resultView.onShow();

        if (showTime > 0) {
            ViewUtils.hide(continueBtn);
            ThreadUtils2.runInUIThreadDelayed(hideContinueTask, showTime);
        } else {
            ViewUtils.show(continueBtn);
        }

        if (answerRight) {
            loadDoubleRewardAd();
            resultView.showRewardLayout();
            resultView.showRewardDisplay(awardCoin);
            currentRenderer = rightRenderer;
        } else {
            resultView.hideRewardLayout();
            currentRenderer = normalRenderer;
        }
        resultView.onAnswerFinish(answerRight);

        resultView.setTitle(answerRight ? "回答正确" : "回答错误，再接再厉");
        currentRenderer.render();

        // These ads load only after the initial strategy has rendered, because their callbacks may
        // replace it.
        loadBannerAd();
        loadErrInteractionAd();
        loadInteraction2Ad();
    }

    /**
     * The worker is built once and reloaded on each show; the double button appears only if the ad
     * loads, the dialog is alive, and both awardCoin and multiple are positive.
     */
    private void loadDoubleRewardAd() {

        if (doubleRewardAd == null) {
            doubleRewardAd = new AdWorker(activity, "89", null, new EmptyAdListener() {

                @Override
                public void onAdLoaded() {
                    if (isDestroyed()) {
                        return;
                    }
                    if (awardCoin > 0
                            && multiple > 0
                            && resultView != null
                    ) {
                        resultView.showDoubleRewardBtn();
                        resultView.showDoubleRewardBtnTag();
                        resultView.setDoubleNum(multiple);
                    }
                }

                @Override
                public void onRewardFinish() {
                    if (isDestroyed()) {
                        return;
                    }
                    // After the reward video finishes, the doubled reward is requested and the
                    // display shows the product, e.g. 50 coins with multiple 2 becomes 100.
                    IdiomAdManager.getIns(getContext()).requestDoubleReward(null);
                    if (resultView != null) {
                        resultView.hideDoubleRewardBtn();
                        resultView.hideDoubleRewardBtnTag();
                        if (multiple > 0) {
                            resultView.showRewardDisplay(awardCoin * multiple);
                        }
                    }

                }
            });
        }
        doubleRewardAd.load();
    }

    /**
     * If the error ad is still loaded and unshown from an earlier load, it is not reloaded; the
     * right-answer strategy is applied again instead.
     */
    private void loadErrInteractionAd() {
        if (errInteractionAd == null) {
            errInteractionAd = new AdWorker(activity, "88", null, new EmptyAdListener() {

                @Override
                public void onAdLoaded() {
                    // The flag is set before the destroyed check so the loaded state is remembered
                    // even if the dialog is gone.
                    errInteractionShown = true;
                    if (isDestroyed()) {
                        return;
                    }
                    applyRewardRenderer();
                }

                @Override
                public void onAdShowed() {
                    errInteractionShown = false;
                }

            });
        }
        if (!errInteractionShown) {
            errInteractionAd.load();
        } else if (!isDestroyed()) {
            applyRewardRenderer();
        }
    }

    /**
     * Does nothing for wrong answers. For right answers, when the right-answer ad interval is hit,
     * a fresh AnimStrategy (if animation is enabled in config) or DefaultStrategy replaces the
     * reward strategy, and the result is rendered at once.
     */
    private void applyRewardRenderer() {
        if (answerRight) {
            if (shouldShowAdOnRightAnswer()) {
                setRenderer(idiomAnimation ? new AnimStrategy(this) : new DefaultStrategy(this));
            } else {
                setRenderer(rightRenderer);
            }
            currentRenderer.render();
        }
    }


    /**
     * Unlike applyRewardRenderer, this only installs an InteractionStrategy when the global
     * interval is hit and does not render it, so it takes effect on the next continue click.
     */
    private void loadInteraction2Ad() {

        if (interaction2Ad == null) {
            interaction2Ad = new AdWorker(activity, "154", null, new EmptyAdListener() {

                @Override
                public void onAdLoaded() {
                    interaction2Shown = true;
                    if (isDestroyed()) {
                        return;
                    }
                    if (shouldShowAd()) {
                        setRenderer(new InteractionStrategy(IdiomResultDialog.this));
                    }
                }

                @Override
                public void onAdShowed() {
                    interaction2Shown = false;
                }
            });
        }

        if (!interaction2Shown) {
            interaction2Ad.load();
        } else if (!isDestroyed() && shouldShowAd()) {
            setRenderer(new InteractionStrategy(this));
        }
    }

    /**
     * The banner container is read from resultView only when the worker is first built; later
     * shows reuse that worker and container.
     */
    private void loadBannerAd() {
        if (bannerAd == null) {
            ViewGroup bottomAdContainer = resultView.getBottomAdContainer();
            AdParams adParams = new AdParams();
            adParams.setBannerContainer(bottomAdContainer);
            bannerAd = new AdWorker(activity, "87", adParams, new EmptyAdListener() {

                @Override
                public void onAdLoaded() {
                    if (isDestroyed()) {
                        return;
                    }
                    if (bannerAd != null && resultView != null) {
                        resultView.showClickAdTagView();
                        resultView.handleBottomAdShow(bannerAd);
                    }
                }

            });
        }
        bannerAd.load();
    }

    /**
     * Destroys the outgoing strategy only when it is a per-call instance; the shared normal and
     * right strategies must survive for later shows.
     */
    private void setRenderer(ResultStrategy strategy) {
        if (currentRenderer != null && currentRenderer != rightRenderer && currentRenderer != normalRenderer) {
            currentRenderer.destroy();
        }
        currentRenderer = strategy;
    }

    /**
     * Preloads the error ad again if it is not already waiting, and cancels a pending
     * continue-button task so it cannot fire after the dialog stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!errInteractionShown) {
            loadErrInteractionAd();
        }
        ThreadUtils2.removeFromUiThread(hideContinueTask);
    }

    /**
     * Releases the banner and double-reward workers, the current strategy and both shared
     * strategies, and drops the activity reference.
     */
    public void destroy() {
        if (activity != null) {
            activity = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        if (doubleRewardAd != null) {
            doubleRewardAd.destroy();
            doubleRewardAd = null;
        }

        if (currentRenderer != null) {
            currentRenderer.destroy();
            currentRenderer = null;
        }

        if (normalRenderer != null) {
            normalRenderer.destroy();
        }
        if (rightRenderer != null) {
            rightRenderer.destroy();
        }

    }

    /**
     * True when the interval is positive and the continuous count is a multiple of it, e.g.
     * interval 3 matches counts 0, 3, 6; an interval of 0 or less never matches.
     */
    private boolean shouldShowAd() {
        IdiomAdManager adManager = IdiomAdManager.getIns(getContext());
        int continuousCount = adManager.getContinuousCount();
        int showAdInterval = adManager.getShowAdInterval();
        return showAdInterval > 0
                && continuousCount % showAdInterval == 0;
    }

    /**
     * Checked only for right answers when the global interval is not hit, e.g. with times 2 a
     * continuous right count of 4 returns true and 5 returns false.
     */
    private boolean shouldShowAdOnRightAnswer() {
        if (!shouldShowAd() && answerRight) {
            IdiomAdManager adManager = IdiomAdManager.getIns(getContext());
            int times = adManager.getAdShowIntervalWhenAnswerRightTimes();
            int continuousRightCount = adManager.getContinuousRightCount();
            return continuousRightCount % times == 0;
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The transition screen shows only the extra coins the video adds, awardCoin × (multiple −
        // 1), e.g. 50 with multiple 3 shows 100, and then plays the reward ad.
        if (v == doubleRewardBtn) {
            if (doubleRewardAd != null) {
                VideoAdTransitionBean videoAdTransitionBean = new VideoAdTransitionBean();
                videoAdTransitionBean.setCoin(awardCoin * (multiple - 1));
                TransitionManager.getIns().showTransitionIfNeed(activity, videoAdTransitionBean, () -> showDoubleRewardAd());
            }
        } else if (v == continueBtn) {
            // Continue behaviour belongs to the current strategy; with none left (after destroy)
            // the dialog simply dismisses.
            if (currentRenderer != null) {
                currentRenderer.handleClick();
            } else {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Both are set by show(data) and read by the reward display, the double-reward ad callbacks
     * and the click handler.
     */
    private int awardCoin;
    private int multiple;

    private void showDoubleRewardAd() {
        doubleRewardAd.show();
    }

    /**
     * A null data object is ignored and the dialog stays closed; the fields are stored before
     * super.show because onStart reads them during show.
     */
    public void show(AnswerResultData data) {
        if (data == null) {
            return;
        }
        showTime = data.getShowTime();
        awardCoin = data.getAwardCoin();
        answerRight = data.isAnswerStatus();
        multiple = data.getMultiple();

        super.show();
    }

    @Override
    public void renderContinueBtn(boolean showAnimation) {
        if (resultView != null) {
            resultView.renderContinueBtn(showAnimation);
        }
    }

    @Override
    public void close() {
        dismiss();
    }

    /**
     * Shows the error ad only if it has loaded and is unshown, then clears the flag so the next
     * onStop or onStart reloads it.
     */
    @Override
    public void showErrInteraction() {
        if (errInteractionAd != null && errInteractionShown) {
            errInteractionAd.show();
            errInteractionShown = false;
        }
    }

    /**
     * Does not clear the flag itself; the worker's onAdShowed callback resets it.
     */
    @Override
    public void showInteraction2() {
        if (interaction2Ad != null && interaction2Shown) {
            interaction2Ad.show();
        }
    }


    @Override
    public void showGiftAnim(CommonRewardGiftView.GiftEndCallback endCallback) {
        // The gift view is added once, sized -1 by -1 (MATCH_PARENT) so it covers the whole
        // content view.
        if (giftView == null) {
            giftView = new CommonRewardGiftView(getContext());
            ((ViewGroup) contentView).addView(giftView, -1, -1);
        }
        giftView.openGiftAnimation(() -> notifyGiftEnd(endCallback));
    }

    /**
     * Tolerates a null callback so strategies can start the animation without waiting for its end.
     */
    private static void notifyGiftEnd(CommonRewardGiftView.GiftEndCallback endCallback) {
        if (endCallback != null) {
            endCallback.onEnd();
        }
    }

    @Override
    public void setContinueBtnText(String text) {
        if (resultView != null) {
            resultView.setContinueBtnText(text);
        }
    }
}
