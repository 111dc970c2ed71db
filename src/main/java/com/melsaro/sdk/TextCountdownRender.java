/*
 * Shows a countdown as seconds text; for example, 3 becomes 3s.
 */
package com.melsaro.sdk;

import android.widget.TextView;

/**
 * 文本格式倒计时，如3s
 */
public class TextCountdownRender extends CountdownRender {

    public TextCountdownRender(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int countdown) {
        TextView tv = getTextView();
        if (tv != null) {
            tv.setText(String.format("%ds", countdown));
        }

        // A negative value, such as -1, is still written as -1s and then hidden.
        if (countdown < 0) {
            ViewUtils.hide(tv);
        }
    }
}
