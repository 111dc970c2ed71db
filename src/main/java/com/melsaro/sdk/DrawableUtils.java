package com.melsaro.sdk;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

  /**
   * 创建一个圆角的边框
   *
   * @param radius 圆角半径，单位：px
   * @param color 颜色值
   * @param solid true: 则实体颜色，false：透明填充，边框为color
   * @param strokeWidth 边框宽度，单位：px
   */
  public static GradientDrawable getRoundRectDrawable(int radius, int color, boolean solid,
      int strokeWidth) {
    float[] out = {radius, radius, radius, radius, radius, radius, radius, radius};
    GradientDrawable dw = new GradientDrawable();
    dw.setCornerRadii(out);
    dw.setColor(solid ? color : Color.TRANSPARENT);
    dw.setStroke(solid ? 0 : strokeWidth, color);

    return dw;
  }
}
