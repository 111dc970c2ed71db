package com.obraren.sceneadsdk.lockscreen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with a light band sweeping across it (the lock screen's "slide to unlock"). The sweep
 * runs while the view is attached, until stop().
 */
public class GradientShaderTextView extends AppCompatTextView {

    private static final long SWEEP_MS = 2000;

    private LinearGradient gradient;
    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;
    private boolean stopped;

    public GradientShaderTextView(Context context) {
        this(context, null);
    }

    public GradientShaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0) {
            return;
        }
        int base = getCurrentTextColor();
        gradient = new LinearGradient(-w, 0, 0, 0,
                new int[]{base, Color.WHITE, base}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        getPaint().setShader(gradient);
        startSweep();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSweep();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    public void stop() {
        stopped = true;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        getPaint().setShader(null);
        invalidate();
    }

    private void startSweep() {
        if (stopped || gradient == null || getWidth() <= 0 || (animator != null && animator.isRunning())) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, 2 * getWidth());
        animator.setDuration(SWEEP_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                matrix.setTranslate((Float) animation.getAnimatedValue(), 0);
                if (gradient != null) {
                    gradient.setLocalMatrix(matrix);
                }
                invalidate();
            }
        });
        animator.start();
    }
}
