package com.obraren.sceneadsdk.news.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

/**
 * Round reward progress: a ring filled to the progress (0-100) around a red-packet icon. An extra
 * view (e.g. an ad image) can take the icon's place, and onReward shows the coins just granted.
 */
public class RewardProgressView extends RelativeLayout {

    private static final long REWARD_TIP_DURATION = 2000L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final ImageView iconView;
    private final TextView rewardTipView;
    private View extraView;
    private float progress;

    private final Runnable hideRewardTip = new Runnable() {
        @Override
        public void run() {
            rewardTipView.setVisibility(GONE);
        }
    };

    public RewardProgressView(Context context) {
        this(context, null);
    }

    public RewardProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sceneadsdk_reward_progress_view, this, true);
        iconView = findViewById(R.id.reward_progress_icon);
        rewardTipView = findViewById(R.id.reward_progress_tip);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFE02E24"));
        setWillNotDraw(false);
    }

    /**
     * @param progress 0-100; values outside are clamped
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Puts a view in the icon's place; null brings the icon back.
     */
    public void setExtraView(View view) {
        if (extraView != null) {
            removeView(extraView);
        }
        extraView = view;
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            LayoutParams params = view.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) view.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(CENTER_IN_PARENT);
            addView(view, 0, params);
            iconView.setVisibility(INVISIBLE);
        } else {
            iconView.setVisibility(VISIBLE);
        }
    }

    public View getExtraView() {
        return extraView;
    }

    /**
     * Shows "+coin" for two seconds.
     */
    public void onReward(int coin) {
        rewardTipView.setText("+" + coin);
        rewardTipView.setVisibility(VISIBLE);
        removeCallbacks(hideRewardTip);
        postDelayed(hideRewardTip, REWARD_TIP_DURATION);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        ringRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ringRect, 0, 360, false, trackPaint);
        canvas.drawArc(ringRect, -90, 360 * progress / 100f, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideRewardTip);
    }
}
