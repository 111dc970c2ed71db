package com.obraren.sceneadsdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A strip whose content can be dragged sideways while scrolling is enabled. Let go past a third
 * of its width, the content slides out and the listener hears turnRight (dragged right) or
 * turnLeft (dragged left); short of that it slides back. While scrolling is disabled touches go
 * to the content as usual.
 */
public class HorizontalScrollerSelectView extends FrameLayout {

    private static final float SELECT_RATIO = 1f / 3f;
    private static final long ANIMATION_MS = 200;

    public interface ScrollListener {
        void turnRight();

        void turnLeft();
    }

    private final int touchSlop;
    private boolean enableScroll;
    private ScrollListener scrollListener;
    private float downX;
    private boolean dragging;
    private ValueAnimator animator;

    public HorizontalScrollerSelectView(Context context) {
        this(context, null);
    }

    public HorizontalScrollerSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** Puts the content back at its resting place at once. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        dragging = false;
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableScroll) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableScroll) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // scrollTo with a negative x moves the content to the right.
                scrollTo((int) -(event.getX() - downX), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release(event.getX() - downX);
                return true;
            default:
                return true;
        }
    }

    private void release(float offset) {
        int width = getWidth();
        if (width > 0 && Math.abs(offset) >= width * SELECT_RATIO) {
            final boolean right = offset > 0;
            animateTo(right ? -width : width, new Runnable() {
                @Override
                public void run() {
                    if (scrollListener != null) {
                        if (right) {
                            scrollListener.turnRight();
                        } else {
                            scrollListener.turnLeft();
                        }
                    }
                }
            });
        } else {
            animateTo(0, null);
        }
    }

    private void animateTo(int targetScrollX, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), targetScrollX);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }
}
