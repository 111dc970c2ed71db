/*
 * A hand-drawn round skip button: a translucent black disc, a centred label and a red ring that
 * shrinks from 360 to 0 degrees. show starts a ValueAnimator whose updates store the angle in
 * sweepAngle and redraw the view. When the animation ends it hides the view and calls
 * CountDownListener, unless pass flagged a skip first. pass and clean both cancel the animator,
 * and clean also runs on detach. Android fires onAnimationEnd after a cancel too, so the passed
 * flag and the nulled listener are what keep a cancel from reporting a finish.
 */
package com.obraren.main.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.sdk.DensityUtils;
import com.melsaro.sdk.DensityUtils;

public class SplashCountTimeView extends View {

	public SplashCountTimeView(@NonNull Context context) {
		super(context);
		initPaints();
	}

	public SplashCountTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public SplashCountTimeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	public interface CountDownListener {
		void countDownFinished();
	}

	/**
	 * The label text, measured in onSizeChanged to centre it and drawn in onDraw.
	 */
	private final String skipText = "跳过";

	private TextPaint textPaint;
	private Paint arcPaint;
	private float textBaseline;
	private float textX;
	private RectF arcRect;

	private int viewWidth;
	private int viewHeight;
	private int strokeWidth;

	/**
	 * The degrees of red ring still showing, written by the animator's update listener and read in
	 * onDraw.
	 */
	private float sweepAngle;

	private ValueAnimator countDownAnimator;

	private CountDownListener finishListener;

	/**
	 * Set by pass so that the onAnimationEnd fired by cancel does not count as a finished
	 * countdown.
	 */
	private boolean passed = false;

	private void initPaints() {
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		// The ring thickness in pixels, converted from 2dp; the arc rectangle is inset by half of
		// it.
		strokeWidth = DensityUtils.dp2px(2);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(DensityUtils.sp2px(11));
		textPaint.setColor(Color.WHITE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;

		// This centres the text vertically, since ascent is negative. For example, with height
		// 100, ascent -10 and descent 3, the baseline is 50 - (-7)/2 = 53.5.
		textBaseline = viewHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
		// The horizontal start is half the width minus half the label width; viewWidth / 2 is
		// integer division.
		textX = viewWidth / 2 - textPaint.measureText(skipText) / 2;

		// The rectangle is inset by half the stroke so the full stroke stays inside the view. The
		// half is integer division, so a 5px stroke gives a 2px inset.
		arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, viewWidth - strokeWidth / 2, viewHeight - strokeWidth / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until onSizeChanged has given a real size and built arcRect.
		if (viewWidth <= 0 || viewHeight <= 0)
			return;
		canvas.save();
		int cx = viewWidth / 2;
		int cy = viewHeight / 2;
		// The radius comes from the width alone, so on a non-square view the disc follows the
		// width.
		int radius = viewWidth / 2 - strokeWidth / 2;
		arcPaint.setStyle(Paint.Style.FILL);
		arcPaint.setStrokeWidth(0);
		arcPaint.setColor(0x4c000000);
		canvas.drawCircle(cx, cy, radius, arcPaint);

		canvas.drawText(skipText, textX, textBaseline, textPaint);

		arcPaint.setColor(Color.RED);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
		// The canvas is rotated so that the arc always ends at 12 o'clock. With sweepAngle 90 the
		// rotation is -180, so the arc starts at 9 o'clock and runs clockwise to the top. save and
		// restore keep this rotation from affecting later drawing.
		canvas.rotate(-90 - sweepAngle, cx, cy);
		canvas.drawArc(arcRect, 0, sweepAngle, false, arcPaint);
		canvas.restore();
	}

	public void show(long duration, final CountDownListener listener) {
		// Resetting passed lets a view that was skipped earlier report a later countdown.
		passed = false;
		finishListener = listener;
		countDownAnimator = ValueAnimator.ofFloat(360, 0);
		countDownAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// A skip via pass, or a listener cleared by clean, turns this end event into a
				// no-op.
				if (!passed && finishListener != null) {
					// The view is hidden before the listener runs.
					setVisibility(INVISIBLE);
					finishListener.countDownFinished();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		countDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				sweepAngle = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		countDownAnimator.setDuration(duration);
		countDownAnimator.start();
		// The view becomes visible only after the animator has started.
		setVisibility(VISIBLE);
	}

	public void pass() {
		passed = true;
		// The animator is null if show was never called.
		if (countDownAnimator != null)
			countDownAnimator.cancel();
		setVisibility(INVISIBLE);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		clean();
	}

	public void clean() {
		// The listener is dropped before cancelling, so the end event that follows the cancel
		// cannot call it.
		finishListener = null;
		if (countDownAnimator != null) {
			countDownAnimator.cancel();
		}
	}
}
