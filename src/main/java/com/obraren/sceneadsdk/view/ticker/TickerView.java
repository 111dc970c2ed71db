package com.obraren.sceneadsdk.view.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for amounts: setText(String) rolls a whole number up or down from the amount shown to
 * the new one (other text is set at once); setText(text, false) sets it without rolling.
 */
public class TickerView extends AppCompatTextView {

    private static final long ANIMATION_DURATION = 800;

    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        setText(text, true);
    }

    public void setText(final String text, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        Long from = parse(getText() == null ? null : getText().toString());
        Long to = parse(text);
        if (!animate || from == null || to == null || from.equals(to)) {
            super.setText(text);
            return;
        }
        final int width = text.length();
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            long value = Math.round((float) animation.getAnimatedValue());
            TickerView.super.setText(pad(value, width));
            if (animation.getAnimatedFraction() >= 1f) {
                TickerView.super.setText(text);
            }
        });
        animator.start();
    }

    private static String pad(long value, int width) {
        String s = String.valueOf(value);
        StringBuilder builder = new StringBuilder();
        for (int i = s.length(); i < width; i++) {
            builder.append('0');
        }
        return builder.append(s).toString();
    }

    private static Long parse(String text) {
        if (text == null || text.isEmpty() || text.length() > 18) {
            return null;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return null;
            }
        }
        return Long.parseLong(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.end();
        }
    }
}
