/*
 * Base for countdown renders that holds the TextView only weakly; getTextView returns null if no
 * view was given or it has been collected.
 */
package com.melsaro.sdk;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class CountdownRender implements CountdownTextRender {

    private WeakReference<TextView> textViewRef;

    public CountdownRender(TextView textView) {
        if (textView != null) {
            textViewRef = new WeakReference<>(textView);
        }
    }

    protected TextView getTextView() {
        return textViewRef == null ? null : textViewRef.get();
    }
}
