package com.obraren.sceneadsdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obraren.sceneadsdk.R;

/**
 * A gift box over the page: openGiftAnimation shakes it, opens it (grows and fades) and then tells
 * the callback; the view hides itself afterwards and can be played again.
 */
public class CommonRewardGiftView extends FrameLayout {

    /**
     * Told when the gift animation has finished.
     */
    public interface GiftEndCallback {
        void onEnd();
    }

    private final ImageView giftImage;
    private AnimatorSet animatorSet;

    public CommonRewardGiftView(Context context) {
        this(context, null);
    }

    public CommonRewardGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.scenesdk_reward_gift_mask);
        setClickable(true);
        giftImage = new ImageView(context);
        giftImage.setImageResource(R.drawable.scenesdk_reward_gift);
        int size = getResources().getDimensionPixelSize(R.dimen.scenesdk_reward_gift_size);
        addView(giftImage, new LayoutParams(size, size, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void openGiftAnimation(final GiftEndCallback callback) {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        giftImage.setScaleX(1f);
        giftImage.setScaleY(1f);
        giftImage.setAlpha(1f);
        giftImage.setRotation(0f);
        setVisibility(VISIBLE);

        ObjectAnimator shake = ObjectAnimator.ofFloat(giftImage, "rotation", 0f, -15f, 15f, -15f, 15f, 0f);
        shake.setDuration(600);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftImage, "scaleX", 1f, 1.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftImage, "scaleY", 1f, 1.6f);
        ObjectAnimator fade = ObjectAnimator.ofFloat(giftImage, "alpha", 1f, 0f);
        AnimatorSet open = new AnimatorSet();
        open.playTogether(scaleX, scaleY, fade);
        open.setDuration(400);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(shake, open);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                if (!cancelled && callback != null) {
                    callback.onEnd();
                }
            }
        });
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
