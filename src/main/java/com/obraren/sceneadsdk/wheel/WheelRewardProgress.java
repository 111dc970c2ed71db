/*
 * Draws a horizontal progress bar for wheel spin counts: a rounded purple track with one dot per
 * milestone, recolored orange up to the current progress. Milestone values come in through
 * setProgressPoint and the current count through setCurPoint. Each setter recomputes the 0-1
 * progress with computeProgress and invalidates, and onDraw turns that fraction into an x
 * position. The geometry fields are filled by onSizeChanged and read by onDraw, so drawing relies
 * on a size pass having run first.
 */
package com.obraren.sceneadsdk.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.melsaro.sdk.DensityUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 转盘金币进度条
 */
public class WheelRewardProgress extends View {

    /**
     * Diameter of each milestone dot; with a round stroke cap, drawPoint draws a circle this wide,
     * and it also sets the bar's content height.
     */
    private static final int pointSize = DensityUtils.dip2px(13f);
    private static final int lineWidth = DensityUtils.dip2px(7f);
    private static final int padding = DensityUtils.dip2px(1f);

    /**
     * 打点进度
     */
    private List<Integer> progressPoints = new LinkedList<Integer>();

    private Paint paint;
    private int width;
    private int height;
    /**
     * 起点线X坐标
     */
    private int startX;
    /**
     * 终点线X坐标
     */
    private int endX;
    private int centerY;

    /**
     * 当前圈数
     */
    private int curPoint;

    /**
     * 0.0-1.0 进度
     */
    private float progress;
    private Paint clipPaint;

    public WheelRewardProgress(Context context) {
        this(context, null);
    }

    public WheelRewardProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setColor(0xff861ebb);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);

        clipPaint = new Paint();
        clipPaint.setAntiAlias(true);
        clipPaint.setDither(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Track ends are inset by half the line width plus padding because a round cap reaches
        // half the stroke width past each endpoint, which keeps the caps inside the view.
        startX = (lineWidth / 2) + padding;
        centerY = height / 2;
        endX = width - (lineWidth / 2) - padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The extra 2*padding lands in the size bits of the spec, so the height becomes exactly
        // pointSize plus padding above and below.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pointSize, MeasureSpec.EXACTLY) + (padding << 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progressPoints == null || progressPoints.isEmpty()) {
            return;
        }

        int pointCount = progressPoints.size();

        float clipX = progress * (width - (padding << 1)) + padding;

        canvas.saveLayer(0, 0, width, height, paint, Canvas.ALL_SAVE_FLAG);

        // 画起点线
        paint.setStrokeWidth(lineWidth);
        canvas.drawLine(startX, centerY, endX, centerY, paint);

        // 画点
        float unit = (1f / pointCount) * (width - (padding << 1));
        paint.setStrokeWidth(pointSize);
        for (int i = 1; i <= pointCount; i++) {
            canvas.drawPoint(unit * i - (pointSize >> 1) + padding, centerY, paint);
        }

        // SRC_IN on this layer keeps the orange only where the track and dots were already drawn,
        // so they are recolored up to clipX rather than covered by a rectangle.
        canvas.saveLayer(0, 0, clipX, height, clipPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(0xffffc06e);
        canvas.restore();
    }

    /**
     * 设置圈数进度
     *
     * @param points 圈数节点，如[1,5,10,20,30]
     */
    public void setProgressPoint(List<Integer> points) {
        progressPoints.clear();
        progressPoints.addAll(points);
        progress = computeProgress();
        invalidate();
    }

    public void setCurPoint(int curPoint) {
        this.curPoint = curPoint;
        progress = computeProgress();
        invalidate();
    }

    /**
     * Each milestone owns 1/count of the bar, and the result is the share of reached milestones
     * plus the fraction toward the next one. With points [1,5,10,20,30] and curPoint 7, the loop
     * stops at 10 with startP 5 and section 1, giving 2*0.2 + (7-5)/5*0.2 = 0.48. Below the first
     * point the section stays -1, so the fill grows from 0 toward the first dot. At or past the
     * last point startP equals endP and the result is 1.0.
     */
    private float computeProgress() {
        if (progressPoints == null || progressPoints.isEmpty()) {
            return 0f;
        }

        int count = progressPoints.size();
        int startP = 0;
        int endP = 0;
        int curPointSection = -1;
        for (int i = 0; i < progressPoints.size(); i++) {
            int p = progressPoints.get(i);
            if (p > curPoint) {
                endP = p;
                break;
            } else if (i == progressPoints.size() - 1) {
                endP = p;
            }
            startP = p;
            curPointSection = i;
        }

        float per = 1f / count;
        float pagePer = 0f;
        int pointGap = endP - startP;
        if (pointGap > 0) {
            pagePer = (curPoint - startP) * 1f / pointGap * per;
        }

        return (curPointSection + 1) * per + pagePer;
    }

}
