package com.melsaro.sdk;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Makes a floating view draggable inside its parent (kept "paddings" away from the parent's
 * edges) and snaps it to the nearer side on release. A touch that does not move is a click.
 */
public class FloatViewHelper implements View.OnTouchListener {

    protected View view;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private View.OnClickListener clickListener;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    private boolean dragging;
    private ValueAnimator snapAnimator;

    public FloatViewHelper(View view) {
        this.view = view;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(this);
    }

    public void setPaddings(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelSnap();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = v.getTranslationX();
                downTranslationY = v.getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    v.setTranslationX(clampX(v, downTranslationX + dx));
                    v.setTranslationY(clampY(v, downTranslationY + dy));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snapToSide(v);
                } else if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToSide(v);
                }
                dragging = false;
                return true;
            default:
                return false;
        }
    }

    private float clampX(View v, float translationX) {
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent == null) {
            return translationX;
        }
        float min = paddingLeft - v.getLeft();
        float max = parent.getWidth() - paddingRight - v.getRight();
        return Math.max(min, Math.min(max, translationX));
    }

    private float clampY(View v, float translationY) {
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent == null) {
            return translationY;
        }
        float min = paddingTop - v.getTop();
        float max = parent.getHeight() - paddingBottom - v.getBottom();
        return Math.max(min, Math.min(max, translationY));
    }

    private void snapToSide(final View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent == null) {
            return;
        }
        float centerX = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
        float target = centerX < parent.getWidth() / 2f ? clampX(v, -Float.MAX_VALUE) : clampX(v, Float.MAX_VALUE);
        snapAnimator = ValueAnimator.ofFloat(v.getTranslationX(), target);
        snapAnimator.setDuration(200);
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        snapAnimator.start();
    }

    private void cancelSnap() {
        if (snapAnimator != null) {
            snapAnimator.cancel();
            snapAnimator = null;
        }
    }

    /**
     * Stops any running snap and detaches from the view.
     */
    public void destroy() {
        cancelSnap();
        if (view != null) {
            view.setOnTouchListener(null);
        }
        clickListener = null;
    }
}
