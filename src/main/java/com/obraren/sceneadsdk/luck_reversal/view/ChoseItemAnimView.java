package com.obraren.sceneadsdk.luck_reversal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melsaro.sdk.LuckReversalCloseListener;
import com.melsaro.sdk.ToastUtils3;
import com.obraren.sceneadsdk.R;

/**
 * The play dialog's content: the chosen card flies from its place in the grid to the middle and
 * keeps turning while LuckReversalView draws it (ads, then the server's lottery); the lottery's
 * success shows the drawn card, its failure closes. Closing the drawn card tells the listener.
 */
public class ChoseItemAnimView extends FrameLayout implements LuckReversalCloseListener {

    /**
     * Told when the card is closed and the dialog can go.
     */
    public interface CardAnimViewListener {
        void onCardClose();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAWING = 1;
    private static final int STATE_SHOWING = 2;

    private final ImageView cardImage;
    private final LuckReversalView luckReversalView;
    private CardAnimViewListener cardAnimViewListener;
    private AnimatorSet moveAnimator;
    private ObjectAnimator turnAnimator;
    private int state = STATE_IDLE;

    /**
     * The Activity is the context of the card view, whose ad workers need it.
     */
    public ChoseItemAnimView(Activity activity) {
        super(activity);
        luckReversalView = (LuckReversalView) LayoutInflater.from(activity)
                .inflate(R.layout.sceneadsdk_lucky_reversal_view, this, false);
        luckReversalView.setVisibility(GONE);
        luckReversalView.setConfig(this);
        addView(luckReversalView);

        cardImage = new ImageView(activity);
        cardImage.setImageResource(R.drawable.sceneadsdk_lucky_reversal_card_back);
        cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int width = getResources().getDimensionPixelSize(R.dimen.sceneadsdk_lucky_reversal_card_width);
        int height = getResources().getDimensionPixelSize(R.dimen.sceneadsdk_lucky_reversal_card_height);
        addView(cardImage, new LayoutParams(width, height, Gravity.CENTER));
        cardImage.setVisibility(GONE);
    }

    public void setCardAnimViewListener(CardAnimViewListener listener) {
        this.cardAnimViewListener = listener;
    }

    /**
     * Starts a draw for the tapped card (target may be null: the card starts in the middle).
     */
    public void onChoseItem(final View target) {
        stopAnimations();
        state = STATE_DRAWING;
        luckReversalView.setVisibility(GONE);
        cardImage.setVisibility(VISIBLE);
        cardImage.setTranslationX(0);
        cardImage.setTranslationY(0);
        cardImage.setRotationY(0);
        cardImage.setScaleX(1f);
        cardImage.setScaleY(1f);
        luckReversalView.loadData();
        post(() -> startMove(target));
    }

    private void startMove(View target) {
        if (state != STATE_DRAWING) {
            return;
        }
        float startX = 0;
        float startY = 0;
        float startScale = 1f;
        if (target != null && target.getWidth() > 0 && cardImage.getWidth() > 0) {
            int[] targetLocation = new int[2];
            int[] cardLocation = new int[2];
            target.getLocationOnScreen(targetLocation);
            cardImage.getLocationOnScreen(cardLocation);
            startScale = target.getWidth() * 1f / cardImage.getWidth();
            startX = targetLocation[0] + target.getWidth() / 2f - (cardLocation[0] + cardImage.getWidth() / 2f);
            startY = targetLocation[1] + target.getHeight() / 2f - (cardLocation[1] + cardImage.getHeight() / 2f);
        }
        moveAnimator = new AnimatorSet();
        moveAnimator.playTogether(
                ObjectAnimator.ofFloat(cardImage, "translationX", startX, 0),
                ObjectAnimator.ofFloat(cardImage, "translationY", startY, 0),
                ObjectAnimator.ofFloat(cardImage, "scaleX", startScale, 1f),
                ObjectAnimator.ofFloat(cardImage, "scaleY", startScale, 1f));
        moveAnimator.setDuration(400);
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && state == STATE_DRAWING) {
                    startTurning();
                }
            }
        });
        moveAnimator.start();
    }

    private void startTurning() {
        turnAnimator = ObjectAnimator.ofFloat(cardImage, "rotationY", 0f, 360f);
        turnAnimator.setDuration(800);
        turnAnimator.setRepeatCount(ValueAnimator.INFINITE);
        turnAnimator.start();
    }

    private void stopAnimations() {
        if (moveAnimator != null) {
            moveAnimator.cancel();
            moveAnimator = null;
        }
        if (turnAnimator != null) {
            turnAnimator.cancel();
            turnAnimator = null;
        }
    }

    /**
     * The lottery answered: the drawn card (set up by LuckReversalView from the same event) shows.
     */
    public void onLotterySuccess() {
        if (state != STATE_DRAWING) {
            return;
        }
        stopAnimations();
        state = STATE_SHOWING;
        cardImage.setVisibility(GONE);
        luckReversalView.setVisibility(VISIBLE);
    }

    public void onLotteryFail() {
        if (state != STATE_DRAWING) {
            return;
        }
        ToastUtils3.showSingleToast(getContext(), "翻牌失败，请稍后再试");
        closeLuckReversal();
    }

    /**
     * Back closes a shown card like its close button; during the draw it is ignored.
     */
    public boolean interceptBackPressed() {
        if (state == STATE_SHOWING) {
            luckReversalView.close();
            return true;
        }
        return state == STATE_DRAWING;
    }

    @Override
    public void closeLuckReversal() {
        stopAnimations();
        state = STATE_IDLE;
        cardImage.setVisibility(GONE);
        luckReversalView.setVisibility(GONE);
        if (cardAnimViewListener != null) {
            cardAnimViewListener.onCardClose();
        }
    }

    public void destroy() {
        stopAnimations();
        luckReversalView.destroy();
    }
}
