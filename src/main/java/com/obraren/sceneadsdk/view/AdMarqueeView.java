package com.obraren.sceneadsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A running light drawn around an ad: a border whose gradient moves round and round. Style 2
 * draws one colour band (setColors), style 3 alternates between two gradients (setMultiColors).
 */
public class AdMarqueeView extends View {

    private static final long FRAME_DELAY = 40;
    private static final float STEP = 0.02f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();

    private int style = 2;
    private int[] colors = {0xFFFF9CB1, 0xFFFF9CB1};
    private int[] secondColors;
    private float phase;
    private boolean useSecond;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        this.secondColors = null;
        invalidate();
    }

    public void setMultiColors(int[] colors, int[] secondColors) {
        this.colors = colors;
        this.secondColors = secondColors;
        invalidate();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            phase += STEP;
            if (phase >= 1f) {
                phase = 0f;
                if (style == 3 && secondColors != null) {
                    useSecond = !useSecond;
                }
            }
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    /**
     * No size of its own: as a match_parent frame in a wrap_content layout it takes the ad's size
     * (the layout's second pass gives it that exactly) rather than all the room the layout offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        postDelayed(tick, FRAME_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || colors == null || colors.length < 2) {
            return;
        }
        int[] current = useSecond && secondColors != null && secondColors.length >= 2 ? secondColors : colors;
        LinearGradient gradient = new LinearGradient(0, 0, width, height, current, null, Shader.TileMode.MIRROR);
        matrix.setTranslate(phase * width * 2, phase * height * 2);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        float inset = paint.getStrokeWidth() / 2;
        rect.set(inset, inset, width - inset, height - inset);
        float radius = getResources().getDisplayMetrics().density * 6;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
