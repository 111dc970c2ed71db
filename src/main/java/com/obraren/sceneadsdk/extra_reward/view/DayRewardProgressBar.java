package com.obraren.sceneadsdk.extra_reward.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress of a module's daily extra reward: the part of the total award earned today.
 */
public class DayRewardProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int max;
    private int progress;

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFFFE3C2);
        progressPaint.setColor(0xFFFA5148);
    }

    /**
     * @param max      the total award
     * @param progress what was earned so far (kept within 0..max)
     */
    public void setProgress(int max, int progress) {
        this.max = max;
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (max > 0 && progress > 0) {
            rect.set(0, 0, getWidth() * (progress * 1f / max), getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
