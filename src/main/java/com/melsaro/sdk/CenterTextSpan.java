/*
 * Replaces its text range with the same characters in a fixed color and size. Measuring and
 * drawing both use a copy of the line's paint, and the drawn text is centered vertically in the
 * line box.
 */
package com.melsaro.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenterTextSpan extends ReplacementSpan {

    private int color;
    private float textSize;

    public CenterTextSpan(int color, float textSize) {
        this.color = color;
        this.textSize = textSize;
    }

    /**
     * The width is the substring measured at the span's own size. fm is left untouched, so the
     * line height comes from the surrounding text.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        CharSequence subText = text.subSequence(start, end);
        Paint textPaint = createTextPaint(paint);
        return (int) textPaint.measureText(subText.toString());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence subText = text.subSequence(start, end);
        Paint textPaint = createTextPaint(paint);
        Paint.FontMetricsInt fmInt = textPaint.getFontMetricsInt();
        // (2y + descent + ascent)/2 is the glyph center and (bottom + top)/2 is the line center,
        // so y is shifted by their difference. E.g. y=40, ascent=-20, descent=5, top=0, bottom=50:
        // (65)/2=32 and 25, so the text is drawn at 40-7=33.
        canvas.drawText(subText.toString(), x, y - ((y + y + fmInt.descent + fmInt.ascent) / 2 - (bottom + top) / 2), textPaint);
    }

    /**
     * This copies basePaint, so the caller's paint keeps its own size and color.
     */
    private TextPaint createTextPaint(Paint basePaint) {
        TextPaint textPaint = new TextPaint(basePaint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        return textPaint;
    }

}
