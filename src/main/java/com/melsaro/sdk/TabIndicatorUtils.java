/*
 * Resizes each tab of a material TabLayout to its text width plus padding on both sides. It
 * reaches the tabs through the private fields mTabStrip and mTextView by reflection. Any failure,
 * such as a library build without those fields, is printed and stops the resize where it happened.
 */
package com.melsaro.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabIndicatorUtils {

    public static void changeTabIndicatorWidth(final TabLayout tabLayout, final
                                               int padding) {
        if (tabLayout == null) {
            return;
        }
        // Posted so it runs after the tabs have been attached and laid out, when their text widths
        // are usually known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) mTabStrip.get(tabLayout);
                    int targetPadding = padding;
                    // Zero means no value was given, so 0 becomes 50 px on each side.
                    if (targetPadding == 0) {
                        //无赋值默认50
                        targetPadding = 50;
                    }
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        //设置tabview父容器的left padding和right padding为0
                        tabView.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();
                        // The text is not laid out yet; measure(0, 0) passes UNSPECIFIED specs, so
                        // it reports its natural width.
                        if (width == 0) {
                            //如果宽度为0，就要先手动测量TextView的宽度
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                                tabView.getLayoutParams();
                        // Example: 120 px of text with padding 50 gives a 220 px tab.
                        params.width = width + targetPadding * 2;
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                    // One layout pass over the whole TabLayout applies all the new tab widths.
                    tabLayout.requestLayout();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }
}
